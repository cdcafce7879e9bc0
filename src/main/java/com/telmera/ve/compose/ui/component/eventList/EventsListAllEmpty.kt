/*
 * Shows the content for an event list with no entries: a blank image above a gray message,
 * centered in all the space it is given. Test tags on the column and on the text let UI tests find
 * both.
 */
package com.telmera.ve.compose.ui.component.eventList

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.compose.ui.theme.onBackgroundVariantGray

@Composable
fun EventsListAllEmpty() {
  // fillMaxSize together with centered arrangement and alignment puts the image and text in the
  // middle of the parent, both vertically and horizontally.
  Column(
    Modifier
      .fillMaxSize()
      .testTag("EventsListAllEmpty"),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The image first takes 30% of the available width, and the 12dp padding is then applied
    // inside that width. On a 400dp-wide screen this gives 120dp, leaving 96dp for the drawing.
    Image(
      painter = painterResource(R.drawable.ic_blank),
      contentDescription = "EventsListAllEmptyImage",
      modifier = Modifier
        .fillMaxWidth(0.3f)
        .padding(12.dp),
    )

    // The horizontal padding keeps wrapped lines away from the edges, and centered text alignment
    // matches the centered column.
    Text(
      text = stringResource(R.string.event_list_empty_message_all),
      modifier = Modifier
        .padding(horizontal = 16.dp)
        .testTag("EventsListAllEmptyText"),
      color = onBackgroundVariantGray,
      textAlign = TextAlign.Center,
    )
  }
}
