/*
 * Shows a driver's weekly safety score as stacked graphs, a summary of the highlighted week, a
 * not-accurate warning and a list of coaching penalties. The init composable gets the screen and
 * navigation view models from Koin, starts loading on launch and passes their collected state to
 * the stateless screen. The screen draws only from the state it receives and reports every user
 * action upward as an event: tab changes, week highlights, retries and navigation. Which body it
 * draws depends on the generic UI state: the full content, a centred loader, or a no-network
 * dialog.
 */
package com.telmera.ve.ui.screen.driverProfile.safetyScore

import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.material3.HorizontalDivider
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
import com.telmera.ve.R
import com.telmera.ve.data.model.videoDetail.SpeedUnit
import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRangeEnum
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.domain.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.ui.component.InlineMessage
import com.telmera.ve.ui.component.InlineMessageStyleEnum
import com.telmera.ve.ui.component.Loader
import com.telmera.ve.ui.component.NoNetworkDialog
import com.telmera.ve.ui.component.TopBar
import com.telmera.ve.ui.component.driverProfile.DriverProfileHeader
import com.telmera.ve.ui.component.driverProfile.DriverProfileTimeRangeTabsBar
import com.telmera.ve.ui.component.driverProfile.graph.CartesianGraph
import com.telmera.ve.ui.component.driverProfile.graph.DotLineGraph
import com.telmera.ve.ui.component.driverProfile.graph.HighlightGraph
import com.telmera.ve.ui.component.driverProfile.graph.IconsGraph
import com.telmera.ve.ui.component.driverProfile.graph.LineGraph
import com.telmera.ve.ui.component.driverProfile.safetyScore.DriverProfileSafetyScoreDetailsSummary
import com.telmera.ve.ui.component.driverProfile.safetyScore.SafetyScoreList
import com.telmera.ve.ui.model.UIStateForGenericScreen
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.theme.backgroundVariantGray
import com.telmera.ve.ui.theme.infoButtonGrey
import com.telmera.ve.ui.theme.onBackgroundVariantGray
import org.koin.androidx.compose.koinViewModel

/**
 * Both view models are resolved against the current context cast to ViewModelStoreOwner, so the
 * cast throws unless that context is one, such as a hosting activity; screens resolved the same
 * way share these instances.
 */
@Composable
fun DriverProfileSafetyScoreInitScreen(
    driverId: String,
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    driverProfileSafetyScoreViewModel: DriverProfileSafetyScoreViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner
    )
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so state
    // updates are not applied in the background.
    val state by driverProfileSafetyScoreViewModel.state.collectAsStateWithLifecycle()
    val navigationState by navigationViewModel.state.collectAsStateWithLifecycle()

    // Keyed on driverId, the launch event runs once when the screen enters composition and again
    // only if driverId changes, not on every recomposition.
    LaunchedEffect(key1 = driverId) {
        driverProfileSafetyScoreViewModel.onEvent(
            DriverProfileSafetyScoreEvent.OnScreenLaunch(driverId = driverId)
        )
    }

    // The view model and the navigation state meet here; the screen itself never touches a view
    // model, which lets previews pass plain state and rely on the no-op default callbacks.
    DriverProfileSafetyScoreScreen(
        state = state,
        onEvent = driverProfileSafetyScoreViewModel::onEvent,
        onNavigationEvent = navigationViewModel::onEvent,
        videoFleetResourceHelper = navigationState.videoFleetResourceHelper
    )
}

/**
 * Stateless rendering of DriverProfileSafetyScoreState; the caller owns all state, and changes
 * come back only through onEvent and onNavigationEvent.
 */
