/*
 * Defines the app's fixed colours as Compose Color values built from 0xAARRGGBB literals, where
 * the top byte is alpha and FF means fully opaque. Theme.kt feeds some of them into its light and
 * dark Material colour schemes. Several names share one hex value but are separate vals, so
 * changing one leaves its twins unchanged.
 */
package com.telmera.ve.ui.theme

import androidx.compose.ui.graphics.Color

val primaryBlue = Color(0xFF0088CE)
val brandRed = Color(0xFFEE0000)
val redLimit = Color(0xFFD52B1E)
val onBackgroundVariantGray = Color(0xFF747676)
val backgroundVariantGray = Color(0xFFF6F6F6)
val unselectedFeedbackComponent = Color(0xFF747474)
val generalGreen = Color(0xFF00AC3E)
/**
 * Same value as primaryBlue and filtersDriversColor.
 */
val progressVideoThumb = Color(0xFF0088CE)
val progressVideo = Color.Black
/**
 * Alpha 0x1A is 26/255, so this is black at about 10% opacity.
 */
val progressVideoBackground = Color(0x1A000000)

/**
 * eventCritical repeats redLimit's value, and eventMinor below repeats generalGreen's.
 */
val eventCritical = Color(0xFFD52B1E)
val eventModerate = Color(0xFFF8A200)
val eventMajor = Color(0xFFED7000)
val eventMinor = Color(0xFF00AC3E)
val eventInvalid = Color(0xFF000000)

val safetyScoreRed = Color(0xFFC44904)
val safetyScoreGreen = Color(0xFF008331)

val infoButtonGrey = Color(0xFFD8DADA)

val ButtonBackgroundPressed = Color(0xFFB5B5B5)
/**
 * Same ARGB value as backgroundVariantGray; the lowercase f does not change the hex literal.
 */
val MenuPreselectedGrey = Color(0xFfF6F6F6)
val yellowStar = Color(0xFFF8A200)
/**
 * copy(0.4f) keeps black's RGB and sets alpha to 0.4, giving a 40% opaque scrim.
 */
val speedSurface: Color = Color.Black.copy(0.4f)
/**
 * An alpha byte of 0x80 is 128/255, about 50% opacity, over the redLimit hue.
 */
val speedOverLimitSurface: Color = Color(0x80D52B1E)

val filtersDriversColor: Color = Color(0xFF0088CE)
/**
 * Same orange as eventMajor.
 */
val filtersVehiclesColor: Color = Color(0xFFED7000)

val orangeError = Color(0xFFB95319)
val OrangeErrorContainer = Color(0xFFFFECDF)
val OnSurfaceVariant = Color(0xFF6F7171)
val SecondaryContainerDark = Color(0xFF1B1D1F)

val ErrorDark: Color = Color(0xFFFF8027)
val ErrorContainerDark: Color = Color(0xFF561701)

val SurfaceDimDark: Color = Color(0xFF333333)
val OnSurfaceVariantDark: Color = Color(0xFFA7A7A7)

val HighlightedGraphGrey = Color(0xFFE6E6E7)

val inlineMessageInformative = Color(0xFFE3F2FD)
val inlineMessageSuccess = Color(0xFFDCF5E6)
val inlineMessageWarning = Color(0xFFFFF9DE)
val inlineMessageError = Color(0xFFFFECE0)
val InlineMessageIconWarning = Color(0xFFFED60E)
