/*
 * Holds the position of the JSON payload within a fleet push message's data values.
 */
package com.telmera.videoexperience.notifications

const val FLEET_NOTIFICATION_JSON_INDEX = 2
