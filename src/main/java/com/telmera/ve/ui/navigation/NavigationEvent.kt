/*
 * Defines a closed set of navigation and system-action requests as a sealed interface, so a when
 * over NavigationEvent can be checked for exhaustiveness by the compiler. Each variant carries
 * just the data it describes: a Screen for in-app moves, a Context for actions that leave the app
 * (dialer, messaging, email, maps, URLs, phone settings), and ids, slots and flags for the VOD
 * flow. Parameterless cases are data objects, so each is a single instance with structural
 * equality and a readable toString.
 */
package com.telmera.ve.ui.navigation

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.android.gms.maps.model.LatLng
import com.telmera.ve.data.model.CategoryVehicle
import com.telmera.ve.ui.component.navigation.bottomSheet.BottomSheetNavigator

sealed interface NavigationEvent {
    data class OnNavigate(val screen: Screen) : NavigationEvent
    /**
     * Bundles the activity-level NavHostController, the bottom sheet navigator and a back callback
     * into one event, giving whoever receives it the objects later events act on.
     */
    data class OnSetContent(
        val activityNavController: NavHostController,
        val bottomSheetNavigator: BottomSheetNavigator,
        val onBackPressed: () -> Unit
    ) : NavigationEvent

    data class OnCurrentScreenChange(val screen: Screen) : NavigationEvent

    data object OnBack : NavigationEvent

    /**
     * The Context is a constructor property, so it takes part in this data class's equals,
     * hashCode and toString.
     */
    data class OnCallNumber(val context: Context, val formatNumber: String) : NavigationEvent
    data class OnMessageToNumber(val context: Context, val formatNumber: String) : NavigationEvent
    data class OnEmailTo(val context: Context, val email: String) : NavigationEvent
    data class OnMapClick(val context: Context, val latlng: LatLng) : NavigationEvent
    data class OnOpenUrl(val context: Context, val url: String) : NavigationEvent
    data class OnReturnBackToScreen(val screen: Screen) : NavigationEvent
    data class OnGoToPhoneSettings(val context: Context) : NavigationEvent

    data object OnGoToVOD : NavigationEvent
    data class OnGoToVODDateSelection(val vehicle: CategoryVehicle) : NavigationEvent
    data class OnGoToVodPlotPreviewScreen(
        val vehicleId: Int,
        val plotPosition: Int,
        val selectedHourSlot: Int,
        val deviceOnline: Boolean
    ) : NavigationEvent

    data class OnGoToVodTimelineMapScreen(
        val vehicleId: Int,
        val vehicleName: String,
        val selectedDate: String,
        val selectedHourSlot: Int,
        val deviceOnline: Boolean
    ) : NavigationEvent

    data class OnGoToVodSnapshotScreen(
        val vehicleId: Int,
        val plotPosition: Int,
        val selectedHourSlot: Int
    ) : NavigationEvent

    data class OnGoToVodSuccessScreen(val deviceOnline: Boolean) : NavigationEvent
    /**
     * Only message is required; the defaults give a short snackbar with no action label, no-op
     * callbacks and zero padding. Lambdas compare by identity, so two events with the same text
     * but separately created callbacks are not equal.
     */
    data class OnShowSnackBar(
        val message: String,
        val actionLabel: String? = null,
        val duration: SnackbarDuration = SnackbarDuration.Short,
        val onDismiss: () -> Unit = {},
        val onPerformAction: () -> Unit = {},
        val padding: PaddingValues = PaddingValues(0.dp)
    ) : NavigationEvent

    data class OnNavigateBottomBar(val screen: Screen) : NavigationEvent
    data object OnNavigateToDataPlanExceeded : NavigationEvent
    data object OnNavigateToEventNotFound : NavigationEvent
    data class OnNavigateToDriverProfileSubPage(
        val screen: Screen,
    ) : NavigationEvent

    /**
     * previousScreen has no default and must always be passed; id defaults to null and
     * searchScreen to false.
     */
    data class OnNavigateToGroups(
        val searchScreen: Boolean = false,
        val id: Int? = null,
        val previousScreen: Screen,
    ) : NavigationEvent

    data class OnNavigateToStartDestination(
        val gotoStarred: Boolean = false,
    ) : NavigationEvent

    /**
     * Defaults are popToHome true and downloadUrl null, so only id is required.
     */
    data class OnNavigateToVideoDetail(
        val id: String,
        val downloadUrl: String? = null,
        val popToHome: Boolean = true,
    ) : NavigationEvent

}
