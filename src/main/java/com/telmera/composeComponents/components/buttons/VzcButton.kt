/*
 * Three overloads of a filled button: the string-resource and plain-text ones wrap their label in
 * a Text and call the slot-content one, which passes every argument unchanged to Material3 Button.
 * The label overloads expose only onClick, modifier and enabled, so their shape, colours,
 * elevation and padding are always the full overload's defaults. The preview shows the slot
 * version inside VzcTheme.
 */
package com.telmera.composeComponents.components.buttons

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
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
 * Wraps Material3 Button with the theme's extraSmall shape and VzcButtonDefaults padding.
 */
@Composable
fun VzcButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.extraSmall,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = VzcButtonDefaults.contentPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable (RowScope.() -> Unit)
) {
    // Nothing is changed here; the shape and padding defaults above are the only difference from a
    // plain Button.
    Button(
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
 * The label is resolved with stringResource during composition, so stringId must name a string
 * resource.
 */
@Composable
fun VzcButton(
    onClick: () -> Unit,
    @StringRes stringId: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    VzcButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        content = {
            Text(text = stringResource(stringId))
        }
    )
}

@Composable
fun VzcButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Same as the resource overload but with a ready string, for text that is not in resources.
    VzcButton(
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
fun VzcButtonPreview() {
    VzcTheme {
        // Without VzcTheme the extraSmall shape and colours would come from the default
        // MaterialTheme.
        VzcButton(
            onClick = {},
            content = {
                Text("VzcButton")
            }
        )
    }
}
