/*
 * Shows a driver's event comments as a paged list that can be narrowed with time-range tabs. The
 * init composable collects the view model's state and paging flow, sends a launch event for the
 * given driver, and passes everything to a stateless screen composable. In that screen, tab clicks
 * go back to the comments view model as events, while back presses and item clicks go to the
 * navigation view model. Each tab or item click is also logged to video analytics.
 */
package com.telmera.ve.ui.screen.driverProfile.eventComments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.telmera.ve.R
import com.telmera.ve.data.network.driverProfile.model.DriverProfileNetworkCommentItem
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.ui.component.TopBar
import com.telmera.ve.ui.component.driverProfile.DriverProfileTimeRangeTabsBar
import com.telmera.ve.ui.component.driverProfile.eventComments.EventCommentsListPaginated
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.theme.backgroundVariantGray
import com.telmera.ve.ui.theme.onBackgroundVariantGray
import org.koin.compose.viewmodel.koinViewModel

/**
 * The navigation view model is requested with the context cast to a ViewModelStoreOwner, so it
 * comes from the activity's store rather than this screen's. This requires the composition's
 * context to be such an owner.
 */
@Composable
fun DriverProfileEventCommentsInitScreen(
    driverId: String,
    navigationViewModel: NavigationViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner
    ),
    driverProfileEventCommentsViewModel: DriverProfileEventCommentsViewModel = koinViewModel()
) {
    val state by driverProfileEventCommentsViewModel.state.collectAsStateWithLifecycle()
    // Paging items are collected in the view model scope's coroutine context instead of the
    // default one.
    val lazyCommentsItems = driverProfileEventCommentsViewModel.commentsFlow.collectAsLazyPagingItems(
        driverProfileEventCommentsViewModel.viewModelScope.coroutineContext
    )

    // Saved across recreation so the launch event is only sent when the driver changes
    var lastDriverId by rememberSaveable { mutableStateOf("") }

    // Keyed on driverId, so the effect restarts only when a different driver is passed in. The
    // saved lastDriverId then stops a repeat launch event after recomposition or rotation for the
    // same driver; after process restore the new view model holds no driver and still gets one.
    LaunchedEffect(driverId) {
        // Reads state.value directly rather than the collected state, so the check sees the view
        // model's current driver at the moment the effect runs. For example, after rotation with
        // driver "A", both sides equal "A" and nothing is sent.
        if (lastDriverId != driverId || driverProfileEventCommentsViewModel.state.value.driverId != driverId) {
            driverProfileEventCommentsViewModel.onEvent(DriverProfileEventCommentsEvent.OnScreenLaunch(driverId))
            // Recorded only after the event is sent, so a changed id is both announced and
            // remembered.
            lastDriverId = driverId
        }
    }

    DriverProfileEventCommentsScreen(
        state = state,
        lazyCommentsItems = lazyCommentsItems,
        onEvent = driverProfileEventCommentsViewModel::onEvent,
        onNavigate = navigationViewModel::onEvent
    )
}

/**
 * Holds no state of its own. The no-op default callbacks let it render from just a state and
 * paging items.
 */
@Composable
fun DriverProfileEventCommentsScreen(
    state: DriverProfileEventCommentsState,
    lazyCommentsItems: LazyPagingItems<DriverProfileNetworkCommentItem>,
    onEvent: (event: DriverProfileEventCommentsEvent) -> Unit = {},
    onNavigate: (event: NavigationEvent) -> Unit = {}
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVariantGray)
            .testTag("DriverProfileEventCommentsScreen"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar(
            title = stringResource(id = R.string.driver_profile_video_event_comments),
            onBack = { onNavigate(NavigationEvent.OnBack) }
        )

        // The highlighted tab comes from state.currentTab, so the selection only moves once the
        // view model updates its state. Each click sends the range and index first, then logs the
        // range's week count.
        DriverProfileTimeRangeTabsBar(
            currentPosition = state.currentTab,
            onClickOnTab = { timeRangeEnum, index ->
                onEvent(DriverProfileEventCommentsEvent.OnClickOnTab(timeRangeEnum, index))
                VideoAnalytics.logEvent(AppAnalyticsEvent.DPCommentsWeeks(timeRangeEnum.weeks))
            }
        )

        // An item click opens video detail with popToHome false, then logs the transition. The
        // header above the list shows the state's time-range string, centred.
        EventCommentsListPaginated(
            lazyCommentsItems = lazyCommentsItems,
            onClickOnItem = { id ->
                onNavigate(NavigationEvent.OnNavigateToVideoDetail(id, popToHome = false))
                VideoAnalytics.logEvent(AppAnalyticsEvent.DPCommentsToVideoDetail)
            },
            onBack = {
                onNavigate(NavigationEvent.OnBack)
            },
            listHeader = {
                Text(
                    text = state.timeRangeString,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                        .fillMaxWidth()
                        .testTag("TimeRange"),
                    color = onBackgroundVariantGray,
                    style = MaterialTheme.typography.labelSmall,
                    textAlign = TextAlign.Center
                )
            }
        )
    }
}
