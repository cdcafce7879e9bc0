/*
 * Sets the theme's corner radii, which grow from 4.dp for extraSmall to 28.dp for extraLarge. A
 * component gets its rounding from the shape slot it reads.
 */
package com.telmera.composeComponents.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val VzcShapes = Shapes(
    extraSmall = RoundedCornerShape(4.dp),
    small = RoundedCornerShape(8.dp),
    medium = RoundedCornerShape(12.dp),
    large = RoundedCornerShape(16.dp),
    extraLarge = RoundedCornerShape(28.dp)
)
