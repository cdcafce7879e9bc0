/*
 * The two user actions the filters screen sends to onEvent.
 */
package com.telmera.ve.ui.screen.filtersCategories

sealed interface FiltersCategoriesEvent {
    data object OnScreenLaunch : FiltersCategoriesEvent
    data object OnResetFilters : FiltersCategoriesEvent
}
