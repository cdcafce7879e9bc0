/*
 * Defines the app's fixed palette as Compose colors, each an ARGB literal whose top byte is alpha.
 * Several names share a value, such as the blue used for primary, the video thumb and driver
 * filters.
 */
package com.telmera.ve.compose.ui.theme

import androidx.compose.ui.graphics.Color

val PrimaryBlue = Color(0xFF0088CE)

val RedLimit = Color(0xFFD52B1E)

val OnBackgroundVariantGray = Color(0xFF747676)
val BackgroundVariantGray = Color(0xFFF4F4F4)
val UnselectedFeedbackComponent = Color(0xFF747474)

val ProgressVideoThumb = Color(0xFF0088CE)
val ProgressVideo = Color.Black
/**
 * Alpha 0x1A is 26 of 255, so this is black at about 10% opacity.
 */
val ProgressVideoBackground = Color(0x1A000000)

val EventCritical = Color(0xFFD52B1E)
val EventModerate = Color(0xFFF8A200)
val EventMajor = Color(0xFFED7000)
val EventMinor = Color(0xFF00AC3E)
val EventInvalid = Color(0xFF000000)

val InfoButtonGrey = Color(0xFFD8DADA)
val ButtonBackgroundPressed = Color(0xFFB5B5B5)

val YellowStar = Color(0xFFF8A200)

val SpeedSurface = Color.Black.copy(alpha = 0.3f)
/**
 * The same red as RedLimit, with alpha 0x80 giving about 50% opacity.
 */
val SpeedOverLimitSurface = Color(0x80D52B1E)

val FiltersDriversColor = Color(0xFF0088CE)
val FiltersVehiclesColor = Color(0xFFED7000)
val FiltersGroupsColor = Color(0xFF00AC3E)
