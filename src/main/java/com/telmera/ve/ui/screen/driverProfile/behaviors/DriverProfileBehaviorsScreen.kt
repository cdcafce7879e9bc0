/*
 * Shows a driver's behaviour statistics in Compose. An entry composable gets the behaviours view
 * model and the navigation view model from Koin, collects their state flows with lifecycle
 * awareness and starts the load for the given driver. It then passes everything to a stateless
 * screen composable. That screen always draws a top bar and time-range tabs, then switches on the
 * generic UI state: a loader while starting or loading, the behaviours list with header controls
 * and footer links, or a no-network dialog that can retry. User actions go to the view model as
 * events and navigation requests go to the navigation view model, and several are also logged to
 * analytics.
 */
package com.telmera.ve.ui.screen.driverProfile.behaviors

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.telmera.ve.R
import com.telmera.ve.data.model.videoDetail.SpeedUnit
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.domain.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.ui.component.ButtonTertiary
import com.telmera.ve.ui.component.Loader
import com.telmera.ve.ui.component.NoNetworkDialog
import com.telmera.ve.ui.component.SingleChoiceSegmentedButton
import com.telmera.ve.ui.component.TopBar
import com.telmera.ve.ui.component.driverProfile.DriverProfileTimeRangeTabsBar
import com.telmera.ve.ui.component.driverProfile.MinorEventsSwitch
import com.telmera.ve.ui.component.driverProfile.NotAccurateMessage
import com.telmera.ve.ui.component.driverProfile.behaviors.BehavioursList
import com.telmera.ve.ui.model.UIStateForGenericScreen
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.theme.backgroundVariantGray
import com.telmera.ve.ui.theme.onBackgroundVariantGray
import org.koin.androidx.compose.koinViewModel

/**
 * Scopes the navigation view model to the store owner taken from the local context, so screens
 * under that owner share one instance. The behaviours view model is scoped to the nearest
 * LocalViewModelStoreOwner, and composition fails with error() when none is provided.
 */
@Composable
fun DriverProfileBehaviorsInitScreen(
    driverId: String,
    navigationViewModel: NavigationViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner,
    ),
    viewModel: DriverProfileBehaviorsViewModel = koinViewModel(
        viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
    ),
) {
    // The `by` delegates make the screen recompose on each new state, and collection pauses while
    // the lifecycle is below STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val navigationState by navigationViewModel.state.collectAsStateWithLifecycle()

    // Keyed on driverId, so the load runs on first composition and again only when the id changes,
    // not on every recomposition. The one-argument launch event is used here, while the retry path
    // passes the current tab and time range as well.
    LaunchedEffect(driverId) {
        viewModel.onEvent(DriverProfileBehaviorsEvent.OnScreenLaunch(driverId))
    }

    // The resource helper comes from navigation state and supplies the string resource ids for the
    // URLs this screen opens.
    DriverProfileBehaviorsScreen(
        state = state,
        onEvent = viewModel::onEvent,
        onNavigationEvent = navigationViewModel::onEvent,
        videoFleetResourceHelper = navigationState.videoFleetResourceHelper,
    )
}

/**
 * Stateless so previews and tests can pass only a state and a helper. The default no-op lambdas
 * leave every interaction without effect.
 */
