/*
 * Defines the navigation destinations of the self-install flow as subclasses of the sealed Route.
 * Each one is both kotlinx-serializable and Android Parcelable, so a route and its arguments can
 * be written to a Parcel and rebuilt from it. Two parceling schemes exist side by side. Classes
 * marked @Parcelize get their Parcelable members from the plugin. The rest write their fields by
 * hand in writeToParcel and read them back through a CREATOR field in exactly the same order.
 * Hand-written singletons write one int marker, and their creators read and discard it before
 * returning the singleton.
 */
package com.telmera.selfinstall.navigation

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Immutable
import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.Dvr
import com.telmera.selfinstall.domain.model.Vehicle
import com.telmera.selfinstall.domain.model.VehicleInfo
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

// Navigation destinations of the self-install flow. Some of them carry a DVR or a
// camera as parcelable, serializable data; the vehicle list route carries nothing.
@Immutable
@Serializable
sealed class Route : Parcelable {

    /**
     * The Parcelize plugin generates writeToParcel, describeContents and CREATOR from the
     * constructor, so adding a property needs no manual parcel code. When serialized input omits
     * vehicleInfo, kotlinx decoding falls back to the null default.
     */
    @Parcelize
    @Serializable
    data class CongratulationsRoute(
        val camera: Camera,
        val vehicle: Vehicle,
        val vehicleInfo: VehicleInfo? = null
    ) : Route()

    /**
     * Holds the same fields as CongratulationsRoute but parcels them by hand. The kotlinx
     * serializer covers only the three constructor properties, so the Parcel layout below and the
     * serialized form are separate. Both must be updated when a property is added.
     */
    @Serializable
    data class Cp2ConfirmationRoute(
        val camera: Camera,
        val vehicle: Vehicle,
        val vehicleInfo: VehicleInfo? = null
    ) : Route() {
        /**
         * Returns 0, which reports no special contents such as file descriptors; every
         * hand-written describeContents in this class does the same.
         */
        override fun describeContents(): Int = 0
        /**
         * Writes camera, vehicle, then vehicleInfo, and createFromParcel must read them in this
         * exact order. A Parcel has no field names, and writeParcelable records the concrete
         * class, so swapping the reads would produce the wrong type and fail the cast. A null
         * vehicleInfo is written as a null entry that readParcelable turns back into null.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(camera, flags)
            out.writeParcelable(vehicle, flags)
            out.writeParcelable(vehicleInfo, flags)
        }
        /**
         * The instance stored in the companion's CREATOR field is what the framework looks up by
         * reflection when it unparcels this route.
         */
        class Creator : Parcelable.Creator<Cp2ConfirmationRoute> {
            /**
             * Resolves the nested classes through this class's loader. The first two reads are
             * asserted with !!, so a parcel holding null there throws NullPointerException. The
             * third read stays nullable to match the optional property.
             */
            override fun createFromParcel(parcel: Parcel) = Cp2ConfirmationRoute(
                parcel.readParcelable(Cp2ConfirmationRoute::class.java.classLoader)!!,
                parcel.readParcelable(Cp2ConfirmationRoute::class.java.classLoader)!!,
                parcel.readParcelable(Cp2ConfirmationRoute::class.java.classLoader)
            )
            /**
             * Called by the framework when reading arrays of this route; every slot starts as
             * null.
             */
            override fun newArray(size: Int) = arrayOfNulls<Cp2ConfirmationRoute?>(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Cp2ConfirmationRoute> = Creator()
        }
    }

    /**
     * Both properties are required, so unlike Cp2ConfirmationRoute, neither read in its Creator
     * tolerates null.
     */
    @Serializable
    data class Cp2DfcAlignmentRoute(
        val camera: Camera,
        val vehicleInfo: VehicleInfo
    ) : Route() {
        override fun describeContents(): Int = 0
        /**
         * The layout is camera then vehicleInfo, mirrored by the two reads in Creator.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(camera, flags)
            out.writeParcelable(vehicleInfo, flags)
        }
        class Creator : Parcelable.Creator<Cp2DfcAlignmentRoute> {
            override fun createFromParcel(parcel: Parcel) = Cp2DfcAlignmentRoute(
                parcel.readParcelable(Cp2DfcAlignmentRoute::class.java.classLoader)!!,
                parcel.readParcelable(Cp2DfcAlignmentRoute::class.java.classLoader)!!
            )
            override fun newArray(size: Int) = arrayOfNulls<Cp2DfcAlignmentRoute?>(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Cp2DfcAlignmentRoute> = Creator()
        }
    }

    /**
     * A stateless singleton parceled by hand. writeToParcel emits a single int that
     * createFromParcel reads and ignores. The read returns the existing object, so identity and ==
     * comparisons still hold after a round trip.
     */
    @Serializable
    object Cp2DfcInstallRoute : Route() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The value itself carries no information. What matters is that writer and reader
            // agree on exactly one int.
            out.writeInt(1)
        }
        class Creator : Parcelable.Creator<Cp2DfcInstallRoute> {
            override fun createFromParcel(parcel: Parcel): Cp2DfcInstallRoute {
                // Consuming the marker keeps the parcel position aligned, so anything written
                // after this route in the same Parcel is read from the right place.
                parcel.readInt()
                return Cp2DfcInstallRoute
            }
            override fun newArray(size: Int) = arrayOfNulls<Cp2DfcInstallRoute?>(size)
        }
        @JvmField
        val CREATOR: Parcelable.Creator<Cp2DfcInstallRoute> = Creator()
    }

