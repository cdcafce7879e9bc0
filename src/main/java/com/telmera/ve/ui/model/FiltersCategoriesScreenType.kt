/*
 * Two constants that choose whether the filter categories screen lists vehicles or drivers.
 */
package com.telmera.ve.ui.model

enum class FiltersCategoriesScreenType {
    Vehicles,
    Drivers
}
