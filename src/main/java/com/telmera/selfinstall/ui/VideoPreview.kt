/*
 * Combines two Compose previews, a portrait phone and a tablet in its own orientation, into one
 * annotation.
 */
package com.telmera.selfinstall.ui

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    name = "Portrait",
    locale = "en",
    device = Devices.PIXEL_5,
)
@Preview(
    name = "System Orientation",
    locale = "en",
    device = Devices.TABLET,
)
annotation class VideoPreview
