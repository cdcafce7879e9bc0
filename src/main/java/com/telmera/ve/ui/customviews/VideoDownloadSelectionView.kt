/*
 * A card that works as a checkable toggle. Each click flips a private checked flag, reports the
 * new value to an optional Boolean listener and then runs the normal View click handling. When the
 * card is checked, state_checked is merged into its drawable state, so the selector background can
 * draw checked cards differently.
 */
package com.telmera.ve.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.cardview.widget.CardView
import com.telmera.ve.R

class VideoDownloadSelectionView : CardView, Checkable {

    private var onClickListener: OnClickListener? = null

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private var checked = false

    /**
     * Every constructor calls this. It inflates the layout into the card itself and starts the
     * card unchecked.
     */
    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.video_download_selection_layout, this, true)
        isClickable = true
        isChecked = false
        setBackgroundResource(R.drawable.card_view_background_selector)
    }

    /**
     * The +1 reserves the slot that mergeDrawableStates fills with state_checked when the card is
     * checked.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * The flag flips before the listener runs, so onClick gets the new value: a card that was
     * unchecked reports onClick(true).
     */
    override fun performClick(): Boolean {
        toggle()
        onClickListener?.onClick(isChecked)
        return super.performClick()
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    /**
     * Unlike setChecked, this also rebuilds the drawable state, so the background shows the
     * cleared flag.
     */
    fun uncheckView() {
        checked = false
        refreshDrawableState()
    }

    override fun toggle() {
        isChecked = !checked
        invalidate()
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    /**
     * This takes the class's own listener type, so it overloads View.setOnClickListener. Only one
     * listener is kept.
     */
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onClick(checked: Boolean)
    }
}
