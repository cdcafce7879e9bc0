/*
 * Draws one line of text (by default) whose font shrinks until it fits. The font size lives in
 * remembered state that starts at targetTextSizeHeight. Each layout pass checks whether the last
 * line was cut off; if so it lowers the size, and Compose recomposes and lays the text out again.
 */
package com.telmera.composeComponents.components.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.telmera.composeComponents.LightDarkPreview
import com.telmera.composeComponents.theme.VzcTheme

/**
 * Each shrink step multiplies the size by this factor, so 14.sp becomes 12.6.sp, then 11.34.sp.
 */
private const val TEXT_SCALE_REDUCTION_INTERVAL = 0.9f

@Composable
fun VzcResponsiveText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = MaterialTheme.colorScheme.onPrimary,
    textAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    targetTextSizeHeight: TextUnit = textStyle.fontSize,
    maxLines: Int = 1,
    letterSpacing: TextUnit = 0.5.sp
) {
    // The state has no remember key, so the shrunk size carries over when text changes.
    var textSize by remember {
        mutableStateOf(targetTextSizeHeight)
    }

    // Shrinks the font each time the last line still gets ellipsized
    val onTextLayout: (TextLayoutResult) -> Unit = { textLayoutResult ->
        if (textLayoutResult.isLineEllipsized(textLayoutResult.lineCount - 1)) {
            // Writing the state forces another layout. The loop stops once the last line fits.
            textSize *= TEXT_SCALE_REDUCTION_INTERVAL
        }
    }

    // Ellipsis overflow is what makes isLineEllipsized report truncation.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = textSize,
        fontStyle = textStyle.fontStyle,
        fontWeight = textStyle.fontWeight,
        fontFamily = textStyle.fontFamily,
        letterSpacing = letterSpacing,
        textAlign = textAlign,
        lineHeight = textStyle.lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
    )
}

@LightDarkPreview
@Composable
private fun Preview() {
    VzcTheme {

    }
}
