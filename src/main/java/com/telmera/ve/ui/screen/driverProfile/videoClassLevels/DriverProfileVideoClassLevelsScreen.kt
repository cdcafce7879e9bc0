/*
 * Shows a driver's video classification levels over a chosen time range and turns user actions
 * into events for a view model. The init composable gets both view models from Koin, scoped to the
 * composition's context. It collects their state flows, sends the launch event and passes state
 * and callbacks to the stateless screen. The screen branches on uiState: a loader while starting
 * or loading, a retry/back dialog on network error, and the full content in WaitingState. The
 * content is a normalized/total toggle, a summary, stacked graph layers, a minor-events switch and
 * a banner. Taps go back as DriverProfileVideoClassLevelsEvent values, and most of them also log
 * an analytics event.
 */
package com.telmera.ve.ui.screen.driverProfile.videoClassLevels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.telmera.ve.R
import com.telmera.ve.data.model.videoDetail.SpeedUnit
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.domain.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.domain.utils.DistanceUtils
import com.telmera.ve.ui.component.InlineMessage
import com.telmera.ve.ui.component.Loader
import com.telmera.ve.ui.component.NoNetworkDialog
import com.telmera.ve.ui.component.SingleChoiceSegmentedButton
import com.telmera.ve.ui.component.TopBar
import com.telmera.ve.ui.component.driverProfile.DriverProfileHeader
import com.telmera.ve.ui.component.driverProfile.DriverProfileTimeRangeTabsBar
import com.telmera.ve.ui.component.driverProfile.MinorEventsSwitch
import com.telmera.ve.ui.component.driverProfile.graph.BarsGraph
import com.telmera.ve.ui.component.driverProfile.graph.CartesianGraph
import com.telmera.ve.ui.component.driverProfile.graph.HighlightGraph
import com.telmera.ve.ui.component.driverProfile.graph.IconsGraph
import com.telmera.ve.ui.component.driverProfile.videoClassification.VideoClassLevelsSummary
import com.telmera.ve.ui.model.UIStateForGenericScreen
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.theme.backgroundVariantGray
import com.telmera.ve.ui.theme.infoButtonGrey
import org.koin.androidx.compose.koinViewModel

/**
 * Both default view models are resolved against LocalContext.current cast to ViewModelStoreOwner,
 * so the context must be one, such as an activity, or the cast throws; screens sharing that owner
 * get the same instances.
 */
@Composable
fun DriverProfileVideoClassLevelsInitScreen(
    driverId: String,
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    driverProfileVideoClassLevelsViewModel: DriverProfileVideoClassLevelsViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner,
    ),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state value recomposes this function.
    val state by driverProfileVideoClassLevelsViewModel.state.collectAsStateWithLifecycle()
    val navigationState by navigationViewModel.state.collectAsStateWithLifecycle()
    // Keyed on driverId, so OnScreenLaunch is sent once when this enters composition and again
    // only if driverId changes, not on every recomposition.
    LaunchedEffect(key1 = driverId) {
        driverProfileVideoClassLevelsViewModel.onEvent(DriverProfileVideoClassLevelsEvent.OnScreenLaunch(driverId))
    }
    // The navigation state provides the resource helper that the summary's link uses to resolve
    // its URL.
    DriverProfileVideoClassLevelsScreen(
        state = state,
        onEvent = driverProfileVideoClassLevelsViewModel::onEvent,
        onNavigationEvent = navigationViewModel::onEvent,
        videoFleetResourceHelper = navigationState.videoFleetResourceHelper,
    )
}

/**
 * Stateless: everything drawn comes from state, and the no-op default callbacks let it be composed
 * without view models.
 */
