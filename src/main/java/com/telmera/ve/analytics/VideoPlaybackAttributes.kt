/*
 * Declares one internal string key for a video playback classification attribute.
 */
package com.telmera.ve.analytics

internal const val VIDEO_PLAYBACK_CLASSIFICATION_ATTRIBUTE =
    "video_playback_event_classification_attr"
