/*
 * Shows one event activity entry as a vertical block with an optional local timestamp, the
 * person's name in bold, then the given message text.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telmera.ve.data.model.videoDetail.EventActivityEntry
import com.telmera.ve.domain.utils.DateTimeStringUtils
import com.telmera.ve.domain.utils.EventUtils
import com.telmera.ve.ui.theme.onBackgroundVariantGray

@Composable
fun EventActivityGenericMessage(event: EventActivityEntry, message: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .testTag("EventActivityGenericMessageColumn"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The timestamp appears only when createDateUtc is non-null; the UTC string is converted
        // to local time, and a trailing space is added.
        event.createDateUtc?.let {
            Text(
                text = DateTimeStringUtils.getLocalTimeDateStringFromUtcTimeString(it) + " ",
                color = onBackgroundVariantGray
            )
        }

        // This spacer sits outside the null check, so the name keeps its 4dp gap even when no
        // timestamp is shown.
        Spacer(modifier = Modifier.size(4.dp))
        // The displayed name comes from EventUtils.formatFullName, which combines the entry's
        // first name and surname.
        Text(
            text = EventUtils.formatFullName(
                firstName = event.firstName,
                surname = event.surname
            ), style = TextStyle(fontWeight = FontWeight.Bold)
        )

        Spacer(modifier = Modifier.size(8.dp))
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The message is shown exactly as passed in, and its test tag lets UI tests find the
            // body apart from the enclosing column.
            Text(
                text = message,
                modifier = Modifier
                    .testTag("EventActivityGenericMessageBody")
            )
        }
    }
}
