/*
 * Orders items ascending by HdeTrackingTag.startSecond via compareValues; any item that is not an
 * HdeTrackingTag throws ClassCastException.
 */
package com.telmera.ve.ui.eventDetail

import com.telmera.ve.network.eventDetail.HdeTrackingTag

import java.util.Comparator

import kotlin.comparisons.compareValues

class StartSecondComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T) = compareValues(
        (o1 as HdeTrackingTag).startSecond,
        (o2 as HdeTrackingTag).startSecond
    )
}
