/*
 * Renders a driver's behaviors-trend chart screen in Compose. The init composable gets both view
 * models from Koin, sends a launch event for the driver, and collects their state flows with
 * lifecycle awareness. It then hands plain values and callbacks to the stateless screen
 * composable. That composable always shows a top bar and time-range tabs, then switches on the UI
 * state between a loader, a no-network dialog and a scrolling content column. User actions return
 * as DriverProfileBehaviorsTrendEvent or NavigationEvent values, most with an analytics log.
 * Whether a week is highlighted decides if the summary shows that week's figures or averages.
 */
package com.telmera.ve.ui.screen.driverProfile.behaviorsTrend

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.telmera.ve.ui.component.driverProfile.behaviorsTrend.BehavioursTrendDropDownWithMenu
import com.telmera.ve.ui.component.driverProfile.behaviorsTrend.BehavioursTrendSummary
import com.telmera.ve.ui.component.driverProfile.graph.CartesianGraph
import com.telmera.ve.ui.component.driverProfile.graph.HighlightGraph
import com.telmera.ve.ui.component.driverProfile.graph.IconsGraph
import com.telmera.ve.ui.component.driverProfile.graph.LineGraph
import com.telmera.ve.ui.model.UIStateForGenericScreen
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.theme.backgroundVariantGray
import com.telmera.ve.ui.theme.infoButtonGrey
import org.koin.androidx.compose.koinViewModel

/**
 * Wires the screen to its view models. The navigation view model is scoped to the current context
 * cast to ViewModelStoreOwner, so the cast fails if that context is not a store owner; the trend
 * view model uses Koin's default owner.
 */
@Composable
fun DriverProfileBehaviorsTrendInitScreen(
    driverId: String,
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    viewModel: DriverProfileBehaviorsTrendViewModel = koinViewModel()
) {
    // Keyed on driverId, so the launch event is sent on first composition and again only when the
    // id changes, not on recomposition. Only the id is passed here, while the retry in the
    // network-error branch also passes the current tab and time range.
    LaunchedEffect(driverId) {
        viewModel.onEvent(DriverProfileBehaviorsTrendEvent.OnScreenLaunch(driverId))
    }

    // By default collectAsStateWithLifecycle collects only while the lifecycle is at least
    // STARTED, so state emitted in the background is read on return.
    val state = viewModel.state.collectAsStateWithLifecycle()
    val navigationState = navigationViewModel.state.collectAsStateWithLifecycle()

    // Only values and lambdas reach the screen, so it can run with any state and the no-op
    // callback defaults.
    DriverProfileBehaviorsTrendScreen(
        state = state.value,
        onEvent = viewModel::onEvent,
        onNavigationEvent = navigationViewModel::onEvent,
        videoFleetResourceHelper = navigationState.value.videoFleetResourceHelper
    )
}

/**
 * Stateless screen that draws from state and reports every user action through the two callbacks.
 */