@Composable
fun DriverProfileVideoClassLevelsScreen(
    state: DriverProfileVideoClassLevelsState,
    onEvent: (DriverProfileVideoClassLevelsEvent) -> Unit = {},
    onNavigationEvent: (NavigationEvent) -> Unit = {},
    videoFleetResourceHelper: VideoFleetResourceHelper,
) {
    // Read here because onLinkClick is a plain lambda, and a CompositionLocal cannot be read
    // inside it.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVariantGray)
            .testTag("DriverProfileVideoClassLevelsScreen"),
    ) {
        TopBar(
            title = stringResource(R.string.driver_profile_video_classifiction_levels),
            onBack = { onNavigationEvent(NavigationEvent.OnBack) },
        )
        // The tab bar reports both the new time range and the tab position; both go to the view
        // model before the week count is logged.
        DriverProfileTimeRangeTabsBar(
            currentPosition = state.currentTab,
        ) { newTimeRange, newTab ->
            onEvent(DriverProfileVideoClassLevelsEvent.OnClickOnTab(newTimeRange, newTab))
            VideoAnalytics.logEvent(AppAnalyticsEvent.DPClassificationLevelsWeeks(newTimeRange.weeks))
        }
        // WaitingState is the branch that draws the loaded content; the other two branches cover
        // loading and network errors.
        when (state.uiState) {
            UIStateForGenericScreen.WaitingState -> {
                // Remembered inside this branch, so it is dropped when another uiState replaces
                // this one, and the scroll restarts at the top after a reload.
                val scrollState = rememberScrollState()
                // Copied into a local val so the null checks below smart-cast it to Int for
                // indexing barValues.
                val highlightedWeekIndex: Int? = state.highlightedWeekIndex
                Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
                    // The header gets the screen description and a no-op second callback.
                    DriverProfileHeader(
                        stringResource(R.string.driver_profile_video_classifiction_levels_description),
                        {},
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(color = MaterialTheme.colorScheme.background),
                    ) {
                        HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = infoButtonGrey)

                        // Index 0 is the normalized label, formatted with the unit-specific string
                        // around the events word, and index 1 is the total label; selectedIndex
                        // and onSelect below depend on this order.
                        val tabs = listOf(
                            if (state.currentSpeedUnit === SpeedUnit.Kph) {
                                stringResource(
                                    R.string.driver_profile_normalized_kph,
                                    stringResource(R.string.driver_profile_normalized_events),
                                )
                            } else {
                                stringResource(
                                    R.string.driver_profile_normalized_mph,
                                    stringResource(R.string.driver_profile_normalized_events),
                                )
                            },
                            stringResource(R.string.driver_profile_total),
                        )

                        // selectedIndex comes from isNormalized, and onSelect maps index 0 to
                        // normalized = true and any other index to false; for example, tapping
                        // "total" sends OnNormalizedChange(false).
                        SingleChoiceSegmentedButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                            options = tabs,
                            selectedIndex = if (state.isNormalized) {
                                0
                            } else {
                                1
                            },
                            onSelect = { tabType ->
                                onEvent(DriverProfileVideoClassLevelsEvent.OnNormalizedChange(tabType == 0))
                                when (tabType) {
                                    // Only indices 0 and 1 log analytics; the change event above
                                    // is sent for any index.
                                    0 -> VideoAnalytics.logEvent(AppAnalyticsEvent.DPClassificationLevelsNormalized)
                                    1 -> VideoAnalytics.logEvent(AppAnalyticsEvent.DPClassificationLevelsTotal)
                                }
                            },
                        )

                        // inaccurate data warning
                        val isNotAccurate = if (state.isNormalized) {
                            // The flag is shown only in normalized mode. A highlighted week uses
                            // that bar's flag, and otherwise the range-wide counters; the latter
                            // needs driverProfileCounters to be non-null, or `!!` throws.
                            if (highlightedWeekIndex != null) {
                                // highlightedWeekIndex must be a valid index into barValues; the
                                // same holds for every barValues lookup below.
                                state.barValues[highlightedWeekIndex].positionValue.isNotAccurate
                            } else {
                                state.driverProfileCounters!!.isNotAccurate
                            }
                        } else {
                            false
                        }

                        // Every figure below follows one rule: with a highlighted week it is that
                        // bar's own count, and without one it is the matching range average from
                        // state.
                        VideoClassLevelsSummary(
                            highlighted = highlightedWeekIndex != null,
                            showMinor = state.minorEventEnabled,
                            showNotAccurate = isNotAccurate,
                            title = state.highlightedDateInterval
                                ?: stringResource(R.string.driver_profile_behaviours_trend_summary_weekly),
                            totalText = if (state.isNormalized) {
                                if (state.currentSpeedUnit === SpeedUnit.Kph) {
                                    stringResource(R.string.driver_profile_normalized_kph, "")
                                } else {
                                    stringResource(R.string.driver_profile_normalized_mph, "")
                                }
                            } else {
                                stringResource(R.string.driver_profile_total)
                            },
                            // if there is no highlighted week it the AVG of the whole range
                            total = if (highlightedWeekIndex != null) {
                                // A null bar value gives "0", and so does a null from stringify;
                                // for example, a value of 3 is stringified from 3.0.
                                state.barValues[highlightedWeekIndex].positionValue.value?.run {
                                    DistanceUtils.stringify(this.toDouble(), 1) ?: "0"
                                } ?: "0"
                            } else {
                                DistanceUtils.stringify(state.averageEvents, 1)
                            },
                            coached = if (highlightedWeekIndex != null) {
                                DistanceUtils.stringify(state.barValues[highlightedWeekIndex].positionValue.totalCoached.toDouble(), 1)
                            } else {
                                DistanceUtils.stringify(state.averageCoached, 1)
                            },
                            criticalValue = if (highlightedWeekIndex != null) {
                                DistanceUtils.stringify(state.barValues[highlightedWeekIndex].critical.toDouble(), 1)
                            } else {
                                DistanceUtils.stringify(state.averageCritical, 1)
                            },
                            majorValue = if (highlightedWeekIndex != null) {
                                DistanceUtils.stringify(state.barValues[highlightedWeekIndex].major.toDouble(), 1)
                            } else {
                                DistanceUtils.stringify(state.averageMajor, 1)
                            },
                            moderateValue = if (highlightedWeekIndex != null) {
                                DistanceUtils.stringify(state.barValues[highlightedWeekIndex].moderate.toDouble(), 1)
                            } else {
                                DistanceUtils.stringify(state.averageModerate, 1)
                            },
                            minorValue = if (highlightedWeekIndex != null) {
                                DistanceUtils.stringify(state.barValues[highlightedWeekIndex].minor.toDouble(), 1)
                            } else {
                                // The minor figure is passed in even when minor events are off;
                                // showMinor decides whether the summary uses it.
                                DistanceUtils.stringify(state.averageMinor, 1)
                            },
                            onLinkClick = {
                                onNavigationEvent(
                                    NavigationEvent.OnOpenUrl(
                                        context,
                                        context.getString(videoFleetResourceHelper.getDriverProfileDiscretionUrl()),
                                    ),
                                )
                            },
                        )
                        // The four graphs are stacked in one Box, and later children draw on top:
                        // axes first, then the highlight layer, bars and icons.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(16.dp),
                        ) {
                            // timeRange must be non-null here; `!!` throws otherwise. Its
                            // numberOfDaysForGraph sets the x extent shared by all four layers.
                            CartesianGraph(
                                modifier = Modifier,
                                yAxisValue = state.yAxisValues,
                                xAxisMax = state.timeRange!!.numberOfDaysForGraph,
                                xAxisValue = state.xAxisValues,
                            )
                            // yScale uses the first y-axis value, so yAxisValues must be non-empty
                            // or first() throws. A selected week goes out as OnHighlightAWeek and
                            // comes back to this screen only through state.highlightedWeekIndex.
                            HighlightGraph(
                                positions = state.barValues.map { dataItem -> dataItem.positionValue },
                                yScale = state.yAxisValues.first(),
                                dayCount = state.timeRange!!.numberOfDaysForGraph,
                                highlightedIndex = highlightedWeekIndex,
                                onWeekSelectedChange = { weekIndex ->
                                    onEvent(DriverProfileVideoClassLevelsEvent.OnHighlightAWeek(weekIndex))
                                },
                            )
                            // maxValue takes the same first y-axis value as the highlight layer,
                            // so bars and highlights share one vertical scale.
                            BarsGraph(
                                modifier = Modifier,
                                totalDays = state.timeRange!!.numberOfDaysForGraph,
                                bars = state.barValues,
                                maxValue = state.yAxisValues.first(),
                            )
                            // Not-accurate markers follow the same rule as the summary warning:
                            // they are shown only in normalized mode.
                            IconsGraph(
                                modifier = Modifier,
                                totalDays = state.timeRange!!.numberOfDaysForGraph,
                                positions = state.barValues.map { dataItem -> dataItem.positionValue },
                                showNotAccurateMarker = state.isNormalized,
                            )
                        }
                        Spacer(modifier = Modifier.size(8.dp))
                        Divider(modifier = Modifier.fillMaxWidth(), color = infoButtonGrey)
                    }

                    Spacer(modifier = Modifier.size(16.dp))

                    // The switch sends the new value to the view model, and the same value is
                    // logged; whether minor counts appear in the summary is read back from
                    // state.minorEventEnabled.
                    MinorEventsSwitch(
                        checked = state.minorEventEnabled,
                        onCheckedChange = { enabled ->
                            onEvent(DriverProfileVideoClassLevelsEvent.OnMinorEventSwitchChange(enabled))
                            VideoAnalytics.logEvent(AppAnalyticsEvent.DPClassificationLevelsMinor(enabled))
                        },
                    )

                    // Banner
                    InlineMessage(
                        text = stringResource(R.string.driver_profile_video_classifiction_levels_banner),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                    )
                }
            }
            // The start and loading states both show only a centered loader.
            UIStateForGenericScreen.OnStartState, UIStateForGenericScreen.OnLoadingState -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    Loader(modifier = Modifier.align(Alignment.Center))
                }
            }
            UIStateForGenericScreen.OnNetworkErrorState -> {
                // Retry sends OnScreenLaunch again with the current tab and time range, so a
                // reload keeps the user's selection; the initial launch passes only driverId.
                // Dismissing navigates back instead.
                NoNetworkDialog(
                    onRetry = {
                        onEvent(
                            DriverProfileVideoClassLevelsEvent.OnScreenLaunch(
                                driverId = state.driverId,
                                currentTab = state.currentTab,
                                timeRangeEnum = state.currentTimeRangeEnum,
                            ),
                        )
                    },
                    onDismiss = {
                        onNavigationEvent(NavigationEvent.OnBack)
                    },
                )
            }
        }
    }
}
