/*
 * Draws a rounded, tinted message card with an icon, an optional title and body text. The String
 * overload turns its text into an AnnotatedString and hands everything to the AnnotatedString
 * overload, so all the layout lives in one place. The chosen style supplies both the surface
 * background color and the icon drawable, and the whole inner row is clickable and carries a test
 * tag.
 */
package com.telmera.ve.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

/**
 * Shows an inline message.
 *
 * @param modifier [Modifier]
 * @param title Optional title.
 * @param text Message.
 * @param style [InlineMessageStyleEnum] controls the color and the icon of the message.
 * @param onClick Will be called if user clicks on the message.
 */
@Composable
fun InlineMessage(
    text: String,
    modifier: Modifier = Modifier,
    title: String? = null,
    style: InlineMessageStyleEnum = InlineMessageStyleEnum.Informative,
    onClick: () -> Unit = {},
) {
    // Appending plain text to an empty builder gives an AnnotatedString with no spans, so this
    // overload renders the same as the annotated one with unstyled text.
    val annotatedStringBuilder = AnnotatedString.Builder()
    annotatedStringBuilder.append(text)
    InlineMessage(annotatedStringBuilder.toAnnotatedString(), modifier, title, style, onClick)
}

/**
 * The caller's modifier goes on the Surface, not the Row, so outside size or padding wraps the
 * tinted background and rounded shape.
 */
@Composable
fun InlineMessage(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    title: String? = null,
    style: InlineMessageStyleEnum = InlineMessageStyleEnum.Informative,
    onClick: () -> Unit = {},
) {
    Surface(
        modifier,
        shape = MaterialTheme.shapes.medium,
        color = style.backgroundColor,
    ) {
        // The click handler and the 12dp padding are on the Row inside the Surface, so the padded
        // area is part of the click target. The row stays clickable even with the default no-op
        // onClick.
        Row(
            Modifier
                .testTag("InlineMessage")
                .clickable(onClick = onClick)
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 12.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The 2dp top padding moves the 18dp icon down from the top of the text column, and
            // the 8dp end padding is the gap before the text.
            Image(
                painterResource(id = style.icon),
                modifier = Modifier
                    .padding(top = 2.dp, end = 8.dp)
                    .size(18.dp),
                contentDescription = "",
            )
            Column (
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only a null title is skipped. An empty string still adds a Text in titleMedium
                // style above the body.
                if (title != null) {
                    Text(
                        text = title,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
                Text(
                    text = text,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
