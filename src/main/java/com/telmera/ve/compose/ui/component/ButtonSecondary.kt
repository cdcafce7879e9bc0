package com.telmera.ve.compose.ui.component

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import com.telmera.ve.compose.ui.model.PaddingButtonsEnum
import com.telmera.ve.compose.ui.theme.buttonBackgroundPressed

/**
 * A composable component displaying a secondary button.
 * The padding is configurable via the [contentPadding] parameter.
 *
 * @param onClick Called when the button is clicked.
 * @param modifier Modifier to be applied to the layout corresponding to this composable.
 * @param contentPadding Configurable padding used inside the button.
 * Defaults to [PaddingButtonsEnum.Large].
 * @param enabled Controls the enabled state of the button. When false, this button will not be clickable.
 * @param content The composable content for the button.
 */
@Composable
fun ButtonSecondary(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingButtonsEnum = PaddingButtonsEnum.Large,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    // The same interaction source must reach both the Button and the pressed-state collector;
    // remember keeps it across recompositions so the pressed state is not lost.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Pressed state swaps the background to buttonBackgroundPressed and the content to white;
    // otherwise the theme secondary colour with black content is used.
    val btnColor = if (isPressed) buttonBackgroundPressed else MaterialTheme.colors.secondary

    // The disabled background is onBackground at 12% alpha composited over secondary, giving an
    // opaque colour, so the button never shows what lies behind it when disabled.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = btnColor, contentColor = if (isPressed) Color.White else Color.Black,
            disabledBackgroundColor = MaterialTheme.colors.onBackground
                .copy(alpha = 0.12f)
                .compositeOver(MaterialTheme.colors.secondary),
            disabledContentColor = MaterialTheme.colors.onBackground.copy(alpha = ContentAlpha.disabled)
        ),
        contentPadding = contentPadding.paddingValues,
        content = content
    )
}
