/*
 * Wraps Material3 TextButton as a tertiary action whose container is transparent when enabled and
 * when disabled, so only the text color changes: tertiary when enabled, onBackground at 50% alpha
 * when disabled.
 */
package com.telmera.ve.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.telmera.ve.ui.model.PaddingButtonsEnum

@Composable
fun ButtonTertiary(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    paddingButtons: PaddingButtonsEnum = PaddingButtonsEnum.Small,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // Unlike ButtonSecondary, this defaults to Small padding, draws no border and passes no
    // interaction source.
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(
            Color.Transparent,
            MaterialTheme.colorScheme.tertiary,
            Color.Transparent,
            MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f)
        ),
        contentPadding = paddingButtons.paddingValues,
        content = content
    )
}
