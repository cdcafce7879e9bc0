/*
 * The two end positions a swipeable layout can settle in: fully expanded or collapsed.
 */
package com.telmera.ve.compose.ui.component.videoDetail

enum class SwipingStates {
    EXPANDED,
    COLLAPSED
}
