/*
 * Bundles four Compose previews into one annotation, so any composable marked with it renders in
 * light mode, dark mode, a wide automotive screen and the Spanish locale, all on fixed devices.
 */
package com.telmera.selfinstall.ui

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    name = LIGHT_MODE_PREVIEW_NAME,
    locale = "en",
    device = Devices.PIXEL_5,
)
@Preview(
    name = DARK_MODE_PREVIEW_NAME,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    locale = "en",
    device = Devices.PIXEL_5,
)
/**
 * The landscape look comes from the wide automotive device, not from an orientation setting.
 */
@Preview(
    name = LANDSCAPE_MODE_PREVIEW_NAME,
    locale = "en",
    device = Devices.AUTOMOTIVE_1024p,
)
@Preview(
    name = LOCALIZED_MODE_PREVIEW_NAME,
    locale = "es",
    device = Devices.PIXEL_5,
)
annotation class ExhaustivePreview

private const val LIGHT_MODE_PREVIEW_NAME = "1 Light Mode"

private const val DARK_MODE_PREVIEW_NAME = "2 Dark Mode"

private const val LANDSCAPE_MODE_PREVIEW_NAME = "3 Landscape Mode"

private const val LOCALIZED_MODE_PREVIEW_NAME = "3 Localized Mode"