    /**
     * Uses the same one-int marker scheme as Cp2DfcInstallRoute, with the creator written as an
     * anonymous object instead of a named class.
     */
    @kotlinx.serialization.Serializable
    object Cp2RfcInstallRoute : Route() {
        @JvmField
        val CREATOR: Parcelable.Creator<Cp2RfcInstallRoute> = object : Parcelable.Creator<Cp2RfcInstallRoute> {
            override fun createFromParcel(parcel: Parcel): Cp2RfcInstallRoute {
                parcel.readInt() // Read dummy value
                return Cp2RfcInstallRoute
            }

            override fun newArray(size: Int): Array<Cp2RfcInstallRoute?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1) // Dummy value
        }
    }

    /**
     * A marker-only singleton: its writer must keep emitting, and its creator keep consuming,
     * exactly one int.
     */
    @kotlinx.serialization.Serializable
    object Cp2RfcIdentifiedRoute : Route() {
        @JvmField
        val CREATOR: Parcelable.Creator<Cp2RfcIdentifiedRoute> = object : Parcelable.Creator<Cp2RfcIdentifiedRoute> {
            override fun createFromParcel(parcel: Parcel): Cp2RfcIdentifiedRoute {
                parcel.readInt()
                return Cp2RfcIdentifiedRoute
            }

            override fun newArray(size: Int): Array<Cp2RfcIdentifiedRoute?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    @Serializable
    /** Route serving to align the CP2 camera for use with RFC. Requires a [Camera] object. */
    data class Cp2RfcAlignmentRoute(val camera: Camera) : Route() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Cp2RfcAlignmentRoute> =
                object : Parcelable.Creator<Cp2RfcAlignmentRoute> {
                    // Reads the single Camera that writeToParcel wrote; a null there fails the !!
                    // assertion.
                    override fun createFromParcel(parcel: Parcel): Cp2RfcAlignmentRoute =
                        Cp2RfcAlignmentRoute(parcel.readParcelable(Cp2RfcAlignmentRoute::class.java.classLoader)!!)

                    override fun newArray(size: Int): Array<Cp2RfcAlignmentRoute?> = arrayOfNulls(size)
                }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only camera is written, which matches the single read in CREATOR.
            parcel.writeParcelable(camera, flags)
        }
    }

    @Serializable
    /** Route for the setup of the CP2 camera in a DFC configuration. */
    object Cp2DfcSetupRoute : Route() {
        @JvmField
        val CREATOR: Parcelable.Creator<Cp2DfcSetupRoute> = object : Parcelable.Creator<Cp2DfcSetupRoute> {
            // Discards the marker int and hands back the singleton rather than building a new
            // instance.
            override fun createFromParcel(parcel: Parcel): Cp2DfcSetupRoute {
                parcel.readInt()
                return Cp2DfcSetupRoute
            }

            override fun newArray(size: Int): Array<Cp2DfcSetupRoute?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    @Serializable
    /** Route for realigning the CP2 camera in a DFC configuration. Requires [Camera] and [VehicleInfo]. */
    data class Cp2DfcRealignmentRoute(
        val camera: Camera,
        val vehicleInfo: VehicleInfo
    ) : Route() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Cp2DfcRealignmentRoute> =
                object : Parcelable.Creator<Cp2DfcRealignmentRoute> {
                    // Reads camera then vehicleInfo, in the order writeToParcel uses below. Both
                    // reads are asserted non-null because neither property is optional.
                    override fun createFromParcel(parcel: Parcel): Cp2DfcRealignmentRoute =
                        Cp2DfcRealignmentRoute(
                            parcel.readParcelable(Cp2DfcRealignmentRoute::class.java.classLoader)!!,
                            parcel.readParcelable(Cp2DfcRealignmentRoute::class.java.classLoader)!!
                        )
                    override fun newArray(size: Int): Array<Cp2DfcRealignmentRoute?> = arrayOfNulls(size)
                }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(camera, flags)
            parcel.writeParcelable(vehicleInfo, flags)
        }
    }

    /**
     * Here writeToParcel and describeContents come before CREATOR. The order of members inside the
     * object has no effect on parceling.
     */
    @Serializable
    object Cp2RfcPlacementRoute : Route() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        /**
         * CREATOR has no declared type, so Kotlin infers the anonymous object's supertype
         * Parcelable.Creator<Cp2RfcPlacementRoute> for this public field.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Cp2RfcPlacementRoute> {
            override fun createFromParcel(parcel: Parcel): Cp2RfcPlacementRoute {
                parcel.readInt()
                return Cp2RfcPlacementRoute
            }

            override fun newArray(size: Int): Array<Cp2RfcPlacementRoute?> = arrayOfNulls(size)
        }
    }

    /**
     * Marker-only singleton: one int written, one int consumed, and the same instance returned.
     */
    @Serializable
    object Cp2RfcTidyWiresRoute : Route() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<Cp2RfcTidyWiresRoute> {
            override fun createFromParcel(parcel: Parcel): Cp2RfcTidyWiresRoute {
                parcel.readInt()
                return Cp2RfcTidyWiresRoute
            }

            override fun newArray(size: Int): Array<Cp2RfcTidyWiresRoute?> = arrayOfNulls(size)
        }
    }

    /**
     * Marker-only singleton parceled the same way as Cp2RfcPlacementRoute.
     */
    @Serializable
    object Cp2RfcWindshieldRoute : Route() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<Cp2RfcWindshieldRoute> {
            override fun createFromParcel(parcel: Parcel): Cp2RfcWindshieldRoute {
                parcel.readInt()
                return Cp2RfcWindshieldRoute
            }

            override fun newArray(size: Int): Array<Cp2RfcWindshieldRoute?> = arrayOfNulls(size)
        }
    }

    @Serializable
    data class Cp4AssignDevicesRoute(val dvr: Dvr, val vehicle: Vehicle) : Route() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // dvr is written before vehicle. createFromParcel passes named arguments in that same
            // order, and Kotlin evaluates arguments in the order they appear at the call site, so
            // the reads stay aligned.
            parcel.writeParcelable(dvr, flags)
            parcel.writeParcelable(vehicle, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Cp4AssignDevicesRoute> {
            override fun createFromParcel(parcel: Parcel): Cp4AssignDevicesRoute = Cp4AssignDevicesRoute(
                dvr = parcel.readParcelable(Cp4AssignDevicesRoute::class.java.classLoader)!!,
                vehicle = parcel.readParcelable(Cp4AssignDevicesRoute::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<Cp4AssignDevicesRoute?> = arrayOfNulls(size)
        }
    }

    /**
     * Carries only the DVR, and uses the same companion-named-CREATOR pattern as
     * Cp4AssignDevicesRoute.
     */
    @Serializable
    data class Cp4BeforeBeginRoute(val dvr: Dvr) : Route() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(dvr, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Cp4BeforeBeginRoute> {
            /**
             * A parcel holding a null Dvr fails the !! assertion with NullPointerException.
             */
            override fun createFromParcel(parcel: Parcel): Cp4BeforeBeginRoute = Cp4BeforeBeginRoute(
                dvr = parcel.readParcelable(Cp4BeforeBeginRoute::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<Cp4BeforeBeginRoute?> = arrayOfNulls(size)
        }
    }

    // CP4 route classes for route instances with arguments

    @Serializable
    @Parcelize
    data class Cp4CheckAlignmentRoute(
        val dvr: Dvr,
        val selectedCameraEsn: String,
        val selectedCameraChannel: Int
    ) : Route()

    /**
     * Plugin-generated parceling of dvr and vehicle. Cp4AssignDevicesRoute holds the same two
     * types but parcels them by hand.
     */
    @Serializable
    @Parcelize
    data class Cp4CongratulationsRoute(
        val dvr: Dvr,
        val vehicle: Vehicle
    ) : Route()

    /**
     * Carries only the DVR, with parceling generated by the plugin.
     */
    @Serializable
    @Parcelize
    data class Cp4DvrStatusRoute(
        val dvr: Dvr,
    ) : Route()

    /**
     * Carries only a device ESN string, with no domain objects attached.
     */
    @Serializable
    @Parcelize
    data class Cp4MonitorInstallRoute(
        val deviceEsn: String,
    ) : Route()

    /**
     * Marker-only singleton with hand-written parceling.
     */
    @Serializable
    object EvcVehicleListRoute : Route() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1) // Marker value for the object
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EvcVehicleListRoute> = object : Parcelable.Creator<EvcVehicleListRoute> {
            override fun createFromParcel(parcel: Parcel): EvcVehicleListRoute {
                parcel.readInt() // Consume the value
                return EvcVehicleListRoute
            }
            override fun newArray(size: Int): Array<EvcVehicleListRoute?> = arrayOfNulls(size)
        }
    }

    /**
     * Carries one Dvr, written as a nested parcelable and read back with a non-null assertion.
     */
    @Serializable
    data class EvcInstallRoute(val dvr: Dvr) : Route() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(dvr, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EvcInstallRoute> = object : Parcelable.Creator<EvcInstallRoute> {
                override fun createFromParcel(parcel: Parcel): EvcInstallRoute {
                    // Uses this class's loader to resolve the Dvr class; a null entry throws at
                    // !!.
                    return EvcInstallRoute(parcel.readParcelable(EvcInstallRoute::class.java.classLoader)!!)
                }
                override fun newArray(size: Int): Array<EvcInstallRoute?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Same single-parcelable layout as EvcInstallRoute, but holding a Camera instead of a Dvr.
     */
    @Serializable
    data class Kp2BeforeBeginRoute(val camera: Camera) : Route() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(camera, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Kp2BeforeBeginRoute> = object : Parcelable.Creator<Kp2BeforeBeginRoute> {
                override fun createFromParcel(parcel: Parcel): Kp2BeforeBeginRoute {
                    return Kp2BeforeBeginRoute(parcel.readParcelable(Kp2BeforeBeginRoute::class.java.classLoader)!!)
                }
                override fun newArray(size: Int): Array<Kp2BeforeBeginRoute?> = arrayOfNulls(size)
            }
        }
    }

    @Serializable
    data class Kp2InstallGuideRoute(
        val skipInstructions: Boolean,
        val camera: Camera,
        val vehicle: Vehicle,
        val vehicleInfo: VehicleInfo? = null
    ) : Route() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The Boolean is stored as an int, 1 for true and 0 for false. createFromParcel reads
            // it first with readInt() != 0, so any nonzero value decodes as true.
            parcel.writeInt(if (skipInstructions) 1 else 0)
            parcel.writeParcelable(camera, flags) // Write Camera as parcelable child
            parcel.writeParcelable(vehicle, flags) // Write Vehicle as parcelable child
            parcel.writeParcelable(vehicleInfo, flags) // Write VehicleInfo as parcelable child
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Kp2InstallGuideRoute> =
                object : Parcelable.Creator<Kp2InstallGuideRoute> {
                    // Reads the flag, camera, vehicle and vehicleInfo in writing order. For
                    // example, skipInstructions = false with no vehicleInfo parcels as 0, camera,
                    // vehicle and a null entry, and rebuilds a route whose vehicleInfo is null.
                    override fun createFromParcel(parcel: Parcel): Kp2InstallGuideRoute {
                        return Kp2InstallGuideRoute(
                            skipInstructions = parcel.readInt() != 0,
                            camera = parcel.readParcelable(
                                Kp2InstallGuideRoute::class.java.classLoader
                            )!!,
                            vehicle = parcel.readParcelable(
                                Kp2InstallGuideRoute::class.java.classLoader
                            )!!,
                            vehicleInfo = parcel.readParcelable(
                                Kp2InstallGuideRoute::class.java.classLoader
                            )
                        )
                    }

                    override fun newArray(size: Int): Array<Kp2InstallGuideRoute?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Camera is required and vehicleInfo optional, which the !! on one read and its absence on the
     * other reflect.
     */
    @Serializable
    data class Kp2CameraPreviewRoute(
        val camera: Camera,
        val vehicleInfo: VehicleInfo? = null
    ) : Route() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(camera, flags)
            // vehicleInfo is written even when null, so the reader always consumes exactly two
            // entries.
            dest.writeParcelable(vehicleInfo, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Kp2CameraPreviewRoute> =
                object : Parcelable.Creator<Kp2CameraPreviewRoute> {
                    override fun createFromParcel(parcel: Parcel): Kp2CameraPreviewRoute {
                        return Kp2CameraPreviewRoute(
                            camera = parcel.readParcelable(
                                Kp2CameraPreviewRoute::class.java.classLoader
                            )!!,
                            vehicleInfo = parcel.readParcelable(
                                Kp2CameraPreviewRoute::class.java.classLoader
                            )
                        )
                    }

                    override fun newArray(size: Int): Array<Kp2CameraPreviewRoute?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * CREATOR is declared before the writer here. It still pairs with writeToParcel below through
     * the shared one-int marker.
     */
    @Serializable
    object SerialNumberInfoRoute : Route() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SerialNumberInfoRoute> {
            override fun createFromParcel(parcel: Parcel): SerialNumberInfoRoute {
                parcel.readInt()
                return SerialNumberInfoRoute
            }
            override fun newArray(size: Int): Array<SerialNumberInfoRoute?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(
            parcel: android.os.Parcel,
            flags: Int
        ) {
            // The object has no state; only a marker value is written.
            parcel.writeInt(1)
        }
    }

    /**
     * Marker-only singleton; the creator discards the int and returns this instance.
     */
    @Serializable
    object ScanDeviceRoute : Route() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScanDeviceRoute> {
            override fun createFromParcel(parcel: Parcel): ScanDeviceRoute {
                parcel.readInt()
                return ScanDeviceRoute
            }
            override fun newArray(size: Int): Array<ScanDeviceRoute?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The object has no state; only a marker value is written.
            parcel.writeInt(1)
        }
    }

    /**
     * Marker-only singleton parceled with the same one-int scheme.
     */
    @Serializable
    object NoConnectionRoute : Route() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NoConnectionRoute> {
            override fun createFromParcel(parcel: Parcel): NoConnectionRoute {
                parcel.readInt()
                return NoConnectionRoute
            }
            override fun newArray(size: Int): Array<NoConnectionRoute?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1) // Marker value; the object has no state.
        }
    }

    /**
     * Carries only strings: a list of camera ESNs and one vehicle ESN, with no domain objects.
     */
    @Serializable
    data class RealignmentRoute(
        val camerasEsn: List<String>,
        val vehicleEsn: String
    ) : Route() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RealignmentRoute> {
                // createStringArrayList pairs with writeStringList. For example, camerasEsn ["A",
                // "B"] and vehicleEsn "V" are written as a two-element list followed by "V", and
                // read back in that order. An empty list round-trips as empty, and !! rejects a
                // null list or string.
                override fun createFromParcel(parcel: Parcel): RealignmentRoute =
                    RealignmentRoute(
                        camerasEsn = parcel.createStringArrayList()!!,
                        vehicleEsn = parcel.readString()!!
                    )
                override fun newArray(size: Int): Array<RealignmentRoute?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The list goes first and the single string second, the order CREATOR reads them in.
            parcel.writeStringList(camerasEsn)
            parcel.writeString(vehicleEsn)
        }
    }

    /**
     * Marker-only singleton; reader and writer agree on one int.
     */
    @Serializable
    object ManualInputRoute : Route() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ManualInputRoute> {
            override fun createFromParcel(parcel: Parcel): ManualInputRoute {
                parcel.readInt()
                return ManualInputRoute
            }
            override fun newArray(size: Int): Array<ManualInputRoute?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The object has no state; only a marker value is written.
            parcel.writeInt(1)
        }
    }

    // Holds the new camera, the installed camera, the vehicle and its details.
    @Serializable
    @Parcelize
    data class SwapConfirmationRoute(
        val newCamera: Camera,
        val installedCamera: Camera,
        val vehicle: Vehicle,
        val vehicleInfo: VehicleInfo,
    ) : Route()

    @Serializable
    @Parcelize
    object TroubleshootRoute : Route()

    /**
     * A separate destination from EvcVehicleListRoute, which parcels itself by hand.
     */
    @Serializable
    @Parcelize
    object VehicleListRoute : Route()

    /**
     * Carries only a url string, kept as given in both the parcel and the serialized form.
     */
    @Serializable
    @Parcelize
    data class WebViewRoute(
        val url: String
    ) : Route()

    /**
     * Like SwapConfirmationRoute but without the vehicle. All three properties lack defaults, so
     * serialized input missing any of them fails to decode.
     */
    @Serializable
    @Parcelize

    data class SwapRemoveRoute(
        val newCamera: Camera,
        val installedCamera: Camera,
        val vehicleInfo: VehicleInfo
    ) : Route()

    /**
     * A data object, which gives a readable toString and type-based equality. The plain objects
     * above rely on their creators and serializers returning the singleton instead.
     */
    @Serializable
    @Parcelize
    data object EsnCheckRoute : Route()

    /**
     * Carries only the DVR, with parceling generated by the plugin.
     */
    @Serializable
    @Parcelize
    data class Cp4SetupCamerasRoute(
        val dvr: Dvr,
    ) : Route()

    /**
     * Carries the DVR and the ESN of the chosen camera; Cp4CheckAlignmentRoute holds these plus a
     * channel number.
     */
    @Serializable
    @Parcelize
    data class Cp4SelectChannelRoute(
        val dvr: Dvr,
        val selectedCameraEsn: String,
    ) : Route()
}
