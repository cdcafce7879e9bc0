/*
 * Turns each NavigationEvent into a call on the activity's NavHostController, a snackbar, or a
 * started outside intent. OnSetContent must arrive first because it supplies the controller, the
 * bottom sheet navigator and the fallback back action. Any navigation before it touches an
 * uninitialized lateinit property and throws. Snackbars go through the shared SnackbarHostState in
 * viewModelScope, and the current screen and bottom bar flag flow out through state.
 */
package com.telmera.ve.ui.navigation

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.telmera.ve.ui.component.navigation.bottomSheet.BottomSheetNavigator
import com.telmera.ve.ui.navigation.ScreenSerializer.instanceOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the activity's nav controller and bottom sheet navigator and carries out every
 * [NavigationEvent] the screens send; its state tells the shell which screen is current and whether
 * the bottom bar shows.
 */
class NavigationViewModel : ViewModel() {
    /**
     * Set only by OnSetContent. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityNavController: NavHostController
        private set
    /**
     * Set together with the controller by OnSetContent.
     */
    lateinit var bottomSheetNavigator: BottomSheetNavigator
        private set
    /**
     * Run when the nav stack has nothing left to pop. It starts as a no-op until OnSetContent
     * replaces it.
     */
    private var onBackPressed: () -> Unit = {}

    /**
     * Shared by every snackbar request, so only one shows at a time.
     */
    val snackBarHostState = SnackbarHostState()

    /**
     * Private mutable copy; screens read it only through the read-only state.
     */
    private val _state = MutableStateFlow(NavigationState())
    val state: StateFlow<NavigationState> = _state.asStateFlow()

    /** Screens that show the bottom bar: the roots of its tabs. */
    private val bottomBarScreens = listOf(Screen.EventsList::class, Screen.DriverProfileList::class)

