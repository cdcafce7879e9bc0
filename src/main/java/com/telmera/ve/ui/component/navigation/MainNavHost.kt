/*
 * Builds the app's single navigation graph. It maps each Screen type to the composable that draws
 * it, either as a full screen or as a bottom sheet, inside a modal bottom-sheet layout. The nav
 * controller and the bottom-sheet navigator both come from NavigationViewModel, so the back stack
 * is held outside this composable. One EventQueryRequestViewModel and one coroutine scope are
 * handed to the loading, events list, filter, group and driver video summary screens, so those
 * screens read and change the same query state. The start destination is local Compose state that
 * begins at StartingLoading, and only the events list screen can replace it.
 */
package com.telmera.ve.ui.component.navigation

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import com.telmera.ve.ui.component.navigation.bottomSheet.ModalBottomSheetLayout
import com.telmera.ve.ui.component.navigation.bottomSheet.bottomSheet
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.viewModel.EventQueryRequestViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * Both view model defaults cast LocalContext to ViewModelStoreOwner. That cast throws
 * ClassCastException unless the hosting context is such an owner, for example a ComponentActivity.
 * The instances are tied to that owner's store rather than to any back-stack entry.
 * setOrientationForScreen is only forwarded, to the loading, events list, video detail and driver
 * profile screens.
 */
