/*
 * Lays out RecyclerView items as LinearLayoutManager does, but sizes every child to 70% of the
 * padded space along the scroll axis, so part of the next item stays visible. All three
 * layout-params factories pass their result through scaledLayoutParams. That method overwrites the
 * width for horizontal layouts and the height for vertical ones.
 */
package com.telmera.selfinstall.ui.installGuide

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PeekingLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * This is the fraction of the padded parent size that each child gets along the scroll axis.
     */
    private val ratio = 0.7f

    private fun getHorizontalSpace(): Int {
        return width - paddingEnd - paddingStart
    }

    private fun getVerticalSpace(): Int {
        return height - paddingTop - paddingBottom
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return scaledLayoutParams(super.generateDefaultLayoutParams())
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return scaledLayoutParams(super.generateLayoutParams(lp))
    }

    override fun generateLayoutParams(c: Context, attrs: AttributeSet?): RecyclerView.LayoutParams {
        return scaledLayoutParams(super.generateLayoutParams(c, attrs))
    }

    /**
     * The available space is the parent size minus its padding. For example, a horizontal list
     * 1000 px wide with 40 px padding on each side gives (920 × 0.7).toInt() = 644 px per item.
     */
    private fun scaledLayoutParams(layoutParams: RecyclerView.LayoutParams):
        RecyclerView.LayoutParams {
        // Any other orientation value leaves the params unchanged, because this when has no else
        // branch.
        when (orientation) {
            HORIZONTAL -> {
                layoutParams.width = (getHorizontalSpace() * ratio).toInt()
            }

            RecyclerView.VERTICAL -> {
                layoutParams.height = (getVerticalSpace() * ratio).toInt()
            }
        }
        return layoutParams
    }
}
