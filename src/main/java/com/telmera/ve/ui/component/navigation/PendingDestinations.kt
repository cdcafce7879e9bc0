package com.telmera.ve.ui.component.navigation

import androidx.compose.runtime.Composable
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.viewModel.EventQueryRequestViewModel
import kotlinx.coroutines.CoroutineScope

// PENDING: placeholders for the destinations whose screens are built by the next parts (video
// detail and VOD: issue 6; driver profile: issue 7). Each draws nothing; replace each with the real
// destination body (see the *Route / ComposableSingletonsMainNavHost* references beside this file)
// and delete this file once all are gone.

@Composable internal fun vodDriverSelectionContent() {}
@Composable internal fun vodDateSelectionContent() {}
@Composable internal fun vodTimelineContent() {}
@Composable internal fun vodPlotContent() {}
@Composable internal fun vodSnapshotContent() {}
@Composable internal fun vodSuccessContent() {}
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
