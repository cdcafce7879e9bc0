/*
 * Wraps Material3 Button as a secondary-style action. It is filled with the primary container
 * color, outlined by a 2 dp border only while enabled, and padded by a PaddingButtonsEnum choice
 * that defaults to Large.
 */
package com.telmera.ve.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telmera.ve.ui.model.PaddingButtonsEnum

@Composable
fun ButtonSecondary(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    paddingButtons: PaddingButtonsEnum = PaddingButtonsEnum.Large,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // Remembered so the same interaction source survives recompositions instead of being
    // recreated, which keeps press state continuous.
    val source = remember { MutableInteractionSource() }
    // buttonColors takes positional arguments in the order container, content, disabled container,
    // disabled content. The disabled state uses onBackground at 12% and 50% alpha, and the border
    // is dropped so a disabled button has no outline.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(
            MaterialTheme.colorScheme.primaryContainer,
            MaterialTheme.colorScheme.onPrimaryContainer,
            MaterialTheme.colorScheme.onBackground.copy(alpha = 0.12f),
            MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f)
        ),
        border = if (enabled) BorderStroke(
            2.dp,
            MaterialTheme.colorScheme.onPrimaryContainer
        ) else null,
        contentPadding = paddingButtons.paddingValues,
        interactionSource = source,
        content = content
    )
}
