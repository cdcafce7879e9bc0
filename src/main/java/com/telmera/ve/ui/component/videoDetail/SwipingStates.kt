/*
 * Names the two swipe states, expanded and collapsed.
 */
package com.telmera.ve.ui.component.videoDetail

enum class SwipingStates {
    EXPANDED,
    COLLAPSED
}
