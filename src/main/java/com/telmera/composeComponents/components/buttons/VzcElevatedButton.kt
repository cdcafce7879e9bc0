/*
 * Wraps Material 3's ElevatedButton in one full overload that forwards every styling argument,
 * plus two convenience overloads that take a string resource id or a plain string. Those two show
 * it as Text and delegate to the full overload with its defaults. The default shape is the theme's
 * extraSmall, and the default padding comes from VzcButtonDefaults.
 */
package com.telmera.composeComponents.components.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.telmera.composeComponents.theme.VzcTheme

/**
 * Passes all arguments straight through. The default interaction source is remembered, so it
 * survives recomposition, and callers can supply their own to observe press, hover or focus state.
 */
@Composable
fun VzcElevatedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.extraSmall,
    colors: ButtonColors = ButtonDefaults.elevatedButtonColors(),
    elevation: ButtonElevation = ButtonDefaults.elevatedButtonElevation(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = VzcButtonDefaults.contentPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable (RowScope.() -> Unit)
) {
    ElevatedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
        content = content
    )
}

/**
 * stringId must name a string resource. It is resolved inside the content lambda, so the label
 * follows configuration changes such as locale. Shape, colors, elevation and padding always take
 * the full overload's defaults.
 */
@Composable
fun VzcElevatedButton(
    onClick: () -> Unit,
    stringId: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    VzcElevatedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        content = {
            Text(text = stringResource(stringId))
        }
    )
}

/**
 * Same as the resource overload, but the literal text is shown unchanged and is not looked up as a
 * resource.
 */
@Composable
fun VzcElevatedButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    VzcElevatedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        content = {
            Text(text = text)
        }
    )
}

@Composable
@Preview
fun VzcElevatedButtonPreview() {
    VzcTheme {
        VzcElevatedButton(
            onClick = {},
            content = {
                Text("VzcElevatedButton")
            }
        )
    }
}
