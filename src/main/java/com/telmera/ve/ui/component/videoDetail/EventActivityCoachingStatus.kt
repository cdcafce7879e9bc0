/*
 * Renders one coaching-status entry of a video's event activity as a column. The column holds an
 * optional local timestamp, the person's full name, and an "updated status" label followed by the
 * status icon and text. The status comes from converting the event's activity value to an Int and
 * passing it to CoachingStatusEnum.getFromId. If any step of that lookup yields null, only the
 * label is shown. A remembered flag, set from the status text's layout, moves the icon and text
 * off the label's row onto their own row.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.data.model.CoachingStatusEnum
import com.telmera.ve.data.model.videoDetail.EventActivityEntry
import com.telmera.ve.domain.utils.DateTimeStringUtils
import com.telmera.ve.domain.utils.EventUtils
import com.telmera.ve.ui.theme.onBackgroundVariantGray

@Composable
fun EventActivityCoachingStatus(
    event: EventActivityEntry
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .testTag("CoachingStatusEventActivityColumn")
    ) {

        // The timestamp line is composed only when createDateUtc is non-null. A space is appended
        // after the converted local date string.
        event.createDateUtc?.let {
            Text(
                text = DateTimeStringUtils.getLocalTimeDateStringFromUtcTimeString(
                    it
                ) + " ",
                color = onBackgroundVariantGray
            )
        }

        Spacer(modifier = Modifier.size(4.dp))

        Text(
            text = EventUtils.formatFullName(
                event.firstName,
                event.surname
            ),
            style = TextStyle(fontWeight = FontWeight.Bold)
        )

        Spacer(modifier = Modifier.size(8.dp))

        // Set when the status does not fit beside the label; it is then shown on its own row
        var isOverflowed by remember { mutableStateOf(false) }

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.event_activity_updated_status)
            )

            // The inline status is composed only while the flag is false. Ellipsis with maxLines =
            // 1 makes a too-long status truncate on one line and report hasVisualOverflow rather
            // than wrap.
            if (!isOverflowed) event.activityData?.value?.toInt()?.let {
                CoachingStatusEnum.getFromId(it)?.let { coachingStatus ->

                    Icon(
                        painter = painterResource(id = coachingStatus.iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                horizontal = 8.dp,
                                vertical = 0.dp
                            )
                            .testTag("CoachingStatusEventActivityIcon")
                    )
                    // onTextLayout writes the flag during layout, which triggers a recomposition.
                    // The inline icon and text then disappear and the block below draws them.
                    // After that, nothing sets the flag back to false, because this Text is no
                    // longer composed.
                    Text(
                        text = stringResource(id = coachingStatus.stringRes),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        onTextLayout = { textLayoutResult ->
                            isOverflowed = textLayoutResult.hasVisualOverflow
                        }
                    )
                }
            }
        }

        if (isOverflowed) {

            Spacer(modifier = Modifier.size(8.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This repeats the inline lookup. The Text here has no maxLines or overflow limit,
                // so a long status can wrap across lines.
                event.activityData?.value?.toInt()?.let {
                    CoachingStatusEnum.getFromId(it)?.let { coachingStatus ->
                        Icon(
                            painter = painterResource(id = coachingStatus.iconRes),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .testTag("CoachingStatusEventActivityIcon")
                        )
                        Text(
                            text = stringResource(id = coachingStatus.stringRes)
                        )
                    }
                }
            }
        }
    }
}
