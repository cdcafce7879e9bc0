/*
 * Renders a list of annotated strings as a bulleted column, with each bullet a small filled circle
 * beside clickable text. BulletListComponent walks the list, tags each row by its index and puts
 * space between rows, and BulletItem draws the dot and the text. When the text is tapped,
 * BulletItem looks for a "URL" string annotation at the tapped character and passes its value to
 * the caller's onClick. The preview builds one such string, in which a single word carries that
 * annotation.
 */
package com.telmera.selfinstall.ui.kp2.installGuide.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * The ColumnScope receiver is what makes align(Alignment.Start) available, and the same caller
 * modifier is applied to every row; an empty list draws nothing.
 */
@Composable
fun ColumnScope.BulletListComponent(
    modifier: Modifier = Modifier,
    list: List<AnnotatedString>,
    onClick: (String) -> Unit
) {
    // Each row's tag ends with its position, so the third row is tagged "BulletItem_2".
    list.forEachIndexed { index, string ->
        BulletItem(
            modifier = modifier
                .testTag(BulletListComponentTag.BULLET_ITEM + "_" + index)
                .align(Alignment.Start),
            string = string,
            onClick = onClick
        )
        // Only gaps between rows get a spacer, none after the last: three items have lastIndex 2,
        // so spacers follow indexes 0 and 1.
        if (index < list.lastIndex) {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
private fun BulletItem(
    modifier: Modifier = Modifier,
    string: AnnotatedString,
    onClick: (String) -> Unit
) {
    // The theme colour is read here because onDraw runs in a DrawScope, not in a composable, and
    // cannot read MaterialTheme itself.
    val bulletColor = MaterialTheme.colorScheme.primary
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // With the default font scale, a top padding of 8 dp centres the 6 dp dot on the 22 sp
        // first line: (22 − 6) / 2 = 8.
        Canvas(
            modifier = Modifier
                .padding(top = 8.dp, end = 8.dp)
                .size(6.dp),
            onDraw = {
                drawCircle(color = bulletColor)
            }
        )
        // Every row's text gets the same tag, so only the row tag tells items apart.
        ClickableText(
            text = string,
            modifier = Modifier.testTag(BulletListComponentTag.BULLET_ITEM_URL),
            style = MaterialTheme.typography.bodyLarge.copy(
                color = MaterialTheme.colorScheme.primary,
                lineHeight = 22.sp
            ),
            onClick = { offset ->
                string.getStringAnnotations(
                    tag = "URL",
                    start = offset,
                    end = offset
                ).firstOrNull()?.let {
                    // Because start and end both equal the tapped offset, only annotations
                    // covering that one character match. A tap outside any "URL" span calls
                    // nothing, and if spans overlap, the first one found wins.
                    onClick(it.item)
                }
            }
        )
    }
}

@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun BulletListPreview() {
    VsiTheme(isDarkMode = false) {
            // These fragments are appended in order into one string, and only "here" gets the link
            // annotation and styling.
            val pairs = listOf(
                "Tap automatically generated technician ID ",
                "Perform", "Self Diagnostic", "test ", "here"
            )
            Column {
                BulletListComponent(
                    list = listOf(
                        buildAnnotatedString {
                            pairs.forEach { pair ->
                                when (pair) {
                                    "Self Diagnostic" -> {
                                        append(pair)
                                    }

                                    "here" -> {
                                        // The annotation is opened before the style, and pop()
                                        // closes it after, so its range covers exactly the
                                        // appended "here"; a tap there passes "Self Diagnostic" to
                                        // onClick.
                                        pushStringAnnotation(
                                            tag = "URL",
                                            annotation = "Self Diagnostic"
                                        )
                                        withStyle(
                                            style = SpanStyle(
                                                textDecoration = TextDecoration.Underline,
                                                fontWeight = FontWeight.Bold
                                            )
                                        ) {
                                            append(pair)
                                        }
                                        pop()
                                    }

                                    else -> {
                                        append(pair)
                                    }
                                }
                            }
                        }
                    ),
                    onClick = {}
                )
            }
    }
}
