/*
 * Wraps Material 3 Text in one helper per type style. Each helper passes its theme style and its
 * optional overrides to a private function that merges them.
 */
package com.telmera.selfinstall.ui.common

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

// Headline, title and label texts of the self-install screens, each on its Material 3 type style;
// like the body texts, Color.Unspecified lets Text fall back to the ambient content color.

@Composable
private fun StyledText(
    text: String,
    style: TextStyle,
    modifier: Modifier,
    textAlign: TextAlign,
    fontWeight: FontWeight?,
    fontStyle: FontStyle?,
    color: Color,
) {
    // copy merges the overrides into the theme style: a null weight or font style keeps the
    // theme's own value, for example headlineLarge's weight, whereas color always replaces the
    // style's color.
    Text(
        text = text,
        modifier = modifier,
        style = style.copy(color = color, fontWeight = fontWeight ?: style.fontWeight, fontStyle = fontStyle ?: style.fontStyle),
        textAlign = textAlign,
    )
}

/**
 * Each wrapper reads MaterialTheme.typography during composition, so a change of theme restyles
 * the text.
 */
@Composable
fun HeadlineLarge(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
) = StyledText(text, MaterialTheme.typography.headlineLarge, modifier, textAlign, fontWeight, null, color)

@Composable
fun HeadlineSmall(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
) = StyledText(text, MaterialTheme.typography.headlineSmall, modifier, textAlign, fontWeight, null, color)

/**
 * Takes its text as title, unlike the other wrappers, so callers who name the argument must call
 * it title.
 */
@Composable
fun TitleLarge(
    title: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
) = StyledText(title, MaterialTheme.typography.titleLarge, modifier, textAlign, fontWeight, null, color)

@Composable
fun TitleMedium(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
) = StyledText(text, MaterialTheme.typography.titleMedium, modifier, textAlign, fontWeight, null, color)

@Composable
fun LabelLarge(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
) = StyledText(text, MaterialTheme.typography.labelLarge, modifier, textAlign, fontWeight, null, color)

/**
 * The only wrapper that forwards a font style such as italic; the others pass null, so the theme's
 * style stays.
 */
@Composable
fun LabelSmall(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    fontWeight: FontWeight? = null,
    fontStyle: FontStyle? = null,
    color: Color = Color.Unspecified,
) = StyledText(text, MaterialTheme.typography.labelSmall, modifier, textAlign, fontWeight, fontStyle, color)
