/*
 * Test tag strings for locating the no-connection screen's container and image.
 */
package com.telmera.selfinstall.ui.noConnection

object NoConnectionScreenTag {
    const val SCREEN_CONTAINER = "noConnectionScreen"
    const val NO_CONNECTION_IMAGE = "noConnectionImage"
}
