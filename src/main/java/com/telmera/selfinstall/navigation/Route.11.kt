package com.telmera.selfinstall.navigation

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Immutable
import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.VehicleInfo
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Immutable
sealed class Route : Parcelable {

    @Serializable
    @Parcelize
    data object PleaseWaitWelcomeRoute : Route()

    @Serializable
    @Parcelize
    data class IgnitionTypeRoute(
        val vehicleInfo: VehicleInfo
    ) : Route()

    /**
     * Unlike the data objects, this plain object has no generated equals or toString, so
     * comparisons rely on it being a single instance.
     */
    @Serializable
    @Parcelize
    object TroubleshootRoute : Route()


    @Serializable
    @Parcelize
    data object VehicleCheckRoute : Route()

    /**
     * A null map is a distinct state from an empty map, so callers should not collapse the two.
     */
    @Serializable
    @Parcelize
    data class MountingLocationRoute(
        val uniqueOnlyMmts: Map<String, List<MMT>>?,
        val vehicleInfo: VehicleInfo
    ) : Route()

    @Serializable
    @Parcelize
    data class CableRoutingRoute(
        val vehicleCheckAnswers: List<VehicleCheckAnswer>,
        val mountingLocations: List<MountingLocation>,
        val vehicleInfo: VehicleInfo
    ) : Route()

    @Serializable
    @Parcelize
    data object FieldNotesRoute : Route()

    @Serializable
    @Parcelize
    data object VerifyOutcomeRoute : Route()

    @Serializable
    @Parcelize
    data object ResultsRoute : Route()

    @Serializable
    @Parcelize
    data class InstallationVideoRoute(
        val url: String,
        val description: String?
    ) : Route()

    /**
     * The image is passed as a String rather than a Uri so the route stays serializable.
     */
    @Serializable
    @Parcelize
    data class GuidanceRoute(
        val string: String,
        val imageUri: String? = null
    ) : Route()

    @Serializable
    @Parcelize
    data class InfoRoute(
        val mountingLocations: List<MountingLocation>,
        val cable: List<CableRouting>?
    ) : Route()

    @Serializable
    @Parcelize
    data object InitializingRoute : Route()

    @Serializable
    @Parcelize
    object VehicleListRoute : Route()

    @Serializable
    @Parcelize
    data class WebViewRoute(
        val url: String
    ) : Route()

    @Serializable
    @Parcelize
    data object ModelRoute : Route()

    @Serializable
    @Parcelize
    data object CompletionRoute : Route()

    /**
     * Both arguments default to null, so this route can be opened with no prior answers or clip
     * guidance.
     */
    @Serializable
    @Parcelize
    data class ImageCaptureRoute(
        val prefilledVehicleCheckAnswers: List<VehicleCheckAnswer>? = null,
        val priorClipGuidance: PriorClipGuidance? = null
    ) : Route()
    @Serializable
    @Parcelize

    data class SwapRemoveRoute(
        val newCamera: Camera,
        val installedCamera: Camera,
        val vehicleInfo: VehicleInfo
    ) : Route()



}
