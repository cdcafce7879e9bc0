/*
 * Renders one tappable row of a driver list: the driver's name, an optional trend icon, the score
 * for the last completed week or a placeholder, and a trailing arrow. A divider is drawn below the
 * row unless it is the last one. Tapping anywhere on the row hands the same driver object to
 * onItemClick. The score badge gets its tint from DriverProfileGraphUseCase.getSafetyScoreColor,
 * which is given the score and the driver's threshold, and the tint is faded to 20% alpha.
 */
package com.telmera.ve.ui.component.driverProfile.list

import androidx.compose.foundation.Image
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
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.data.network.driverProfile.model.DriverProfileListDriver
import com.telmera.ve.domain.utils.DriverProfileGraphUseCase
import com.telmera.ve.ui.theme.infoButtonGrey
import com.telmera.ve.ui.theme.onBackgroundVariantGray

/**
 * The caller should pass isLast as true only for the final item, so no divider sits under the
 * list's end. The default onItemClick is a no-op, so the row still reacts to taps but nothing
 * happens.
 */
@Composable
fun DriverPListItem(
    driver: DriverProfileListDriver,
    isLast: Boolean,
    onItemClick: (DriverProfileListDriver) -> Unit = {}
) {
    Column(
        modifier =
        Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .clickable {
                // The click covers the whole Column, including both spacers and the divider, not
                // only the Row.
                onItemClick.invoke(driver)
            },
    ) {
        Spacer(modifier = Modifier.size(16.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // weight(1f) gives the name all the width left after the trend icon, score and arrow
            // take their natural size. A long name wraps to two lines and is then ellipsized. A
            // null name shows as empty text.
            Text(
                text = driver.name ?: "",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1f)
                    .testTag("DriverProfileListItemText"),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // Trend Image
            val trendEnum = driver.trendEnum
            // No icon and no padding are added when trendEnum is null, so the name's weighted text
            // gets that width instead.
            if (trendEnum != null) {
                Image(
                    painter = painterResource(trendEnum.icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .testTag("DriverProfileListTrendImage"),
                )
            }
            // Driver Score Box
            if (driver.lastCompletedWeekScore == null) {
                // A null score shows a gray placeholder string in bodySmall with no tinted badge.
                Text(
                    text = stringResource(id = R.string.driver_profile_driver_score_null),
                    modifier = Modifier.testTag("DriverProfileListItemNoScore"),
                    color = onBackgroundVariantGray,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.bodySmall,
                )
            } else {
                // The background is applied before the padding, so the tinted shape also covers
                // the 8dp horizontal and 6dp vertical padding around the number. The text color
                // stays onBackground whatever the score.
                Text(
                    text = driver.lastCompletedWeekScore.toString(),
                    modifier =
                    Modifier
                        .background(
                            color = DriverProfileGraphUseCase
                                .getSafetyScoreColor(
                                    safetyScore = driver.lastCompletedWeekScore,
                                    threshold = driver.safetyScoreThreshold,
                                ).copy(alpha = 0.2f),
                            shape = MaterialTheme.shapes.small,
                        ).padding(horizontal = 8.dp, vertical = 6.dp)
                        .testTag("DriverProfileListItemScore"),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
                )
            }

            // The arrow is decorative, with no content description, so it only hints that the row
            // opens something.
            Icon(
                tint = onBackgroundVariantGray,
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .testTag("DriverProfileListItemArrowIcon"),
            )
        }
        Spacer(modifier = Modifier.size(16.dp))
        // The divider comes after the bottom spacer, so it lines the row's lower edge.
        if (!isLast) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = infoButtonGrey,
            )
        }
    }
}
