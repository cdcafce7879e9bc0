/*
 * Renders one activity-log entry saying that an event's classification was changed. It shows an
 * optional local date, the user's name in bold, an "updated classification" label, and then a row
 * with the old classification chip, a "to" word and the new chip. All data comes from the single
 * EventActivityEntry, and the composable holds no state of its own.
 */
package com.telmera.ve.ui.component.videoDetail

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.telmera.ve.R
import com.telmera.ve.data.model.videoDetail.EventActivityEntry
import com.telmera.ve.domain.utils.DateTimeStringUtils
import com.telmera.ve.domain.utils.EventUtils
import com.telmera.ve.ui.component.AnalysisItemWithEvent
import com.telmera.ve.ui.theme.onBackgroundVariantGray

@Composable
fun EventActivityClassificationUpdated(event: EventActivityEntry) {
    // The test tag lets UI tests locate this column, and the 8.dp padding applies on every side.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .testTag("CoachingStatusEventActivityColumn")
    ) {
        // The date line appears only when createDateUtc is non-null. The UTC string is turned into
        // a local date-time string, with a trailing space added. When the date is null, the Spacer
        // below still leaves a 4.dp gap at the top.
        event.createDateUtc?.let {
            Text(
                text = "${
                    DateTimeStringUtils.getLocalTimeDateStringFromUtcTimeString(it)
                } ",
                color = onBackgroundVariantGray
            )
        }
        Spacer(modifier = Modifier.size(4.dp))
        // The name line is built from firstName and surname by EventUtils.formatFullName.
        Text(
            text = EventUtils.formatFullName(event.firstName, event.surname),
            style = TextStyle(fontWeight = FontWeight.Bold)
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(text = stringResource(id = R.string.event_activity_updated_classification))
        Spacer(modifier = Modifier.size(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // One activity value is mapped twice: oldClassification = true gives the chip before the "to"
            // text and oldClassification = false the chip after it. If activityData or its value is null,
            // the Row stays empty.
            event.activityData?.value?.let { activityValue ->
                AnalysisItemWithEvent(
                    eventClassification = EventUtils.fromActivityDataToClassification(
                        activityValue,
                        oldClassification = true
                    )
                )
                // The 4.dp horizontal padding keeps the "to" label apart from both chips.
                Text(
                    text = stringResource(id = R.string.event_activity_updated_classification_to),
                    modifier = Modifier.padding(horizontal = 4.dp)
                )
                AnalysisItemWithEvent(
                    eventClassification = EventUtils.fromActivityDataToClassification(
                        activityValue,
                        oldClassification = false
                    )
                )
            }
        }
    }
}
