/*
 * Draws themed body text, optionally with a spoken label that differs from the text that is shown.
 */
package com.telmera.selfinstall.ui.components.text

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle

/**
 * Text in a given style; a content description, when given, replaces the text for accessibility.
 */
@Composable
fun VzcText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textStyle: TextStyle = LocalTextStyle.current,
    contentDescription: String? = null,
) {
    // The semantics modifier is added only when a description exists; setting contentDescription
    // changes what screen readers announce in place of the text.
    Text(
        text = text,
        modifier = if (contentDescription == null) modifier else modifier.semantics { this.contentDescription = contentDescription },
        color = color,
        style = textStyle,
    )
}

/**
 * Body text in the theme's bodyLarge style, with the default colour.
 */
@Composable
fun Body1Text(
    text: String,
    modifier: Modifier = Modifier,
) = VzcText(text = text, modifier = modifier, textStyle = MaterialTheme.typography.bodyLarge)
