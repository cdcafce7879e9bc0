/*
 * Three overloads of a text button: the string-resource and plain-text ones wrap their label in a
 * Text and call the slot-content one, which hands every argument to Material3 TextButton. It has
 * no border or elevation by default and uses textButtonContentPadding rather than the filled
 * buttons' contentPadding. The label overloads can set only onClick, modifier and enabled.
 */
package com.telmera.composeComponents.components.buttons

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.telmera.composeComponents.theme.VzcTheme

/**
 * Wraps Material3 TextButton with the theme's extraSmall shape and the narrower text-button padding
 * of VzcButtonDefaults.
 */
@Composable
fun VzcTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.extraSmall,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    contentPadding: PaddingValues = VzcButtonDefaults.textButtonContentPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable (RowScope.() -> Unit)
) {
    // The interactionSource is remembered per call site, so press and focus state survive
    // recomposition.
    TextButton(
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
 * stringResource reads the label during composition, so stringId must name a string resource.
 */
@Composable
fun VzcTextButton(
    onClick: () -> Unit,
    @StringRes stringId: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    VzcTextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        content = {
            Text(text = stringResource(stringId))
        }
    )
}

@Composable
fun VzcTextButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Same as the resource overload but with a ready string.
    VzcTextButton(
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
fun VzcTextButtonPreview() {
    VzcTheme {
        // Shown inside VzcTheme so the shape and text colour come from the app theme.
        VzcTextButton(
            onClick = {},
            content = {
                Text("VzcTextButton")
            }
        )
    }
}
