/*
 * Holds the placeholder label that is measured to size the playback time bubble.
 */
package com.telmera.ve.ui.eventDetail.speedgraph

const val TIMELINE_LABEL_TEXT = " XX:XX:XX "
