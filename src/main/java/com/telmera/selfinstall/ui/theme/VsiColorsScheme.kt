/*
 * Maps the VsiColors palette onto Material 3 colour roles in two schemes, one light and one dark.
 * VsiTheme chooses between them with its resolved dark-mode flag. The dark scheme mostly swaps
 * black and white against the light one, keeps the same vivid red for secondary, and uses a
 * lighter blue and orange for tertiary and error. Roles not passed to the builders keep the
 * library defaults.
 */
package com.telmera.selfinstall.ui.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme

val LightCustomColorScheme = lightColorScheme(
    primary = VsiColors.black,
    onPrimary = VsiColors.white,
    primaryContainer = VsiColors.white,
    onPrimaryContainer = VsiColors.black,
    secondary = VsiColors.vividRed,
    onSecondary = VsiColors.black,
    secondaryContainer = VsiColors.white,
    onSecondaryContainer = VsiColors.black,
    tertiary = VsiColors.blue36,
    onTertiary = VsiColors.white,
    tertiaryContainer = VsiColors.black,
    onTertiaryContainer = VsiColors.white,
    error = VsiColors.brown,
    onError = VsiColors.white,
    errorContainer = VsiColors.orange94,
    onErrorContainer = VsiColors.black,
    surfaceDim = VsiColors.grey85,
    surface = VsiColors.white,
    surfaceVariant = VsiColors.white,
    surfaceBright = VsiColors.grey95,
    surfaceContainerLowest = VsiColors.white,
    surfaceContainerLow = VsiColors.grey95,
    surfaceContainer = VsiColors.grey95,
    surfaceContainerHigh = VsiColors.grey95,
    surfaceContainerHighest = VsiColors.grey85,
    onSurface = VsiColors.black,
    onSurfaceVariant = VsiColors.grey44,
    inverseSurface = VsiColors.black,
    inverseOnSurface = VsiColors.white,
    inversePrimary = VsiColors.white,
    outline = VsiColors.grey44,
    outlineVariant = VsiColors.grey85,
    scrim = VsiColors.black,
    background = VsiColors.white,
    onBackground = VsiColors.black
)

/**
 * Mirrors the light scheme role by role, for example primary white with onPrimary black where
 * light has black with white. Scrim and secondary are the exceptions and keep the same colour in
 * both schemes.
 */
val DarkCustomColorScheme = darkColorScheme(
    primary = VsiColors.white,
    onPrimary = VsiColors.black,
    primaryContainer = VsiColors.black,
    onPrimaryContainer = VsiColors.white,
    secondary = VsiColors.vividRed,
    onSecondary = VsiColors.white,
    secondaryContainer = VsiColors.grey11,
    onSecondaryContainer = VsiColors.white,
    tertiary = VsiColors.blue46,
    onTertiary = VsiColors.white,
    tertiaryContainer = VsiColors.white,
    onTertiaryContainer = VsiColors.black,
    error = VsiColors.orange58,
    onError = VsiColors.black,
    errorContainer = VsiColors.orange17,
    onErrorContainer = VsiColors.white,
    surfaceDim = VsiColors.grey20,
    surface = VsiColors.black,
    surfaceVariant = VsiColors.black,
    surfaceBright = VsiColors.grey11,
    surfaceContainerLowest = VsiColors.black,
    surfaceContainerLow = VsiColors.grey11,
    surfaceContainer = VsiColors.grey11,
    surfaceContainerHigh = VsiColors.grey11,
    surfaceContainerHighest = VsiColors.grey20,
    onSurface = VsiColors.white,
    onSurfaceVariant = VsiColors.grey65,
    inverseSurface = VsiColors.white,
    inverseOnSurface = VsiColors.black,
    inversePrimary = VsiColors.black,
    outline = VsiColors.grey65,
    outlineVariant = VsiColors.grey20,
    scrim = VsiColors.black,
    background = VsiColors.black,
    onBackground = VsiColors.white
)
