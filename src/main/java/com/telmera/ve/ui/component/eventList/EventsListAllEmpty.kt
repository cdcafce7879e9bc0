/*
 * Shows a centered placeholder for an empty event list: a small image above a gray message, each
 * with a test tag so UI tests can find the column, image and text.
 */
package com.telmera.ve.ui.component.eventList

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.telmera.ve.R
import com.telmera.ve.ui.theme.onBackgroundVariantGray

@Composable
fun EventsListAllEmpty() {
    // Fills the space it is given and centers the image and text on both axes.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .testTag("EventsListAllEmpty"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Padding comes after the 30% width, so it shrinks the drawn image: on a 360 dp column the
        // box is 108 dp and the image 84 dp. Null contentDescription marks it decorative for
        // accessibility.
        Image(
            painter = painterResource(id = R.drawable.ic_blank),
            modifier = Modifier
                .fillMaxWidth(0.3f)
                .padding(12.dp)
                .testTag("EventsListAllEmptyImage"),
            contentDescription = null,
        )
        // Side padding keeps wrapped lines off the edges, and each wrapped line is centered.
        Text(
            text = stringResource(id = R.string.event_list_empty_message_all),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTag("EventsListAllEmptyText"),
            color = onBackgroundVariantGray,
            textAlign = TextAlign.Center,
        )
    }
}
