/*
 * Overrides three Material 3 corner sizes, with large left square; extraSmall and extraLarge keep
 * the library defaults.
 */
package com.telmera.ve.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(0.dp)
)