@Composable
fun MainNavHost(
    modifier: Modifier = Modifier,
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    eventQueryRequestViewModel: EventQueryRequestViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    setOrientationForScreen: (Int) -> Unit,
) {
    // Held in remembered state so that a change made through onStartDestinationChange recomposes
    // MainNavHost and passes the new start to NavHost. The value is lost if MainNavHost leaves
    // composition.
    var startDestination by remember {
        mutableStateOf<Screen>(Screen.StartingLoading)
    }

    // This scope belongs to MainNavHost's composition, not to any one destination. Work that
    // screens launch through it keeps running after the user navigates away from that screen, and
    // is cancelled only when MainNavHost leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Taken from the view model, so the sheet layout below and the bottomSheet destinations inside
    // the graph use the navigator that the view model holds.
    val bottomSheetNavigator = navigationViewModel.bottomSheetNavigator

    // Wraps the whole NavHost so that bottomSheet destinations are handled by this layout through
    // the navigator, while composable destinations form its content.
    ModalBottomSheetLayout(
        bottomSheetNavigator = bottomSheetNavigator,
    ) {
        NavHost(
            navController = navigationViewModel.activityNavController,
            startDestination = startDestination,
            modifier = modifier,
        ) {
            // Destinations are keyed by Screen class, so route arguments come from each class's
            // properties rather than from route strings.
            composable<Screen.StartingLoading> {
                startingLoadingContent(
                    setOrientationForScreen = setOrientationForScreen,
                    coroutineScope = coroutineScope,
                    eventQueryRequestViewModel = eventQueryRequestViewModel,
                )
            }

            // This is the only entry given the callback that writes startDestination.
            composable<Screen.EventsList> {
                eventsListContent(
                    setOrientationForScreen = setOrientationForScreen,
                    eventQueryRequestViewModel = eventQueryRequestViewModel,
                    onStartDestinationChange = { startDestination = it },
                )
            }

            composable<Screen.Settings> {
                settingsContent()
            }

            composable<Screen.Filters> {
                filtersContent(
                    eventQueryRequestViewModel = eventQueryRequestViewModel,
                    coroutineScope = coroutineScope,
                )
            }

            composable<Screen.FiltersTriggers> {
                filtersTriggersContent(
                    eventQueryRequestViewModel = eventQueryRequestViewModel,
                    coroutineScope = coroutineScope,
                )
            }

            composable<Screen.FiltersCategories> {
                filtersCategoriesContent(
                    coroutineScope = coroutineScope,
                    eventQueryRequestViewModel = eventQueryRequestViewModel,
                )
            }

            composable<Screen.Groups> {
                groupsContent(
                    eventQueryRequestViewModel = eventQueryRequestViewModel,
                    coroutineScope = coroutineScope,
                )
            }

            composable<Screen.FiltersVehicles> {
                filtersVehiclesContent(
                    eventQueryRequestViewModel = eventQueryRequestViewModel,
                    coroutineScope = coroutineScope,
                )
            }

            composable<Screen.FiltersDrivers> {
                filtersDriversContent(
                    eventQueryRequestViewModel = eventQueryRequestViewModel,
                    coroutineScope = coroutineScope,
                )
            }

            composable<Screen.DataPlanExceeded> {
                dataPlanExceededContent()
            }

            composable<Screen.EventNotFound> {
                eventNotFoundContent()
            }

            // Video detail can be opened from app links and from shared web links
            composable<Screen.VideoDetail>(
                deepLinks = listOf(
                    navDeepLink {
                        action = Intent.ACTION_VIEW
                        uriPattern = "app://com.telmera.ve/" +
                            Screen.VideoDetail::class.simpleName +
                            "?id={id}&downloadUrl={downloadUrl}"
                    },
                    navDeepLink {
                        action = Intent.ACTION_VIEW
                        // The path segment fills id, and the src query parameter fills the
                        // argument named source. The three web patterns below differ only in the
                        // host's first label.
                        uriPattern = "https://dev.video-portal.example/integratedvideo/{id}?src={source}"
                    },
                    navDeepLink {
                        action = Intent.ACTION_VIEW
                        uriPattern = "https://us.video-portal.example/integratedvideo/{id}?src={source}"
                    },
                    navDeepLink {
                        action = Intent.ACTION_VIEW
                        uriPattern = "https://eu.video-portal.example/integratedvideo/{id}?src={source}"
                    },
                ),
            ) {
                // Only the orientation callback is passed. The shared query view model and scope
                // are not.
                videoDetailContent(setOrientationForScreen)
            }

            composable<Screen.VODDriverSelection> {
                vodDriverSelectionContent()
            }

            composable<Screen.VODDateSelection> {
                vodDateSelectionContent()
            }

            composable<Screen.VODTimeline> {
                vodTimelineContent()
            }

            composable<Screen.VODPlot> {
                vodPlotContent()
            }

            composable<Screen.VODSnapshot> {
                vodSnapshotContent()
            }

            composable<Screen.VODSuccess> {
                vodSuccessContent()
            }

            // Sheet destinations render through bottomSheetNavigator inside ModalBottomSheetLayout
            // instead of replacing the current screen.
            bottomSheet<Screen.AnalysisBottomSheet> {
                analysisBottomSheetContent()
            }

            bottomSheet<Screen.TriggerBottomSheet> {
                triggerBottomSheetContent()
            }

            bottomSheet<Screen.EventsBottomSheet> {
                eventsBottomSheetContent()
            }

            bottomSheet<Screen.EventDetailBottomSheet> {
                eventsDetailBottomSheetContent()
            }

            // The two download sheets are the only destinations given navigationViewModel
            // directly.
            bottomSheet<Screen.DownloadBottomSheet> {
                downloadBottomSheetContent(
                    navigationViewModel = navigationViewModel,
                )
            }

            bottomSheet<Screen.PreparingDownloadBottomSheet> {
                preparingDownloadBottomSheetContent(
                    navigationViewModel = navigationViewModel,
                )
            }

            bottomSheet<Screen.DisabledCoachingBottomSheet> {
                disabledCoachingBottomSheetContent()
            }

            // Driver profile destinations follow. Of these, only DriverProfile receives the
            // orientation callback, and only the video summary receives the shared query view
            // model.
            composable<Screen.DriverProfileList> {
                driverProfileListContent()
            }

            composable<Screen.DriverProfileFilters> {
                driverProfileFiltersContent()
            }

            composable<Screen.DriverProfile> {
                driverProfileContent(setOrientationForScreen)
            }

            composable<Screen.DriverProfileInfo> {
                driverProfileInfoContent()
            }

            composable<Screen.DriverProfileVideoSummary> {
                // Receives the same query view model and scope as the filter screens, so changes
                // it makes appear in their shared query state.
                driverProfileVideoSummaryContent(
                    eventQueryRequestViewModel = eventQueryRequestViewModel,
                    coroutineScope = coroutineScope,
                )
            }

            composable<Screen.DriverProfileVideoClassLevels> {
                driverProfileVideoClassLevelContent()
            }

            composable<Screen.DriverProfileSafetyScore> {
                driverProfileSafetyScoreContent()
            }

            composable<Screen.DriverProfileBehaviorsTrend> {
                driverProfileBehaviorsTrendContent()
            }

            composable<Screen.DriverProfileBehaviors> {
                driverProfileBehaviorsContent()
            }

            // The driver profile comments route reuses eventCommentsContent rather than a content
            // function of its own.
            composable<Screen.DriverProfileEventComments> {
                eventCommentsContent()
            }
        }
    }
}
