/*
 * Holds the test tag the screen puts on its Scaffold root.
 */
package com.telmera.selfinstall.ui.serialnumberinfo

internal object SerialNumberInfoScreenTag {
    internal const val SCREEN_CONTAINER: String = "serialNumberInfoScreen"
}
