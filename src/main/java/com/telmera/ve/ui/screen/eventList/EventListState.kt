/*
 * Immutable state for the event list screen, with defaults giving an unfiltered standalone view
 * with audio, VOD and coaching off.
 */
package com.telmera.ve.ui.screen.eventList

import com.telmera.ve.data.model.videoDetail.TagEventEnum
import com.telmera.ve.domain.access.VideoHostTypeEnum

/**
 * Change it with copy() so each instance stays immutable.
 */
data class EventListState(
    val currentUsableTagForSubscription: List<TagEventEnum> = emptyList(),
    val audioEnabled: Boolean = false,
    val vodEnabled: Boolean = false,
    val coachingEnabled: Boolean = false,
    val isFiltered: Boolean = false,
    val userType: VideoHostTypeEnum = VideoHostTypeEnum.Standalone
)
