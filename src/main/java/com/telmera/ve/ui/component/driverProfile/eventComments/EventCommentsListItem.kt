/*
 * Renders one clickable entry of an event comment list: the quoted comment body beside an optional
 * event classification indicator, then the behaviours line with a forward arrow, then the comment
 * time. Every entry draws a divider above itself, and `showDivider` adds a second one below it, so
 * two adjacent entries that both set it show two stacked lines between them.
 */
package com.telmera.ve.ui.component.driverProfile.eventComments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telmera.ve.data.model.videoDetail.EventClassificationForDetailView
import com.telmera.ve.ui.component.AnalysisItemWithEvent
import com.telmera.ve.ui.theme.infoButtonGrey
import com.telmera.ve.ui.theme.onBackgroundVariantGray

/**
 * A null `view` only drops the indicator; the default `onClick` makes the entry clickable but does
 * nothing.
 */
@Composable
fun EventCommentsListItem(
    commentBody: String,
    behaviours: String,
    commentTime: String,
    view: EventClassificationForDetailView?,
    showDivider: Boolean,
    onClick: () -> Unit = {},
) {
    // `clickable` comes after `fillMaxWidth`, so taps anywhere across the full width of the entry
    // reach `onClick`, not just taps on its text.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .testTag("EventCommentItem")
            .clickable { onClick() },
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // This top divider is drawn unconditionally, unlike the bottom one.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = infoButtonGrey
        )
        Spacer(modifier = Modifier.size(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // `weight(1f)` gives the comment whatever width the indicator leaves. Setting both min
            // and max lines to 2 keeps every entry the same height: a short body such as Ok
            // renders as "Ok" plus a blank second line. A long body is cut with an ellipsis, which
            // also hides the closing quote.
            Text(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f)
                    .testTag("DriverProfileEventCommentBodyText"),
                text = "\"" + commentBody + "\"",
                maxLines = 2,
                minLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyLarge
            )
            // Without a classification nothing sits beside the comment, so the comment takes the
            // whole row.
            view?.let {
                AnalysisItemWithEvent(
                    eventClassification = it,
                    modifier = Modifier.padding(start = 8.dp, end = 16.dp),
                )
            }
        }

        Spacer(modifier = Modifier.size(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 0.85 fraction applies to the width left after the 32dp of padding. On a 400dp
            // row the text gets about 313dp, leaving roughly 55dp for the arrow and its own
            // padding.
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(.85f)
                    .testTag("DriverProfileEventCommentClassificationText"),
                text = behaviours, // Event Classification
                maxLines = 1,
                minLines = 1,
                color = onBackgroundVariantGray,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall
            )
            Icon(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag("DriverProfileListItemArrowIcon"),
                imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos,
                contentDescription = null,
                tint = onBackgroundVariantGray
            )
        }

        Spacer(modifier = Modifier.size(8.dp))

        // Unlike the texts above, this one sets no line limit, so a long time string wraps and
        // makes the entry taller.
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(.90f)
                .testTag("DriverProfileEventCommentTimeText"),
            text = commentTime, // Time ago
            color = onBackgroundVariantGray,
            style = MaterialTheme.typography.bodySmall
        )

        Spacer(modifier = Modifier.size(16.dp))

        // Only this divider depends on `showDivider`.
        if (showDivider) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = infoButtonGrey
            )
        }
    }
}
