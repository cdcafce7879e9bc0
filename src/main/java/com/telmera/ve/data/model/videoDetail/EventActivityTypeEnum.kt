/*
 * Activity types keyed by numeric id, with reverse lookup from id.
 */
package com.telmera.ve.data.model.videoDetail

enum class EventActivityTypeEnum(val id: Int) {
    Note(1),
    CoachingStatus(2),
    VideoWatched(3),
    VideoStarred(4),
    VideoDownloaded(5),
    ClassificationUpdated(6),
    EventDismissed(7),

    ;

    companion object {
        /**
         * Returns null for unknown ids such as 0 or 8.
         */
        fun getFromId(id: Int) = entries.firstOrNull { it.id == id }
    }
}
