/*
 * Builds TextViews for a vertical bullet list in a LinearLayout. Each TextView shows a start-side
 * bullet drawable, white text from a string resource and a large bottom margin between items.
 */
package com.telmera.selfinstall.ui.util

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telmera.selfinstall.R

/**
 * Holds the context used for resources and views; the bullet drawable resource can be overridden
 * per factory.
 */
internal class BulletTextViewFactory(
    private val context: Context,
    private val bulletDrawable: Int = R.drawable.welcome_bullet_point
) {

    private val ignoredMargin = 0

    fun bulletPointTextView(
        currentPosition: Int = 0,
        bulletListSize: Int,
        stringResource: Int
    ): TextView {
        // Only the item whose position equals the list size gets no bottom margin. With size 3 and
        // positions 1 to 3, only item 3 gets 0; with positions 0 to 2, every item keeps the
        // margin.
        val bottomMargin = if (currentPosition != bulletListSize) {
            context.resources.getDimension(R.dimen.margin_large).toInt()
        } else {
            0
        }

        return TextView(context).apply {
            val drawable = ContextCompat.getDrawable(context, bulletDrawable)?.apply {
                setBounds(ignoredMargin, ignoredMargin, intrinsicWidth, intrinsicHeight)
            }
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(ignoredMargin, ignoredMargin, ignoredMargin, bottomMargin)
            }
            compoundDrawablePadding = context.resources.getDimension(R.dimen.margin_large).toInt()
            // The bullet goes in the start slot, so it sits left in left-to-right layouts and
            // right in right-to-left ones. If the drawable lookup returns null, no bullet is
            // drawn.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.csi_white
                )
            )
            this.setText(stringResource)
        }
    }
}
