/*
 * Builds the theme's Material 3 Typography by passing each of the fifteen display, headline,
 * title, body and label slots through vzcTextStyle. Every style therefore gets the same font
 * family and the same default weight and letter spacing unless a slot sets its own. No slot passes
 * a font family, so all fifteen use generic SansSerif.
 */
package com.telmera.composeComponents.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Line height is 4 to 8 sp larger than font size in every slot. For example, headlineSmall is 24
 * sp on 32 sp and labelMedium is 12 sp on 16 sp. Only displayLarge has negative letter spacing.
 * Medium weight is used by titleMedium, titleSmall and all three label slots, and every other slot
 * stays Normal.
 */
val VzcTypography = Typography(
    /**
     *  Display
     */
    displayLarge = vzcTextStyle(
        fontSize = 57.sp,
        lineHeight = 64.sp,
        letterSpacing = -0.2.sp
    ),
    displayMedium = vzcTextStyle(
        fontSize = 45.sp,
        lineHeight = 52.sp
    ),
    displaySmall = vzcTextStyle(
        fontSize = 36.sp,
        lineHeight = 44.sp
    ),

    /**
     *  Headline
     */
    headlineLarge = vzcTextStyle(
        fontSize = 32.sp,
        lineHeight = 40.sp
    ),
    headlineMedium = vzcTextStyle(
        fontSize = 28.sp,
        lineHeight = 36.sp
    ),
    headlineSmall = vzcTextStyle(
        fontSize = 24.sp,
        lineHeight = 32.sp
    ),

    /**
     *  Title
     */
    titleLarge = vzcTextStyle(
        fontSize = 22.sp,
        lineHeight = 28.sp
    ),
    titleMedium = vzcTextStyle(
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.2.sp,
        fontWeight = FontWeight.Medium
    ),
    titleSmall = vzcTextStyle(
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.1.sp,
        fontWeight = FontWeight.Medium
    ),

    /**
     *  Body
     */
    bodyLarge = vzcTextStyle(
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp
    ),
    bodyMedium = vzcTextStyle(
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.2.sp
    ),
    bodySmall = vzcTextStyle(
        fontSize = 12.sp,
        lineHeight = 16.sp,
        letterSpacing = 0.4.sp
    ),

    /**
     *  Label
     */
    labelLarge = vzcTextStyle(
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.1.sp,
        fontWeight = FontWeight.Medium
    ),
    labelMedium = vzcTextStyle(
        fontSize = 12.sp,
        lineHeight = 16.sp,
        letterSpacing = 0.5.sp,
        fontWeight = FontWeight.Medium
    ),
    labelSmall = vzcTextStyle(
        fontSize = 11.sp,
        lineHeight = 16.sp,
        letterSpacing = 0.5.sp,
        fontWeight = FontWeight.Medium
    )
)

/**
 * Fills in 0.sp letter spacing, Normal weight and SansSerif when a caller leaves them out. For
 * example, displayMedium becomes 45 sp Normal SansSerif text on a 52 sp line. Because fontFamily
 * is typed GenericFontFamily, only generic families such as FontFamily.Serif can be passed here,
 * not a family built from font files.
 */
private fun vzcTextStyle(
    fontSize: TextUnit,
    lineHeight: TextUnit,
    letterSpacing: TextUnit = 0.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    fontFamily: GenericFontFamily = FontFamily.SansSerif,
) = TextStyle(
    fontSize = fontSize,
    fontWeight = fontWeight,
    fontFamily = fontFamily,
    lineHeight = lineHeight,
    letterSpacing = letterSpacing
)
