package com.telmera.selfinstall.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * Design-system values the self-install screens read by name: the neutral text colour and the
 * type scale of the theme in use (VsiTheme sets it).
 */
object VzcTheme {
    val colors = VzcThemeColors

    /**
     * Because this is a getter, it reads whichever MaterialTheme is current where it is called.
     * ReadOnlyComposable lets it do that without a restart group.
     */
    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography
}

object VzcThemeColors {
    val neutral16: Color = VsiColors.grey20
}

val Grey700: Color = Color(0xFF616161)
