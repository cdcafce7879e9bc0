/*
 * Two viewed states, each holding the string resource id of its display label.
 */
package com.telmera.ve.data.model.videoDetail

import com.telmera.ve.R

enum class ViewedStatus(val title: Int) {
    Viewed(R.string.event_classification_viewed),
    UnViewed(R.string.event_classification_unviewed)
}