    /**
     * A single entry point for all navigation, with one branch per event type.
     */
    fun onEvent(event: NavigationEvent) {
        when (event) {
            is NavigationEvent.OnSetContent -> {
                // Replaces any earlier controller, so a recreated activity takes over navigation
                // by sending this event again.
                activityNavController = event.activityNavController
                bottomSheetNavigator = event.bottomSheetNavigator
                onBackPressed = event.onBackPressed
            }
            is NavigationEvent.OnCurrentScreenChange -> _state.update {
                // The bottom bar shows only when the new screen is an instance of one of the
                // listed root types. For example, EventsList shows it and VideoDetail hides it.
                it.copy(
                    currentScreen = event.screen,
                    shouldShowBottomBar = bottomBarScreens.any { type -> event.screen.instanceOf(type) },
                )
            }
            is NavigationEvent.OnNavigate -> activityNavController.navigate(event.screen)
            // popBackStack returns false when nothing could be popped. Back then falls through to
            // the activity's own back handling.
            NavigationEvent.OnBack -> if (!activityNavController.popBackStack()) onBackPressed()
            is NavigationEvent.OnReturnBackToScreen -> activityNavController.popBackStack(event.screen, inclusive = false)
            is NavigationEvent.OnNavigateBottomBar -> activityNavController.navigate(event.screen) {
                // Popping to the start destination with saveState, plus restoreState below, keeps
                // each bottom-bar tab's own stack. Returning to a tab brings back where the user
                // left it.
                popUpTo(activityNavController.graph.findStartDestination().id) { saveState = true }
                // Stops a second copy of the tab root when the current tab is tapped again.
                launchSingleTop = true
                restoreState = true
            }
            // Everything above the start destination is popped, so back from this screen returns
            // to the start destination.
            NavigationEvent.OnNavigateToDataPlanExceeded -> activityNavController.navigate(Screen.DataPlanExceeded) {
                popUpTo(activityNavController.graph.findStartDestination().id)
            }
            // Same pop as for data plan exceeded, so back from the not-found screen returns to the
            // start destination.
            NavigationEvent.OnNavigateToEventNotFound -> activityNavController.navigate(Screen.EventNotFound) {
                popUpTo(activityNavController.graph.findStartDestination().id)
            }
            is NavigationEvent.OnNavigateToDriverProfileSubPage -> activityNavController.navigate(event.screen)
            is NavigationEvent.OnNavigateToGroups -> activityNavController.navigate(
                Screen.Groups(event.searchScreen, event.id, event.previousScreen::class.simpleName.orEmpty())
            )
            is NavigationEvent.OnNavigateToStartDestination -> navigateToStartDestination(event.gotoStarred)
            is NavigationEvent.OnNavigateToVideoDetail -> activityNavController.navigate(
                Screen.VideoDetail(event.id, event.downloadUrl)
            ) {
                // When popToHome is false, the detail screen is pushed on top of the current
                // stack.
                if (event.popToHome) popUpTo(activityNavController.graph.findStartDestination().id)
            }
            NavigationEvent.OnGoToVOD -> activityNavController.navigate(Screen.VODDriverSelection)
            is NavigationEvent.OnGoToVODDateSelection -> activityNavController.navigate(
                Screen.VODDateSelection(event.vehicle.id, event.vehicle.name)
            )
            is NavigationEvent.OnGoToVodPlotPreviewScreen -> activityNavController.navigate(
                Screen.VODPlot(event.vehicleId, event.plotPosition, event.selectedHourSlot, event.deviceOnline)
            )
            is NavigationEvent.OnGoToVodTimelineMapScreen -> activityNavController.navigate(
                Screen.VODTimeline(event.vehicleId, event.vehicleName, event.selectedDate, event.selectedHourSlot, event.deviceOnline)
            )
            is NavigationEvent.OnGoToVodSnapshotScreen -> activityNavController.navigate(
                Screen.VODSnapshot(event.vehicleId, event.plotPosition, event.selectedHourSlot)
            )
            is NavigationEvent.OnGoToVodSuccessScreen -> activityNavController.navigate(Screen.VODSuccess(event.deviceOnline)) {
                // The success screen replaces the VOD flow's stack, so back does not return into
                // the flow.
                popUpTo(activityNavController.graph.findStartDestination().id)
            }
            is NavigationEvent.OnShowSnackBar -> showSnackBar(event)
            is NavigationEvent.OnCallNumber ->
                event.context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${event.formatNumber}")))
            is NavigationEvent.OnMessageToNumber ->
                event.context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${event.formatNumber}")))
            is NavigationEvent.OnEmailTo ->
                event.context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${event.email}")))
            is NavigationEvent.OnMapClick -> event.context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("geo:${event.latlng.latitude},${event.latlng.longitude}?q=${event.latlng.latitude},${event.latlng.longitude}"))
            )
            is NavigationEvent.OnOpenUrl -> event.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
            is NavigationEvent.OnGoToPhoneSettings -> event.context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", event.context.packageName, null))
            )
        }
    }

    /** Replaces the whole back stack with the events list, opened on the Starred tab when asked. */
    fun navigateToStartDestination(gotoStarred: Boolean = false) {
        // The start route carries starredOpened so the events list can open on its Starred tab.
        activityNavController.navigate(Screen.EventsList(starredOpened = gotoStarred)) {
            popUpTo(0) { inclusive = true }
        }
    }

    /**
     * Snackbar padding is stored first, so the shell has the new padding when this snackbar
     * appears.
     */
    private fun showSnackBar(event: NavigationEvent.OnShowSnackBar) {
        _state.update { it.copy(snackBarPadding = event.padding) }
        viewModelScope.launch {
            // Dismissing the current snackbar makes the new one show at once instead of waiting
            // behind it.
            snackBarHostState.currentSnackbarData?.dismiss()
            // showSnackbar suspends until the snackbar ends. Its result routes to exactly one of
            // the two callbacks: the action callback or the dismiss callback.
            when (snackBarHostState.showSnackbar(event.message, event.actionLabel, duration = event.duration)) {
                SnackbarResult.ActionPerformed -> event.onPerformAction()
                SnackbarResult.Dismissed -> event.onDismiss()
            }
        }
    }
}
