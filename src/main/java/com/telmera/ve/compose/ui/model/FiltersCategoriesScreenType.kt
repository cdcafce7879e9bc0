/*
 * Names the three category filter screens: groups, vehicles and drivers.
 */
package com.telmera.ve.compose.ui.model

enum class FiltersCategoriesScreenType {
    Groups,
    Vehicles,
    Drivers;
}
