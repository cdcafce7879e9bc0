/*
 * Wraps the Material3 Button with the theme's primary colors, small shape and padding taken from a
 * padding enum, leaving the row content to the caller.
 */
package com.telmera.ve.ui.component

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.telmera.ve.ui.model.PaddingButtonsEnum

@Composable
fun ButtonPrimary(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    paddingButtons: PaddingButtonsEnum = PaddingButtonsEnum.Large,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // Remembered so the same interaction source survives recomposition and press state carries
    // across frames.
    val interactionSource = remember { MutableInteractionSource() }
    // When enabled is false, the button switches to the highest surface container and
    // on-surface-variant colors.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
        disabledContainerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
        disabledContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
    )
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.small,
        colors = buttonColors,
        contentPadding = paddingButtons.paddingValues,
        interactionSource = interactionSource,
        content = content,
    )
}
