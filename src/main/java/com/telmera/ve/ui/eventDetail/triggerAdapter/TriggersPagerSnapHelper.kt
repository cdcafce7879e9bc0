/*
 * Snaps a RecyclerView one page per fling and publishes the page position computed for each fling
 * through LiveData, so observers can follow the current page.
 */
package com.telmera.ve.ui.eventDetail.triggerAdapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class TriggersPagerSnapHelper(_recyclerViewLayoutManager: RecyclerView.LayoutManager) : PagerSnapHelper() {

    /**
     * Must be the layout manager attached to the snapped RecyclerView, or the computed positions
     * will not match its items.
     */
    val recyclerViewLayoutManager: RecyclerView.LayoutManager = _recyclerViewLayoutManager

    protected val _triggerPageIndicatorLiveData = MutableLiveData<Int>()
    val triggerPageIndicatorLiveData: LiveData<Int>
        get() = _triggerPageIndicatorLiveData

    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        val snapInAction = super.onFling(velocityX, velocityY)
        // Posted on every fling, even when super.onFling returns false; postValue delivers later
        // on the main thread, and the value may be RecyclerView.NO_POSITION.
        _triggerPageIndicatorLiveData.postValue(super.findTargetSnapPosition(
            recyclerViewLayoutManager, velocityX, velocityY))
        return snapInAction
    }

}
