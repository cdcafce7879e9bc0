/*
 * Holds the selected driver and vehicle ids; null means nothing is stored.
 */
package com.telmera.ve.ui.screen.filtersCategories

data class FiltersCategoriesState(
    val driversSelected: List<Int>? = null,
    val vehiclesSelected: List<Int>? = null
)
