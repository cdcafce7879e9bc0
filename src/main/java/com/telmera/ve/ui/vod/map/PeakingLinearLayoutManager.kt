/*
 * Lays out a horizontal or vertical list in which each item takes 70% of the list's padded space
 * along the scroll axis, so the next item stays partly visible. All three layout-param factories
 * pass the params from super through one scaling helper, so every child gets the same size.
 */
package com.telmera.ve.ui.vod.map

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PeakingLinearLayoutManager @JvmOverloads constructor(
    context: Context?,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Share of the padded space each item takes: a 1000 px wide list with 40 px padding on each
     * side gives items (1000 − 80) × 0.7 = 644 px wide.
     */
    private val ratio = 0.7f

    private fun getHorizontalSpace(): Int {
        return width - paddingStart - paddingEnd
    }

    private fun getVerticalSpace(): Int {
        return height - paddingTop - paddingBottom
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val default = super.generateDefaultLayoutParams()
        return scaledLayoutParams(default)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        val default = super.generateLayoutParams(lp)
        return scaledLayoutParams(default)
    }

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        val default = super.generateLayoutParams(c, attrs)
        return scaledLayoutParams(default)
    }

    /**
     * Changes only the scroll-axis dimension and keeps the cross-axis size from super. Sizes use
     * the manager's width and height at the moment the params are generated.
     */
    private fun scaledLayoutParams(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {

        when (orientation) {
            HORIZONTAL -> layoutParams.width = (getHorizontalSpace() * ratio).toInt()
            VERTICAL -> layoutParams.height = (getVerticalSpace() * ratio).toInt()
        }

        return layoutParams
    }
}
