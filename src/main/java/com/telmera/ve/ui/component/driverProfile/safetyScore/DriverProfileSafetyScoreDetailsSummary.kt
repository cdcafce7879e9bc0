/*
 * Renders a summary card for one selected safety-score week. The card has a header row with the
 * date interval, a signed score offset and a status phrase, then a row with the score or a
 * no-score message on the left and a coaching count on the right. The public composable takes the
 * week data and a preformatted interval string and hands the coaching block to a private
 * composable. Colors for the offset and the score come from DriverProfileGraphUseCase, and test
 * tags mark the nodes that UI tests look up.
 */
package com.telmera.ve.ui.component.driverProfile.safetyScore

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.data.network.driverProfile.model.DriverProfileSafetyScoreWeekEx
import com.telmera.ve.domain.utils.DriverProfileGraphUseCase
import com.telmera.ve.ui.theme.backgroundVariantGray
import com.telmera.ve.ui.theme.onBackgroundVariantGray

@Composable
fun DriverProfileSafetyScoreDetailsSummary(
    weekSelected: DriverProfileSafetyScoreWeekEx,
    dateInterval: String
) {
    // Padding is applied before background, so the gray rounded background is inset 16dp from the
    // parent's horizontal edges instead of reaching them.
    Column(
        Modifier
            .padding(horizontal = 16.dp)
            .background(
                backgroundVariantGray,
                MaterialTheme.shapes.medium,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Show date interval (eg. 15 - 29 Jul ) + offset (-4%)  + text(did not change, improved or degraded)
        Spacer(modifier = Modifier.size(8.dp))
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = dateInterval,
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .testTag("SafetyScoreSummaryDateInterval"),
                style = MaterialTheme.typography.bodyLarge,
            )

            // The offset text is drawn only when offset is non-null and nonzero, so a week with
            // zero change shows just the date and the status phrase.
            weekSelected.offset?.let {
                if (weekSelected.offset != 0) {
                    // A negative number already carries its minus sign from toString, so only
                    // positive values get a "+" prefix: -4 shows "-4" and 4 shows "+4".
                    Text(
                        text = if (weekSelected.offset!! < 0) {
                            weekSelected.offset.toString()
                        } else {
                            "+" + weekSelected.offset
                        },
                        modifier = Modifier
                            .padding(start = 8.dp),
                        color = DriverProfileGraphUseCase.getSafetyScoreOffsetColor(
                            weekSelected.offset
                        ),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }

            // The status phrase covers three cases: null offset, zero offset and any nonzero
            // offset. Improvement and decline share one string, so only the sign and color of the
            // offset text show the direction.
            if (weekSelected.offset == null) {
                stringResource(R.string.driver_profile_safety_score_details_offset_null)
            } else {
                if (weekSelected.offset == 0) {
                    stringResource(R.string.driver_profile_driver_score_no_change)
                } else {
                    stringResource(R.string.driver_profile_driver_score_changed)
                }
            }.let { textReminder ->
                Text(
                    text = textReminder,
                    modifier = Modifier
                        .padding(start = 8.dp),
                    color = onBackgroundVariantGray,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }

        // Show score on the left and coaching on the right
        Spacer(modifier = Modifier.size(8.dp))
        // The outer row puts the score group and the coaching block at opposite ends, with its
        // children aligned to the top.
        Row(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The score color comes from comparing value with the week's safetyScoreThreshold.
                // Text returns Unit, so the elvis fallback runs only when value is null. That
                // fallback reuses the SafetyScoreSummaryScoreText tag, so tests find that tag in
                // both cases.
                weekSelected.value?.let { value ->
                    Text(
                        text = value.toString(),
                        modifier = Modifier.testTag("SafetyScoreSummaryScoreValue"),
                        color = DriverProfileGraphUseCase.getSafetyScoreColor(
                            weekSelected.value,
                            weekSelected.safetyScoreThreshold
                        ),
                        style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
                    )
                    // This small label sits beside the bold score with 4dp of start and top
                    // padding.
                    Text(
                        text = stringResource(R.string.driver_profile_safety_score_details_score),
                        modifier = Modifier
                            .padding(
                                start = 4.dp,
                                top = 4.dp
                            ).testTag("SafetyScoreSummaryScoreText"),
                        color = onBackgroundVariantGray,
                        style = MaterialTheme.typography.bodySmall,
                    )
                } ?: Text(
                    text = stringResource(
                        R.string.driver_profile_details_no_score_available
                    ),
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .testTag("SafetyScoreSummaryScoreText"),

                    color = onBackgroundVariantGray,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // The weighted spacer takes all remaining width in the row, which pushes the coaching
            // block to the right edge.
            Spacer(Modifier.weight(1f))

            // Coaching count, kept in the layout but invisible when nothing was coached
            SafetyScoreSummaryCoaching(weekSelected.totalCoached)
        }
        // This bottom spacer keeps 8dp of background below the score row, matching the 8dp spacer
        // at the top of the card.
        Spacer(modifier = Modifier.size(8.dp))
    }
}

/**
 * Alpha 0 hides the block but still measures and places it, so the score row keeps the same height
 * and spacing whether coached is zero or not. Zero and negative counts are both hidden, and the
 * nodes stay in the composition.
 */
@Composable
private fun SafetyScoreSummaryCoaching(coached: Int) {
    Row(
        Modifier.alpha(if (coached > 0) 1f else 0f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description because the count and label beside it carry the
        // meaning. Padding comes before size, so it takes 4 + 16 + 8 = 28dp of width with the icon
        // drawn at 16dp.
        Icon(
            painter = painterResource(R.drawable.coaching_complete),
            contentDescription = null,
            modifier = Modifier
                .testTag("SafetyScoreSummaryCoachingIcon")

                .padding(
                    start = 4.dp,
                    end = 8.dp
                ).size(16.dp)
        )

        // The raw count uses the same bold headline style as the score value, so the two numbers
        // match.
        Text(
            text = coached.toString(),
            modifier = Modifier.testTag("SafetyScoreSummaryCoachingValue"),
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
        )

        // The label takes the muted gray and small style of the score label, with the same 4dp
        // offsets.
        Text(
            text = stringResource(R.string.coaching_complete),
            modifier = Modifier
                .padding(start = 4.dp, top = 4.dp)
                .testTag("SafetyScoreSummaryCoachingText"),
            color = onBackgroundVariantGray,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
