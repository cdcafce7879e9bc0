/*
 * Renders a clickable driver safety score card: a header row, then a left column with the score
 * change and trend and a right-hand animated score ring. The score value is turned into a 0..1
 * target fraction by a LaunchedEffect, and animateFloatAsState tweens toward it. The ring and the
 * number in its center both read that one animated value, so they move together. The offset
 * chooses the description text and the signed change. The trend chooses an icon and a label. Ring
 * and offset colors come from DriverProfileGraphUseCase.
 */
package com.telmera.ve.ui.component.driverProfile.profile

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.telmera.ve.R
import com.telmera.ve.data.network.driverProfile.model.DriverProfileTrendEnum
import com.telmera.ve.domain.utils.DriverProfileGraphUseCase
import com.telmera.ve.ui.theme.infoButtonGrey
import com.telmera.ve.ui.theme.onBackgroundVariantGray

/**
 * Safety score card shown on the driver profile screen, with the score offset, the trend
 * and an animated score ring colored by [DriverProfileGraphUseCase.getSafetyScoreColor].
 */
@Composable
fun DriverProfileScoreItem(
    dateInterval: String,
    offset: Int? = null,
    value: Int? = null,
    trend: DriverProfileTrendEnum? = null,
    safetyScoreThreshold: Int? = null,
    onClick: () -> Unit = {}
) {
    // Holds the fraction the ring should reach. It starts at 0 so that the first composition
    // animates up from an empty ring rather than appearing full.
    val targetProgress = remember { mutableFloatStateOf(0f) }

    // Follows targetProgress over 1000 ms after a 200 ms delay. Each time the target changes, a
    // new tween starts from wherever the animation currently is.
    val animatedProgress = animateFloatAsState(
        targetValue = targetProgress.floatValue,
        animationSpec = tween(durationMillis = 1000, delayMillis = 200),
        label = ""
    )

    // The key is value, so this effect runs on entry into composition and again whenever value
    // changes, moving the ring and the number to the new target.
    LaunchedEffect(value) {
        // A score of 85 becomes 0.85, and a null score becomes 0, which leaves the ring empty.
        targetProgress.floatValue = if (value == null) 0f else (value.toFloat() / 100f)
    }

    // The whole card, dividers included, is one click target that calls onClick. The test tags
    // throughout let UI tests find each element.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .testTag("DriverProfileSafetyScoreItem")
            .clickable(onClick = onClick)
    ) {
        // The top divider pairs with the bottom one so stacked cards are separated by lines.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = infoButtonGrey
        )
        // The title takes weight 1f, so the date and arrow are pushed to the end of the row.
        Row(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.driver_profile_safety_score_menu),
                contentDescription = null,
                modifier = Modifier
                    .testTag("DriverProfileSafetyScoreHeaderIcon")
                    .padding(end = 16.dp)
            )
            Text(
                text = stringResource(R.string.driver_profile_safety_score),
                modifier = Modifier
                    .weight(1f)
                    .testTag("DriverProfileSafetyScoreHeaderTitle"),
                style = MaterialTheme.typography.bodyLarge
            )
            Text(
                text = dateInterval,
                modifier = Modifier.testTag("DriverProfileSafetyScoreHeaderDate"),
                color = onBackgroundVariantGray,
                style = MaterialTheme.typography.bodyMedium
            )
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.testTag("DriverProfileSafetyItemArrowIcon"),
                tint = onBackgroundVariantGray
            )
        }
        // remember is keyed on the value, offset and threshold, so these derived colors are
        // recomputed whenever those parameters change.
        val colorStar = remember(value, safetyScoreThreshold) { derivedStateOf { DriverProfileGraphUseCase.getSafetyScoreColor(value, safetyScoreThreshold) } }
        // Only read when the offset is non-null and nonzero, because that is the only case where
        // the signed value is drawn.
        val colorOffset = remember(offset) { derivedStateOf { DriverProfileGraphUseCase.getSafetyScoreOffsetColor(offset) } }
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left side with score description
            Column(
                modifier = Modifier.fillMaxWidth(0.5f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // There are three cases: no offset, no change (0), or a change. Any nonzero offset
                // uses the same "changed" string, whatever its sign.
                Text(
                    text = when {
                        offset == null -> stringResource(R.string.driver_profile_driver_score_offset_null)
                        offset == 0 -> stringResource(R.string.driver_profile_driver_score_no_change)
                        else -> stringResource(R.string.driver_profile_driver_score_changed)
                    },
                    modifier = Modifier.testTag("SafetyOffsetDesc"),
                    color = onBackgroundVariantGray,
                    style = MaterialTheme.typography.bodyMedium
                )

                // The number itself is shown only for a real change, so null and 0 show just the
                // description above.
                if (offset != null && offset != 0) {
                    // Negative numbers already carry their minus sign, and positive ones get an
                    // explicit plus, so 5 shows "+5" and -3 shows "-3".
                    Text(
                        text = if (offset < 0) offset.toString() else "+$offset",
                        modifier = Modifier.testTag("SafetyOffsetValue"),
                        color = colorOffset.value,
                        style = MaterialTheme.typography.titleLarge
                    )
                }

                Text(
                    text = stringResource(R.string.driver_profile_driver_trend_header),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .testTag("SafetyTrendText"),
                    color = onBackgroundVariantGray,
                    style = MaterialTheme.typography.bodyMedium
                )

                // Driver score trend value
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Without a trend no icon is drawn, and the label below stands alone.
                    trend?.let {
                        Image(
                            painter = painterResource(id = it.icon),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .testTag("SafetyTrendImage")
                        )
                    }
                    // The trend's formattedString resource is shown when a trend exists; a null
                    // trend falls back to the not-enough-data string.
                    Text(
                        text = stringResource(
                            trend?.formattedString
                                ?: R.string.driver_profile_trend_not_enough_data
                        ),
                        modifier = Modifier.testTag("SafetyTrendValue"),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }

            // The left column takes half the row, and this spacer and the ring box size themselves
            // by fractions of the width that remains.
            Spacer(modifier = Modifier.fillMaxWidth(0.3f))

            // aspectRatio(1f) keeps the box square, so the ring stays a circle at whatever width
            // it gets.
            Box(modifier = Modifier
                .fillMaxWidth(0.9f)
                .aspectRatio(1f), contentAlignment = Alignment.Center) {
                // Progress is passed as a lambda reading the animated value. The track uses the
                // score color at 10% alpha, so the unfilled part is a faint version of the fill.
                CircularProgressIndicator(
                    progress = { animatedProgress.value },
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("SafetyScoreIndicator"),
                    color = colorStar.value,
                    strokeWidth = 12.dp,
                    trackColor = colorStar.value.copy(alpha = 0.1f),
                )

                // A real score gets a large bold number. The null case uses small body text so the
                // placeholder message fits inside half the ring's width.
                val typography = if (value != null) {
                    MaterialTheme.typography.headlineLarge.copy(fontWeight = FontWeight.Bold)
                } else {
                    MaterialTheme.typography.bodySmall
                }

                // The number is the animated fraction times 100, truncated by toInt, so it counts
                // up along with the ring; at fraction 0.426 mid-animation it shows "42". A null
                // score shows a fixed string instead, while the ring stays empty.
                Text(
                    text = if (value != null) (animatedProgress.value * 100).toInt().toString() else stringResource(R.string.driver_profile_driver_score_null),
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .testTag("SafetyScoreValue"),
                    textAlign = TextAlign.Center,
                    style = typography
                )
            }
        }

        // The bottom divider closes the card.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = infoButtonGrey
        )
    }
}
