/*
 * Provides the navigation destination content for the filter categories start screen. Its reset
 * callback restores the view model's default filters and logs a reset event.
 */
package com.telmera.ve.ui.component.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.ui.screen.filtersCategories.FiltersCategoriesInitScreen
import com.telmera.ve.ui.viewModel.EventQueryRequestViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FiltersCategoriesResetContent(
    private val coroutineScope: CoroutineScope,
    private val eventQueryRequestViewModel: EventQueryRequestViewModel
) : @Composable
AnimatedContentScope.(backStackEntry: NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        FiltersCategoriesInitScreen(
            onResetFilter = {
                coroutineScope.launch(Dispatchers.IO) {
                    eventQueryRequestViewModel.resetFiltersToDefault()
                }
                VideoAnalytics.logEvent(AppAnalyticsEvent.FilterCategoryResetFilter)
            }
        )
    }
}
