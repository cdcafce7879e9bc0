/*
 * Declares package-level compile-time constants: string keys named as extras, one request code and
 * one minimum value; being const, their values are inlined at each Kotlin use site.
 */
package com.telmera.ve.ui.eventDetail

const val CURRENT_EVENT_EXTRA = "current_event_extra"
const val ENABLE_STORAGE_REQUEST_CODE = 103
const val EVENT_DETAIL_ACTIVITY_EXTRA = "EventDetailActivityExtra"
const val EVENT_DETAIL_ACTIVITY_EXTRA_NOTIFICATION_FLAG = "EnteredFromNotification"
const val EVENT_DETAIL_ACTIVITY_EXTRA_VIDEOS = "EventDetailActivityVideosExtra"
const val EVENT_DETAIL_VIDEO_FILENAME_EXTRA = "EventDetailActivityFileNameExtra"
const val EVENT_DETAIL_VIDEO_URL_EXTRA = "EventDetailActivityVideoUrlExtra"
const val MIN_TRACKING_POINTS_VALUE = 4
