package com.telmera.ve.ui.component.navigation

import androidx.compose.runtime.Composable
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.viewModel.EventQueryRequestViewModel
import kotlinx.coroutines.CoroutineScope

// PENDING: placeholders for the destinations whose screens are built by the next parts (video
// detail and VOD: issue 6; driver profile: issue 7). Each draws nothing; replace each with the real
// destination body (see the *Route / ComposableSingletonsMainNavHost* references beside this file)
// and delete this file once all are gone. The filters and groups destinations (issue 5, not yet
// built) are here too.

@Composable internal fun filtersContent(eventQueryRequestViewModel: EventQueryRequestViewModel, coroutineScope: CoroutineScope) {}
@Composable internal fun filtersTriggersContent(eventQueryRequestViewModel: EventQueryRequestViewModel, coroutineScope: CoroutineScope) {}
@Composable internal fun filtersCategoriesContent(coroutineScope: CoroutineScope, eventQueryRequestViewModel: EventQueryRequestViewModel) {}
@Composable internal fun groupsContent(eventQueryRequestViewModel: EventQueryRequestViewModel, coroutineScope: CoroutineScope) {}
@Composable internal fun filtersVehiclesContent(eventQueryRequestViewModel: EventQueryRequestViewModel, coroutineScope: CoroutineScope) {}
@Composable internal fun filtersDriversContent(eventQueryRequestViewModel: EventQueryRequestViewModel, coroutineScope: CoroutineScope) {}

@Composable internal fun videoDetailContent(setOrientationForScreen: (Int) -> Unit) {}
@Composable internal fun analysisBottomSheetContent() {}
@Composable internal fun triggerBottomSheetContent() {}
@Composable internal fun eventsBottomSheetContent() {}
@Composable internal fun eventsDetailBottomSheetContent() {}
@Composable internal fun downloadBottomSheetContent(navigationViewModel: NavigationViewModel) {}
@Composable internal fun preparingDownloadBottomSheetContent(navigationViewModel: NavigationViewModel) {}
@Composable internal fun disabledCoachingBottomSheetContent() {}
@Composable internal fun driverProfileListContent() {}
@Composable internal fun driverProfileFiltersContent() {}
@Composable internal fun driverProfileContent(setOrientationForScreen: (Int) -> Unit) {}
@Composable internal fun driverProfileInfoContent() {}
@Composable internal fun driverProfileVideoSummaryContent(
    eventQueryRequestViewModel: EventQueryRequestViewModel,
    coroutineScope: CoroutineScope,
) {}
@Composable internal fun driverProfileVideoClassLevelContent() {}
@Composable internal fun driverProfileSafetyScoreContent() {}
@Composable internal fun driverProfileBehaviorsTrendContent() {}
@Composable internal fun driverProfileBehaviorsContent() {}
@Composable internal fun eventCommentsContent() {}
