/*
 * Defines the light and dark Material 3 color schemes that VzcTheme switches between, assigning
 * each color role a value from VzcColors. Roles left out here keep the defaults of
 * lightColorScheme and darkColorScheme. Both schemes are top-level values, so each is built once
 * and shared by every VzcTheme call.
 */
package com.telmera.composeComponents.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme

/**
 * Primary and primaryContainer are both black, and background, surface and surfaceVariant are all
 * white, so components that use either member of these groups look the same. Outline and
 * outlineVariant are both gray (0xFFE0E0E0).
 */
val LightCustomColorScheme = lightColorScheme(
    primary = VzcColors.black,
    onPrimary = VzcColors.white,
    primaryContainer = VzcColors.black,
    onPrimaryContainer = VzcColors.white,
    inversePrimary = VzcColors.middleBlue,

    secondary = VzcColors.red,
    onSecondary = VzcColors.white,
    secondaryContainer = VzcColors.extraLightRed,
    onSecondaryContainer = VzcColors.extraDarkRed,

    tertiary = VzcColors.blue,
    onTertiary = VzcColors.white,
    tertiaryContainer = VzcColors.extraLightBlue,
    onTertiaryContainer = VzcColors.extraDarkBlue,

    background = VzcColors.white,
    onBackground = VzcColors.black,
    surface = VzcColors.white,
    onSurface = VzcColors.nearBlack,
    surfaceVariant = VzcColors.white,
    onSurfaceVariant = VzcColors.black,

    inverseSurface = VzcColors.nearBlack,
    inverseOnSurface = VzcColors.white,

    error = VzcColors.orange,
    onError = VzcColors.white,
    errorContainer = VzcColors.extraLightOrange,
    onErrorContainer = VzcColors.extraDarkOrange,

    outline = VzcColors.gray,
    outlineVariant = VzcColors.gray
)

/**
 * Primary flips to white on black here. Because onSurface is gray (0xFFE0E0E0) and not white, text
 * drawn on surfaces is slightly dimmer than text drawn on the codGray background. Error uses
 * neonCarrot, which is lighter than the light scheme's orange.
 */
val DarkCustomColorScheme = darkColorScheme(
    primary = VzcColors.white,
    onPrimary = VzcColors.black,
    primaryContainer = VzcColors.white,
    onPrimaryContainer = VzcColors.black,
    inversePrimary = VzcColors.deepCerulean,

    secondary = VzcColors.red,
    onSecondary = VzcColors.extraDarkRed,
    secondaryContainer = VzcColors.darkRed,
    onSecondaryContainer = VzcColors.extraLightRed,

    tertiary = VzcColors.middleBlue,
    onTertiary = VzcColors.extraDarkBlue,
    tertiaryContainer = VzcColors.darkBlue,
    onTertiaryContainer = VzcColors.extraLightBlue,

    background = VzcColors.codGray,
    onBackground = VzcColors.white,
    surface = VzcColors.codGray,
    onSurface = VzcColors.gray,
    surfaceVariant = VzcColors.codGray,
    onSurfaceVariant = VzcColors.concrete,

    inverseSurface = VzcColors.white,
    inverseOnSurface = VzcColors.nearBlack,

    error = VzcColors.neonCarrot,
    onError = VzcColors.extraDarkOrange,
    errorContainer = VzcColors.darkOrange,
    onErrorContainer = VzcColors.extraLightOrange,

    outline = VzcColors.boulder,
    outlineVariant = VzcColors.boulder
)