@Composable
fun DriverProfileSafetyScoreScreen(
    state: DriverProfileSafetyScoreState,
    onEvent: (DriverProfileSafetyScoreEvent) -> Unit = {},
    onNavigationEvent: (NavigationEvent) -> Unit = {},
    videoFleetResourceHelper: VideoFleetResourceHelper
) {
    // Captured here because the Learn more click handler and the OnOpenUrl event need a Context
    // outside composition.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVariantGray)
            .testTag("DriverProfileSafetyScoreScreen")
    ) {
        val title = stringResource(R.string.driver_profile_safety_score)
        TopBar(title, {
            onNavigationEvent(NavigationEvent.OnBack)
        })

        // The tab bar is drawn above the state switch, so it stays visible while loading and on
        // network error.
        DriverProfileTimeRangeTabsBar(
            currentPosition = state.currentTab
        ) { timeRangeEnum: DriverProfileTimeRangeEnum, selectedTabIndex: Int ->
            onEvent(DriverProfileSafetyScoreEvent.OnClickOnTab(timeRangeEnum, selectedTabIndex))
            // Analytics are logged in the UI after the event is sent, recording the weeks count of
            // the chosen time range.
            VideoAnalytics.logEvent(
                AppAnalyticsEvent.DPSafetyScoreWeeks(
                    timeRangeEnum.weeks
                )
            )
        }

        // WaitingState is the branch that draws the loaded content; the start and loading states
        // share the loader.
        when (state.uiState) {
            UIStateForGenericScreen.WaitingState -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                ) {
                    val description =
                        stringResource(R.string.driver_profile_safety_score_description)
                    DriverProfileHeader(
                        description = description,
                        onClickOnInfoButton = {}
                    ) {
                        // The helper returns a string resource id, which is resolved through the
                        // captured context into the URL that is opened.
                        onNavigationEvent(
                            NavigationEvent.OnOpenUrl(
                                context = context,
                                url = context.getString(
                                    videoFleetResourceHelper.getSafetyScoreLearnMore()
                                )
                            )
                        )
                    }

                    Column(
                        Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.background)
                    ) {
                        Spacer(modifier = Modifier.size(8.dp))
                        // All three checks must pass before indexing weeks; for example, with 4
                        // weeks an index of 3 is shown and an index of 4 skips the summary rather
                        // than going out of bounds.
                        if (state.driverProfileSafetyScoreDetails?.weeks != null &&
                            state.highlightedWeekIndex != null &&
                            state.driverProfileSafetyScoreDetails.weeks.size > state.highlightedWeekIndex
                        ) {
                            // highlightedDateInterval is force-unwrapped, so state must set it
                            // whenever a valid week index is highlighted, or this throws.
                            DriverProfileSafetyScoreDetailsSummary(
                                weekSelected = state.driverProfileSafetyScoreDetails.weeks[state.highlightedWeekIndex],
                                dateInterval = state.highlightedDateInterval!!
                            )
                        }
                        // Box stacks its children in declaration order, so the five graphs share
                        // one area and each later graph is drawn over the earlier ones.
                        Box(modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp)) {
                            // Days on the x axis come from the selected time range; with no range
                            // the graphs get 0 days.
                            val pointstothrow = state.timeRange?.numberOfDaysForGraph ?: 0
                            IconsGraph(
                                modifier = Modifier,
                                totalDays = pointstothrow,
                                positions = state.positionValues.map { positionValue -> positionValue.positionValue },
                                showNotAccurateMarker = false,
                                highlightedIndex = 0
                            )
                            // Axes and grid are drawn from the state's precomputed axis values,
                            // with the x axis sized to the same day count as the other layers.
                            CartesianGraph(
                                modifier = Modifier,
                                yAxisValue = state.yAxisValues,
                                xAxisMax = pointstothrow,
                                xAxisValue = state.xAxisValues
                            )
                            // The first y-axis value is used as the vertical scale here and in the
                            // two graphs below, so yAxisValues must not be empty or first()
                            // throws.
                            HighlightGraph(
                                yScale = state.yAxisValues.first(),
                                dayCount = pointstothrow,
                                positions = state.positionValues.map { positionValue -> positionValue.positionValue },
                                highlightedIndex = state.highlightedWeekIndex,
                                onWeekSelectedChange = { index ->
                                    // We double-check the nullability of `index` to avoid passing a null value for the week number.
                                    if (index != null) {
                                        // The highlighted index feeds both the summary above and
                                        // the penalty list below, so state must update it for
                                        // both.
                                        onEvent(
                                            DriverProfileSafetyScoreEvent.OnHighlightAWeek(index)
                                        )
                                    }
                                }
                            )

                            // The dot graph receives the full position objects, while the other
                            // layers get only the mapped positionValue.
                            DotLineGraph(
                                modifier = Modifier,
                                maxValue = state.yAxisValues.first(),
                                totalDays = pointstothrow,
                                safetyScoreValues = state.positionValues
                            )
                            // selectedIndex ties the line graph's emphasis to the same highlighted
                            // week the HighlightGraph reports.
                            LineGraph(
                                modifier = Modifier,
                                maxValue = state.yAxisValues.first(),
                                totalDays = pointstothrow,
                                positions = state.positionValues.map { positionValue -> positionValue.positionValue },
                                selectedIndex = state.highlightedWeekIndex
                            )
                        }
                        Spacer(modifier = Modifier.size(8.dp))

                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            color = infoButtonGrey
                        )
                    }
                    // The && chain short-circuits, so the list is only indexed after null and size
                    // checks pass; with index 2 and 5 values, the warning shows only if value 2 is
                    // marked not accurate.
                    AnimatedVisibility(
                        visible = state.highlightedWeekIndex != null &&
                            state.positionValues.size > state.highlightedWeekIndex &&
                            state.positionValues[state.highlightedWeekIndex].positionValue.isNotAccurate
                    ) {
                        // Kph picks the kilometre wording; every other speed unit gets the miles
                        // wording.
                        val message =
                            if (state.currentSpeedUnit == SpeedUnit.Kph) {
                                stringResource(R.string.safety_score_detail_no_value_message_km)
                            } else {
                                stringResource(R.string.safety_score_detail_no_value_message_miles)
                            }

                        InlineMessage(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp, start = 16.dp, end = 16.dp),
                            text = message,
                            style = InlineMessageStyleEnum.Warning
                        )
                    }
                    // The header string is uppercased in code, so the resource itself can keep
                    // normal casing.
                    Text(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                            .testTag("CoachingPenaltiesHeader"),
                        color = onBackgroundVariantGray,
                        text = stringResource(R.string.driver_profile_safety_score_coaching_opportunities_header)
                            .uppercase(),
                        style = MaterialTheme.typography.labelLarge,
                        textAlign = TextAlign.Left
                    )

                    // With no highlighted week the list is given index 0, and missing details give
                    // an empty penalty list instead of null.
                    SafetyScoreList(
                        (state.highlightedWeekIndex ?: 0),
                        state.driverProfileSafetyScoreDetails?.penalties ?: emptyList()
                    )
                    Spacer(modifier = Modifier.size(16.dp))
                    // The footer text is padded only horizontally; the spacers around it keep the
                    // gap from the list and at the bottom of the scroll.
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .testTag("DriverProfileSafetyScoreFooterText"),
                        color = onBackgroundVariantGray,
                        text = stringResource(R.string.driver_profile_safety_score_footer_text),
                        style = MaterialTheme.typography.bodySmall
                    )
                    Spacer(modifier = Modifier.size(30.dp))
                }
            }

            // Before data arrives, only the tab bar and a centred loader are visible.
            UIStateForGenericScreen.OnStartState,
            UIStateForGenericScreen.OnLoadingState,
            -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    Loader(
                        modifier = Modifier.align(alignment = Alignment.Center)
                    )
                }
            }

            // On network error the content is replaced by a dialog; it is shown only while uiState
            // stays in this state.
            UIStateForGenericScreen.OnNetworkErrorState -> {
                // Retry sends the launch event again with the current driver, tab and time range,
                // so reloading keeps the user's selection instead of resetting to defaults;
                // dismiss leaves the screen.
                NoNetworkDialog(
                    onRetry = {
                        onEvent(
                            DriverProfileSafetyScoreEvent.OnScreenLaunch(
                                driverId = state.driverId,
                                currentTab = state.currentTab,
                                timeRangeEnum = state.currentTimeRangeEnum
                            )
                        )
                    },
                    onDismiss = { onNavigationEvent(NavigationEvent.OnBack) }
                )
            }
        }
    }
}
