/*
 * Builds a dark and a light Material 3 colour scheme from the Color.kt constants plus plain black
 * and white, and MainTheme picks one of them. darkTheme defaults to false and nothing here reads
 * the system setting, so a caller must pass true to get the dark scheme. Both schemes share the
 * Typography from Type.kt.
 */
package com.telmera.ve.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Primary is white on black, so primary-coloured elements show as plain contrast. brandRed and
 * primaryBlue stay the secondary and tertiary accents in both modes. Colour roles not listed keep
 * darkColorScheme's defaults.
 */
@Suppress("HardCodedColor")
private val DarkColorPalette = darkColorScheme(
    background = Color.Black,
    onBackground = Color.White,
    primary = Color.White,
    onPrimary = Color.Black,
    primaryContainer = Color.Black,
    onPrimaryContainer = Color.White,
    secondary = brandRed,
    onSecondary = Color.White,
    secondaryContainer = SecondaryContainerDark,
    onSecondaryContainer = Color.Black,
    tertiary = primaryBlue,
    onTertiary = Color.White,
    tertiaryContainer = Color.White,
    onTertiaryContainer = Color.Black,
    error = ErrorDark,
    onError = Color.Black,
    errorContainer = ErrorContainerDark,
    onErrorContainer = Color.White,
    surfaceDim = SurfaceDimDark,
    surface = Color.Black,
    surfaceBright = SecondaryContainerDark,
    surfaceContainerLowest = Color.Black,
    surfaceContainerLow = SecondaryContainerDark,
    surfaceContainer = SecondaryContainerDark,
    surfaceContainerHigh = SecondaryContainerDark,
    surfaceContainerHighest = SurfaceDimDark,
    onSurface = Color.White,
    onSurfaceVariant = OnSurfaceVariantDark,
    outlineVariant = SurfaceDimDark,
)

/**
 * Swaps black and white for primary, tertiaryContainer and the surfaces. onSecondary is black here
 * but white in the dark scheme, so text on brandRed changes colour between modes.
 */
@Suppress("HardCodedColor", "LongMethod")
private val LightColorPalette = lightColorScheme(
    background = Color.White,
    onBackground = Color.Black,
    primary = Color.Black,
    onPrimary = Color.White,
    primaryContainer = Color.White,
    onPrimaryContainer = Color.Black,
    secondary = brandRed,
    onSecondary = Color.Black,
    secondaryContainer = MenuPreselectedGrey,
    onSecondaryContainer = Color.Black,
    tertiary = primaryBlue,
    onTertiary = Color.White,
    tertiaryContainer = Color.Black,
    onTertiaryContainer = Color.White,
    error = orangeError,
    onError = Color.White,
    errorContainer = OrangeErrorContainer,
    onErrorContainer = Color.Black,
    surfaceDim = infoButtonGrey,
    surface = Color.White,
    surfaceBright = MenuPreselectedGrey,
    surfaceContainerLowest = Color.White,
    surfaceContainerLow = MenuPreselectedGrey,
    surfaceContainer = MenuPreselectedGrey,
    surfaceContainerHigh = MenuPreselectedGrey,
    surfaceContainerHighest = infoButtonGrey,
    onSurface = Color.Black,
    onSurfaceVariant = OnSurfaceVariant,
    outlineVariant = infoButtonGrey
)

@Composable
fun MainTheme(darkTheme: Boolean = false, content: @Composable() () -> Unit) {
    // Both palettes are top-level vals built once, so each recomposition only picks one of them.
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColorPalette else LightColorPalette,
        typography = Typography,
        content = content
    )
}
