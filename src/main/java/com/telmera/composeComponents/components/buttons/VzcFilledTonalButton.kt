/*
 * Compose wrappers around the Material3 FilledTonalButton. The first overload passes every styling
 * and behaviour argument straight through. The other two accept a string resource id or a plain
 * string and call the first with only onClick, modifier and enabled, so every other setting keeps
 * that overload's default. A preview renders three variants.
 */
package com.telmera.composeComponents.components.buttons

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.telmera.composeComponents.theme.VzcTheme

/**
 * The default interactionSource is remembered, so press and focus state survive recomposition at
 * each call site.
 */
@Composable
fun VzcFilledTonalButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.extraSmall,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    elevation: ButtonElevation = ButtonDefaults.filledTonalButtonElevation(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = VzcButtonDefaults.contentPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable RowScope.() -> Unit
) {
    // Arguments are forwarded unchanged, so the look depends entirely on the caller's values or
    // the defaults above.
    FilledTonalButton(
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
 * The Int resource id versus the String in the next overload is the only difference that picks the
 * overload.
 */
@Composable
fun VzcFilledTonalButton(
    onClick: () -> Unit,
    @StringRes stringId: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    VzcFilledTonalButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    ) {
        // The string is resolved during composition, so it follows the current configuration, such
        // as locale.
        Text(text = stringResource(id = stringId))
    }
}

@Composable
fun VzcFilledTonalButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    VzcFilledTonalButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    ) {
        Text(text = text)
    }
}

@Composable
@Preview(showBackground = true)
fun VzcFilledTonalButtonPreview() {
    VzcTheme {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Without a width modifier, this button sizes itself to its label.
            VzcFilledTonalButton(
                onClick = { },
                text = "Enabled"
            )
            // Forcing the width to 200 dp shows the label centred in a wider button.
            VzcFilledTonalButton(
                modifier = Modifier.width(200.dp),
                onClick = { },
                text = "Medium width"
            )
            // With enabled set to false, clicks are ignored and the disabled colors from
            // ButtonColors are used.
            VzcFilledTonalButton(
                enabled = false,
                onClick = { },
                text = "Disabled"
            )
        }
    }
}
