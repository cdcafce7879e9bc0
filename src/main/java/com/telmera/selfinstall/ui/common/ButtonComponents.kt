/*
 * Defines three full-width 48dp buttons, primary, elevated secondary and text-style tertiary, that
 * wrap the Vzc button composables and share the same parameters and the same label style. Each one
 * takes an optional modifier, a label, an enabled flag and a click handler, and passes them
 * straight to its underlying Vzc button.
 */
package com.telmera.selfinstall.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telmera.composeComponents.components.buttons.VzcButton
import com.telmera.composeComponents.components.buttons.VzcElevatedButton
import com.telmera.composeComponents.components.buttons.VzcTextButton
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Renders PrimaryButton inside VsiTheme with a sample label and an empty click handler.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun PrimaryButtonPreview() {
    VsiTheme {
        PrimaryButton(
            text = "Primary button",
            onClick = {},
        )
    }
}

@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Modifier is applied after the caller's, so height 48dp and full width always override any
    // size the caller set. The click wrapper is remembered keyed on onClick, so it is rebuilt
    // whenever the caller passes a new handler.
    VzcButton(
        modifier = modifier
            .height(48.dp)
            .fillMaxWidth(),
        enabled = enabled,
        onClick = remember(onClick) { { onClick() } },
    ) {
        // The label uses titleMedium with only letter spacing of 1.25sp and line height of 22sp
        // overridden, and the other two buttons use the same style.
        Text(
            text = text,
            style = MaterialTheme.typography.titleMedium.copy(
                letterSpacing = 1.25.sp,
                lineHeight = 22.sp
            )
        )
    }
}

@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Only the resting elevation is set to 2dp, so the pressed, focused, hovered and disabled
    // elevations keep their ButtonDefaults values.
    val buttonElevation = ButtonDefaults.elevatedButtonElevation(defaultElevation = 2.dp)

    // The default elevated colors are copied with only the container changed to the theme surface,
    // so content and disabled colors stay at their defaults.
    val buttonColors = ButtonDefaults.elevatedButtonColors().copy(
        containerColor = MaterialTheme.colorScheme.surface
    )

    VzcElevatedButton(
        modifier = modifier
            .height(48.dp)
            .fillMaxWidth(),
        enabled = enabled,
        onClick = remember(onClick) { { onClick() } },
        colors = buttonColors,
        elevation = buttonElevation
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.titleMedium.copy(
                letterSpacing = 1.25.sp,
                lineHeight = 22.sp
            )
        )
    }
}


@Composable
fun TertiaryButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The colors come from the outlined-button defaults, with a background-colored container and
    // tertiary content, so the disabled colors are the outlined defaults.
    VzcTextButton(
        modifier = modifier
            .height(48.dp)
            .fillMaxWidth(),
        enabled = enabled,
        onClick = remember(onClick) { { onClick() } },
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.tertiary,
        )
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.titleMedium.copy(
                letterSpacing = 1.25.sp,
                lineHeight = 22.sp
            )
        )
    }
}
