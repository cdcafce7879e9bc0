/*
 * Maps the viewed and unviewed states to their display string resources.
 */
package com.telmera.ve.compose.domain.videoDetail.model

import com.telmera.ve.R

enum class ViewedStatus(val title: Int) {
    Viewed(R.string.event_classification_viewed),
    UnViewed(R.string.event_classification_unviewed),
}
