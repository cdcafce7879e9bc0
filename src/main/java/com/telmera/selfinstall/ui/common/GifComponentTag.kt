/*
 * Holds the test tag string that GifComponent puts on its image.
 */
package com.telmera.selfinstall.ui.common

object GifComponentTag {
    const val GIF_IMAGE = "gifComponentImage"
}
