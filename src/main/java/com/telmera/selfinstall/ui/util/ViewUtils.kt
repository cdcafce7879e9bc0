/*
 * Computes horizontal positions from views' x and width, in their parent's coordinates.
 */
package com.telmera.selfinstall.ui.util

import android.view.View

/**
 * For example, a first view at x 0 with width 100 and a second view at x 200 give a gap midpoint
 * of 150, minus arrowMidWidth.
 */
fun getMidPosXInBetweenViews(firstView: View, secondView: View, arrowMidWidth: Int): Float {
    return (firstView.run { x + width } + secondView.x) / 2 - arrowMidWidth
}

fun getMidPosXOfView(view: View): Float {
    return view.x + view.width / 2
}
