/*
 * Draws a rounded summary card for video classification levels from values the caller has already
 * formatted as strings, and does no counting of its own. VideoClassLevelsSummary lays out a title
 * row, which may carry a link to report the result as not accurate, over two columns. The left
 * column holds critical, moderate and the total; the right holds major, minor and a coaching
 * count. The two private helpers build the coaching row and the not-accurate link. Hidden items
 * are made transparent rather than removed, so the card keeps the same size whichever flags are
 * set.
 */
package com.telmera.ve.ui.component.driverProfile.videoClassification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.data.model.videoDetail.EventClassificationForDetailView
import com.telmera.ve.ui.component.ButtonTertiary
import com.telmera.ve.ui.theme.backgroundVariantGray
import com.telmera.ve.ui.theme.onBackgroundVariantGray

@Composable
fun VideoClassLevelsSummary(
    highlighted: Boolean,
    showMinor: Boolean,
    showNotAccurate: Boolean,
    title: String,
    totalText: String,
    total: String,
    coached: String,
    criticalValue: String,
    majorValue: String,
    moderateValue: String,
    minorValue: String,
    onLinkClick: () -> Unit
) {
    // The padding comes before the background, so the tinted rounded shape is drawn inside a 16dp
    // horizontal margin instead of reaching the card's edges.
    Column(
        modifier = Modifier
            .padding(
                horizontal = 16.dp
            )
            .background(
                if (!highlighted) {
                    MaterialTheme.colorScheme.background
                } else {
                    backgroundVariantGray
                },
                shape = MaterialTheme.shapes.medium
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.size(size = 8.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .testTag(tag = "VideoClassLevelsSummaryTitle"),
                text = title,
                style = MaterialTheme.typography.bodyLarge
            )
            // The warning icon and link are added to the same row, right after the title; the
            // helper is a RowScope extension, so it can only be called inside a Row like this one.
            if (showNotAccurate) {
                VCLSummaryNotAccurateMessage(onLinkClick)
            }
        }
        Spacer(Modifier.size(size = 4.dp))
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The left column takes half of the row's width. The right column is measured after it
            // and fills what remains, so the two columns split the width evenly.
            Column(
                modifier = Modifier.fillMaxWidth(0.5f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                VCLSummarySingleEvent(
                    EventClassificationForDetailView.Critical(),
                    criticalValue,
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp)
                )
                VCLSummarySingleEvent(
                    EventClassificationForDetailView.Moderate(),
                    moderateValue,
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp)
                )
                // The total is shown as a large number followed by a smaller gray label, such as a
                // total of "12" with totalText beside it.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier.testTag(tag = "VideoClassLevelsSummaryTotal"),
                        text = total,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Text(
                        modifier = Modifier
                            .padding(start = 2.dp)
                            .testTag(tag = "VideoClassLevelsSummaryTotalText"),
                        text = totalText,
                        style = MaterialTheme.typography.bodySmall,
                        color = onBackgroundVariantGray
                    )
                }
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                VCLSummarySingleEvent(
                    EventClassificationForDetailView.Major(),
                    majorValue,
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp)
                )
                // Minor is set to alpha 0 instead of being left out. It still takes up its height,
                // so the coaching row below stays at the same vertical position whether or not
                // showMinor is set.
                VCLSummarySingleEvent(
                    EventClassificationForDetailView.Minor(),
                    minorValue,
                    Modifier
                        .fillMaxWidth()
                        .alpha(if (showMinor) 1f else 0f)
                        .padding(bottom = 4.dp)
                )
                // The coaching row sits last in the right column, level with the total row in the
                // left column, because both columns stack three items of similar height.
                VCLSummaryCoaching(coached)
            }
        }
        Spacer(Modifier.size(size = 8.dp))
    }
}

@Composable
private fun VCLSummaryCoaching(coached: String) {
    // If coached is the empty string, the whole row, including its icon and label, is drawn fully
    // transparent but still keeps its space in the layout.
    Row(
        modifier = Modifier.alpha(if (coached != "") 1f else 0f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null contentDescription, the icon is treated as decorative, and the text beside
        // it carries the meaning.
        Icon(
            modifier = Modifier
                .testTag(tag = "VideoClassLevelsSummaryCoachingIcon")
                .padding(start = 2.dp, end = 4.dp)
                .size(size = 16.dp),
            painter = painterResource(R.drawable.coaching_complete),
            contentDescription = null
        )
        Text(
            modifier = Modifier.testTag(
                tag = "VideoClassLevelsSummaryCoaching"
            ),
            text = coached,
            style = MaterialTheme.typography.bodyLarge
        )
        // The label is limited to one line and cut off with an ellipsis, so a long translation
        // cannot push the card taller.
        Text(
            modifier = Modifier
                .padding(start = 2.dp)
                .testTag(tag = "VideoClassLevelsSummaryCoachingText"),
            text = stringResource(R.string.coaching_complete),
            style = MaterialTheme.typography.bodySmall,
            color = onBackgroundVariantGray,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
private fun RowScope.VCLSummaryNotAccurateMessage(onLinkClick: () -> Unit) {
    // The 8dp start padding keeps the icon apart from the title text that comes before it in the
    // row.
    Icon(
        modifier = Modifier
            .testTag(tag = "VideoClassLevelsSummaryNotAccurateIcon")
            .padding(start = 8.dp)
            .size(size = 16.dp),
        painter = painterResource(R.drawable.driver_profile_discretion_required),
        contentDescription = null
    )
    // The click is passed on by calling onLinkClick inside a new lambda; this card takes no other
    // action when the link is tapped.
    ButtonTertiary(
        onClick = { onLinkClick() },
        modifier = Modifier.testTag(tag = "VideoClassLevelsSummaryNotAccurateButton")
    ) {
        Text(
            text = stringResource(R.string.videoClassSummaryNotAccurateLinkLabel),
            style = MaterialTheme.typography.bodySmall,
            color = onBackgroundVariantGray
        )
    }
}
