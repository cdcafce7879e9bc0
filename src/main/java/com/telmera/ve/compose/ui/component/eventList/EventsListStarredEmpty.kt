/*
 * Draws a centered empty-state screen: a star image, a first message line, and a description whose
 * text embeds a star icon inline. The description is one AnnotatedString whose inline-content id
 * is looked up in a map built just before it, so that id and the map key must stay equal. Test
 * tags on the column and both texts let UI tests find each part.
 */
package com.telmera.ve.compose.ui.component.eventList

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.compose.ui.theme.onBackgroundVariantGray

@Composable
fun EventsListStarredEmpty() {
    // The column fills all the space it is given and centers its children both ways, so the block
    // sits in the middle of the caller's area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .testTag("EventsListStarredEmpty"), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The width is 30% of the column, and the padding is applied inside that width: in a 360dp
        // column the image box is 108dp and the picture gets 84dp.
        Image(
            painter = painterResource(id = R.drawable.ic_event_list_background_star),
            contentDescription = "EventsListStarredEmptyImage",
            modifier = Modifier
                .fillMaxWidth(0.3F)
                .padding(12.dp)
        )

        Text(
            text = stringResource(id = R.string.event_list_empty_message_starred_line_1),
            style = MaterialTheme.typography.body2,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTag("EventsListStarredEmptyText"),
            color = onBackgroundVariantGray,
            textAlign = TextAlign.Center
        )

        // Icon placed inline in the description, sized to the body1 font
        val inlineContentMap: Map<String, InlineTextContent> = mapOf(
            Pair(
                "inlineContent",
                InlineTextContent(
                    Placeholder(
                        width = MaterialTheme.typography.body1.fontSize,
                        height = MaterialTheme.typography.body1.fontSize,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
                    )
                ) {
                    // Color.Unspecified turns off Icon's default content-color tint, so the star
                    // keeps the drawable's own colors.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_favorite_star),
                        contentDescription = "StarredIcon",
                        tint = Color.Unspecified
                    )
                }
            )
        )
        Text(
            text = buildAnnotatedString {
                append(stringResource(id = R.string.event_list_empty_message_starred_line_2_start))
                append(" ")
                // The id must match the key in inlineContentMap for the star to be drawn here.
                // "[icon]" is the alternate text that the span takes up in the string.
                appendInlineContent("inlineContent", "[icon]")
                append(" ")
                append(stringResource(id = R.string.event_list_empty_message_starred_line_2_end))
                append(" ")
                append(stringResource(id = R.string.event_list_empty_message_starred_line_3))
            },
            inlineContent = inlineContentMap,
            color = onBackgroundVariantGray,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTag("EventsListStarredEmptyDescription")
        )
    }
}