@Composable
fun DriverProfileBehaviorsScreen(
    state: DriverProfileBehaviorsState,
    onEvent: (DriverProfileBehaviorsEvent) -> Unit = {},
    onNavigationEvent: (NavigationEvent) -> Unit = {},
    videoFleetResourceHelper: VideoFleetResourceHelper,
) {
    // Captured during composition because the click callbacks that call openUrl run outside
    // composition and cannot read LocalContext themselves.
    val context = LocalContext.current

    // Resolves the URL from a string resource and asks navigation to open it.
    fun openUrl(url: Int) {
        onNavigationEvent(NavigationEvent.OnOpenUrl(context, context.getString(url)))
    }

    // The top bar and tabs sit above the when block, so they stay visible in every UI state and
    // only the area below them changes.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVariantGray)
            .testTag("DriverProfileBehaviorScreen"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val title = stringResource(R.string.driver_profile_video_behaviors)
        TopBar(title = title, onBack = { onNavigationEvent(NavigationEvent.OnBack) })

        // A tab click sends both the chosen time range and its index, so the state can keep the
        // range and the tab position in step. It then logs the range's week count to analytics.
        DriverProfileTimeRangeTabsBar(
            currentPosition = state.currentTab,
            onClickOnTab = { newSelectedTimeRange, newSelectedIndex ->
                onEvent(
                    DriverProfileBehaviorsEvent.OnClickOnTab(newSelectedTimeRange, newSelectedIndex),
                )
                VideoAnalytics.logEvent(AppAnalyticsEvent.DPBehaviorsTableWeeks(newSelectedTimeRange.weeks))
            },
        )

        // Four states are handled. WaitingState is the only branch that draws data, loading and
        // start share the loader, and a network error shows the dialog.
        when (state.uiState) {
            UIStateForGenericScreen.WaitingState -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("DriverProfileBehaviorScreenWaitingState"),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The list gets the data and display flags straight from state. This screen
                    // supplies the header, which holds the range label, the normalized/total
                    // toggle and the accuracy note, and the footer.
                    BehavioursList(
                        familiesFromApi = state.familiesFromApi,
                        isNormalized = state.isNormalized,
                        distance = state.distance,
                        isAccurate = state.isAccurate,
                        currentSpeedUnit = state.currentSpeedUnit,
                        listHeader = {
                            Text(
                                text = state.timeRangeString,
                                modifier = Modifier
                                    .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp)
                                    .fillMaxWidth()
                                    .testTag("TimeRange"),
                                color = onBackgroundVariantGray,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.labelSmall,
                            )

                            val options = listOf(
                                if (state.currentSpeedUnit == SpeedUnit.Kph) {
                                    // Any unit other than Kph gets the mph label. Both variants
                                    // insert the normalized-events string as a format argument, so
                                    // only the unit wording differs.
                                    stringResource(
                                        R.string.driver_profile_normalized_kph,
                                        stringResource(id = R.string.driver_profile_normalized_events),
                                    )
                                } else {
                                    stringResource(
                                        R.string.driver_profile_normalized_mph,
                                        stringResource(id = R.string.driver_profile_normalized_events),
                                    )
                                },
                                stringResource(id = R.string.driver_profile_total),
                            )

                            SingleChoiceSegmentedButton(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                options = options,
                                selectedIndex = if (!state.isNormalized) 1 else 0,
                                onSelect = { selectedIndex ->
                                    onEvent(
                                        DriverProfileBehaviorsEvent.OnNormalizedChange(selectedIndex == 0),
                                    )

                                    when (selectedIndex) {
                                        // Index 0 is normalized and index 1 is total.
                                        // selectedIndex is 0 when isNormalized is true, and
                                        // onSelect sends selectedIndex == 0, so choosing index 1
                                        // sends false. The event goes out before the analytics
                                        // log, and an index outside 0 or 1 would send the event
                                        // but log nothing.
                                        0 -> VideoAnalytics.logEvent(AppAnalyticsEvent.DPBehaviorsTableNormalized)

                                        1 -> VideoAnalytics.logEvent(AppAnalyticsEvent.DPBehaviorsTableTotal)
                                    }
                                },
                            )

                            if (!state.isAccurate && state.isNormalized) {
                                // Shown only when the data is marked not accurate and the
                                // normalized view is active, so switching to total hides it. Its
                                // link resolves the discretion URL resource through openUrl.
                                NotAccurateMessage(
                                    speedUnit = state.currentSpeedUnit,
                                    onCameraCoveredMessageClick = { openUrl(videoFleetResourceHelper.getDriverProfileDiscretionUrl()) },
                                )
                            }
                        },
                        listFooter = {
                            Spacer(modifier = Modifier.size(16.dp))
                            MinorEventsSwitch(
                                checked = state.minorEventEnabled,
                                onCheckedChange = {
                                    onEvent(
                                        DriverProfileBehaviorsEvent.OnMinorEventSwitchChange(
                                            it,
                                        ),
                                    )
                                    VideoAnalytics.logEvent(AppAnalyticsEvent.DPBehaviorsTableMinor(it))
                                },
                            )

                            Spacer(modifier = Modifier.size(16.dp))

                            Text(
                                modifier = Modifier
                                    .padding(
                                        horizontal = 16.dp,
                                    )
                                    .testTag("BehavioursFooterText"),
                                text = stringResource(R.string.driver_profile_behaviours_footer_text),
                                color = onBackgroundVariantGray,
                                style = MaterialTheme.typography.bodySmall,
                            )

                            ButtonTertiary(
                                modifier = Modifier
                                    .padding(
                                        horizontal = 8.dp,
                                    )
                                    .testTag("BehavioursFooterLink"),
                                onClick = {
                                    openUrl(videoFleetResourceHelper.getDriverProfileBehavioursFooter())
                                },
                            ) {
                                // The footer comes after the list items. It holds the minor-events
                                // switch, which sends the new checked value as an event and logs
                                // the same value, then explanatory text, then this tertiary
                                // button, whose click opens the behaviours footer URL resource.
                                Text(
                                    text = stringResource(R.string.driver_profile_behaviours_footer_link_text),
                                )
                            }

                            Spacer(modifier = Modifier.fillMaxWidth().size(16.dp))
                        },
                    )
                }
            }

            // OnStartState and OnLoadingState both centre a loader in a full-size box. No list is
            // drawn until the state moves to WaitingState.
            UIStateForGenericScreen.OnStartState, UIStateForGenericScreen.OnLoadingState -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    Loader(modifier = Modifier.align(Alignment.Center))
                }
            }

            // Retry sends OnScreenLaunch again with the driver id, current tab and current time
            // range taken from state, so the reload keeps the user's tab. Dismissing the dialog
            // navigates back rather than leaving the screen in the error state.
            UIStateForGenericScreen.OnNetworkErrorState -> {
                NoNetworkDialog(
                    onRetry = {
                        onEvent(
                            DriverProfileBehaviorsEvent.OnScreenLaunch(
                                state.driverId,
                                state.currentTab,
                                state.currentTimeRangeEnum,
                            ),
                        )
                    },
                    onDismiss = { onNavigationEvent(NavigationEvent.OnBack) },
                )
            }
        }
    }
}
