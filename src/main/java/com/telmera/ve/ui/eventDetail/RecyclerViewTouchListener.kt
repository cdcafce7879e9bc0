/*
 * The MotionEvent is passed unchanged, so coordinates relative to the touched view are read as the
 * RecyclerView's own, and its result becomes this listener's.
 */
package com.telmera.ve.ui.eventDetail

import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Forwards every touch event to the given RecyclerView.
 */
internal class RecyclerViewTouchListener(private val recyclerView: RecyclerView) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return recyclerView.dispatchTouchEvent(event)
    }
}