@Composable
fun DriverProfileBehaviorsTrendScreen(
    state: DriverProfileBehaviorsTrendState,
    onEvent: (event: DriverProfileBehaviorsTrendEvent) -> Unit = { },
    onNavigationEvent: (event: NavigationEvent) -> Unit = { },
    videoFleetResourceHelper: VideoFleetResourceHelper
) {
    // Captured here because the link-click lambda below is not composable, so it resolves the URL
    // with context.getString rather than stringResource.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = backgroundVariantGray)
            .testTag(tag = "DriverProfileBehaviorsTrendScreen"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar(
            title = stringResource(R.string.driver_profile_video_behaviors_trend),
            onBack = {
                onNavigationEvent.invoke(NavigationEvent.OnBack)
            },
        )

        // A tab click sends both the time range and its index to the view model. Analytics records
        // only the range's week count.
        DriverProfileTimeRangeTabsBar(currentPosition =  state.currentTab, onClickOnTab =  { timeRange, index->
            onEvent(DriverProfileBehaviorsTrendEvent.OnClickOnTab(timeRange, index))
            VideoAnalytics.logEvent(AppAnalyticsEvent.DPBehaviorsTrendWeeks(timeRange.weeks))
        })

        // The top bar and tabs stay visible in every branch. Only the area below them changes with
        // uiState.
        when (state.uiState) {
            // The start and loading states share the same centred loader.
            UIStateForGenericScreen.OnStartState,
            UIStateForGenericScreen.OnLoadingState -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Loader(
                    modifier = Modifier.align(alignment = Alignment.Center)
                )
            }

            // Retry re-sends the launch event with the driver id, tab and time range held in
            // state, so the reload keeps the user's current selection. Dismissing the dialog
            // navigates back instead.
            UIStateForGenericScreen.OnNetworkErrorState -> {
                NoNetworkDialog(
                    onRetry = {
                        onEvent(
                            DriverProfileBehaviorsTrendEvent.OnScreenLaunch(
                                state.driverId,
                                state.currentTab,
                                state.currentTimeRangeEnum
                            )
                        )
                    },
                    onDismiss = { onNavigationEvent.invoke(NavigationEvent.OnBack) }
                )
            }

            // Content state, laid out as one vertically scrolling column.
            UIStateForGenericScreen.WaitingState -> Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(state = rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                DriverProfileHeader(
                    description = stringResource(R.string.driver_profile_video_behaviors_trend_description),
                    {
                        // A null content description means accessibility services skip this info
                        // icon.
                        Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
                    }
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Choosing a behaviour sends its id to the view model and logs the same id to
                    // analytics.
                    BehavioursTrendDropDownWithMenu(
                        currentBehaviourId = state.currentBehaviourId,
                        currentBehaviourText = state.currentBehaviourText,
                        behaviours = state.behaviours,
                        onSelectBehaviour = {
                            onEvent(DriverProfileBehaviorsTrendEvent.OnBehaviourChange(it))
                            VideoAnalytics.logEvent(AppAnalyticsEvent.DPBehaviorsTrendKpi(it))
                        }
                    )

                    // Index 0 is normalized and index 1 is total. selectedIndex derives from
                    // isNormalized and onSelect maps back with it == 0, so the options list must
                    // keep this order. For example, tapping the second option gives it = 1, which
                    // sends normalized = false and logs the total event.
                    SingleChoiceSegmentedButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = 16.dp,
                                vertical = 8.dp
                            ),
                        selectedIndex = if (state.isNormalized) 0 else 1,
                        options = listOf(
                            if (state.currentSpeedUnit == SpeedUnit.Kph) {
                                // The normalized label is picked by speed unit and formatted with
                                // the events text as its argument.
                                stringResource(
                                    id = R.string.driver_profile_normalized_kph,
                                    stringResource(id = R.string.driver_profile_normalized_events)
                                )
                            } else {
                                stringResource(
                                    id = R.string.driver_profile_normalized_mph,
                                    stringResource(id = R.string.driver_profile_normalized_events)
                                )
                            },
                            stringResource(id = R.string.driver_profile_total)
                        ),
                        onSelect = {
                            onEvent(
                                DriverProfileBehaviorsTrendEvent.OnNormalizedChange(
                                    normalized = it == 0
                                )
                            )
                            when(it) {
                                // Only indexes 0 and 1 exist, so every tap logs exactly one
                                // analytics event.
                                0 -> VideoAnalytics.logEvent(AppAnalyticsEvent.DPBehaviorsTrendNormalized)
                                1 -> VideoAnalytics.logEvent(AppAnalyticsEvent.DPBehaviorsTrendTotal)
                            }
                        }
                    )

                    // A highlighted week switches the summary from averages to that week's
                    // figures.
                    val infoNeeded = state.highlightedWeekIndex != null
                    // The inaccuracy flag applies only in normalized mode. It comes from the
                    // highlighted week's entry, or from the overall counters when no week is
                    // highlighted. The !! throws if counters are null in that case, and the index
                    // must lie within positionValues.
                    val inaccurateNeeded = if(state.isNormalized) {
                        state.highlightedWeekIndex?.let { state.positionValues[it].isNotAccurate } ?: state.driverProfileCounters!!.isNotAccurate
                    } else {
                        false
                    }
                    // With no highlighted interval, the summary shows the weekly label instead of
                    // a date range.
                    val dateRange = state.highlightedDateInterval ?: stringResource(R.string.driver_profile_behaviours_trend_summary_weekly)
                    // Same labels as the segmented button, but the normalized one is formatted
                    // with an empty argument, so the events text is left out.
                    val title = if (state.isNormalized) {
                        if (state.currentSpeedUnit == SpeedUnit.Kph) {
                            stringResource(R.string.driver_profile_normalized_kph, "")
                        } else {
                            stringResource(R.string.driver_profile_normalized_mph, "")
                        }
                    } else {
                        stringResource(R.string.driver_profile_total)
                    }
                    // Both figures are formatted to one decimal. A highlighted week with a null
                    // value shows "0", while with no highlight the averages are used. The link
                    // opens the URL taken from the resource helper's string id.
                    BehavioursTrendSummary(
                        highlighted = infoNeeded,
                        notAccurate = inaccurateNeeded,
                        title = dateRange,
                        speedUnit = title,
                        total = if (state.highlightedWeekIndex != null) {
                            // The highlighted week's value is converted to Double so it can go
                            // through the same formatter as the average.
                            state.positionValues[state.highlightedWeekIndex!!].value?.let { DistanceUtils.stringify(it.toDouble(), 1) } ?: "0"
                        } else {
                            DistanceUtils.stringify(state.averageEvents, 1)
                        },
                        coached = if (state.highlightedWeekIndex != null) {
                            DistanceUtils.stringify(state.positionValues[state.highlightedWeekIndex!!].totalCoached.toDouble(), 1)
                        } else {
                            DistanceUtils.stringify(state.averageCoached, 1)
                        },
                        onLinkClick = {
                            val url = context.getString(videoFleetResourceHelper.getDriverProfileDiscretionUrl())
                            onNavigationEvent.invoke(NavigationEvent.OnOpenUrl(context, url))
                        }
                    )

                    // Box draws its children in order, so the four graph layers stack: axes at the
                    // bottom, then the highlight areas, the line, and the icons on top.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The !! throws if timeRange is null. Once it passes, the later layers
                        // read state.timeRange without it. Every layer uses the same day count so
                        // their x positions line up.
                        CartesianGraph(
                            modifier = Modifier,
                            yAxisValue = state.yAxisValues,
                            xAxisMax = state.timeRange!!.numberOfDaysForGraph,
                            xAxisValue = state.xAxisValues
                        )

                        // The first y-axis value serves as the vertical scale, so yAxisValues must
                        // not be empty. Tapping a week sends OnHighlightAWeek with the index given
                        // by the graph.
                        HighlightGraph(
                            dayCount = state.timeRange.numberOfDaysForGraph,
                            yScale = state.yAxisValues.first(),
                            positions = state.positionValues,
                            highlightedIndex = state.highlightedWeekIndex,
                            onWeekSelectedChange = { onEvent(DriverProfileBehaviorsTrendEvent.OnHighlightAWeek(it)) }
                        )

                        // Shares the day count, the first-y-value maximum and the highlighted
                        // index with the highlight layer, so the line and the selection match.
                        LineGraph(
                            modifier = Modifier,
                            totalDays = state.timeRange.numberOfDaysForGraph,
                            maxValue = state.yAxisValues.first(),
                            positions = state.positionValues,
                            selectedIndex = state.highlightedWeekIndex
                        )

                        // Not-accurate markers appear only in normalized mode, matching the
                        // summary flag, which is always false for totals.
                        IconsGraph(
                            modifier = Modifier,
                            totalDays = state.timeRange.numberOfDaysForGraph,
                            positions = state.positionValues,
                            showNotAccurateMarker = state.isNormalized
                        )
                    }

                    Spacer(modifier = Modifier.size(size = 8.dp))

                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        color = infoButtonGrey
                    )
                }

                Spacer(modifier = Modifier.size(size = 16.dp))

                // Toggling minor events sends the new value to the view model and logs it to
                // analytics.
                MinorEventsSwitch(
                    checked = state.minorEventEnabled,
                    onCheckedChange = {
                        onEvent(DriverProfileBehaviorsTrendEvent.OnMinorEventSwitchChange(it))
                        VideoAnalytics.logEvent(AppAnalyticsEvent.DPBehaviorsTrendMinor(it))
                    },
                )

                // A fixed informational banner closes the scrolling content.
                InlineMessage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    text = stringResource(id = R.string.driver_profile_video_behaviors_trend_banner)
                )
            }
        }
    }
}
