/*
 * Renders one rounded summary card for a behaviour trend: a title row, a large total with its unit
 * label, and a coaching count. BehavioursTrendSummary lays out the card and hands the coached
 * string to the private BehavioursTrendSummaryCoaching, which hides itself visually when that
 * string is empty. The caller supplies every text value and the link callback. Nothing here keeps
 * state, so the card is redrawn purely from its parameters. Each element carries a test tag so UI
 * tests can find the title, notice icon, link, total and coaching parts.
 */
package com.telmera.ve.ui.component.driverProfile.behaviorsTrend

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.telmera.ve.R
import com.telmera.ve.ui.component.ButtonTertiary
import com.telmera.ve.ui.theme.backgroundVariantGray
import com.telmera.ve.ui.theme.onBackgroundVariantGray

/**
 * The total, speedUnit and coached values are shown exactly as given, so any number formatting
 * must happen before this call. The onLinkClick callback is reached only through the notice link,
 * which exists only when notAccurate is true.
 */
@Composable
fun BehavioursTrendSummary(
    highlighted: Boolean,
    notAccurate: Boolean,
    title: String,
    speedUnit: String,
    total: String,
    coached: String,
    onLinkClick: () -> Unit
) {
    // Padding comes before background in the chain, so the 16dp side margin stays outside the
    // coloured rounded shape. Swapping the two would paint the margin as well.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .background(
                color = if (!highlighted) {
                    // When not highlighted, the card uses the screen's own background colour, so
                    // only its content stands out.
                    MaterialTheme.colorScheme.background
                } else {
                    // When highlighted, the gray variant fills the medium rounded shape behind the
                    // whole card.
                    backgroundVariantGray
                }, shape = MaterialTheme.shapes.medium
            )
    ) {
        // Top Spacer
        Spacer(modifier = Modifier.size(8.dp))

        // This row holds the title and, when needed, the notice icon and link, all vertically
        // centred and packed from the start.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Title
            Text(
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 12.dp)
                    .testTag("BehavioursTrendSummaryTitle"),
                text = title,
                style = MaterialTheme.typography.bodyLarge
            )

            // When notAccurate is false, neither the icon nor the link is composed at all, so the
            // title is alone in the row and nothing can call onLinkClick.
            if (notAccurate) {
                // "i" icon
                Icon(
                    painter = painterResource(R.drawable.driver_profile_discretion_required),
                    modifier = Modifier
                        .testTag("BehavioursTrendSummaryIconNotAccurate")
                        .padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                        .size(16.dp),
                    contentDescription = null
                )

                // Inaccurate data notice link
                ButtonTertiary(
                    onClick = { onLinkClick() },
                    modifier = Modifier.testTag("BehavioursTrendSummaryLink")
                ) {
                    // The notice wording is fixed here and is not taken from a string resource or
                    // from the caller.
                    Text("Please note data may be inaccurate")
                }
            }
        }

        // Spacer
        Spacer(modifier = Modifier.size(8.dp))

        // This row does not fill the width, so it is only as wide as its children and SpaceBetween
        // has no spare space to share out. The 16dp spacer therefore sets the gap between the
        // total and the coaching block.
        Row(
            modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // total value and unit
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // big bold value
                Text(
                    modifier = Modifier
                        .testTag("BehavioursTrendSummaryTotal"),
                    text = total,
                    style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
                )

                // small label
                Text(
                    modifier = Modifier
                        .padding(start = 4.dp, top = 4.dp, end = 0.dp, bottom = 0.dp)
                        .testTag("BehavioursTrendSummaryTotalText"),
                    text = speedUnit,
                    color = onBackgroundVariantGray,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // Spacer
            Spacer(modifier = Modifier.size(16.dp))

            // Coaching row
            BehavioursTrendSummaryCoaching(coached)
        }

        // Spacer
        Spacer(modifier = Modifier.size(8.dp))
    }
}

/**
 * Only an exactly empty string counts as no coaching; a string holding just a space is still
 * shown.
 */
@Composable
private fun BehavioursTrendSummaryCoaching(coached: String) {
    // Alpha hides the block without removing it, so it is still measured and the card keeps the
    // same height and width whether or not coached is empty. For example, coached "" gives alpha
    // 0f, with the icon, value and label invisible but still taking up space.
    Row(
        modifier = Modifier
            .alpha(
                if (coached != "") {
                    1f
                } else {
                    0f
                }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon reuses the same 16dp size as the notice icon, with 8dp after it before the
        // coached value.
        Icon(
            painter = painterResource(R.drawable.coaching_complete),
            contentDescription = null,
            modifier = Modifier
                .testTag("BehavioursTrendSummaryCoachingIcon")
                .padding(start = 4.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                .size(16.dp)
        )

        // value
        Text(
            modifier = Modifier
                .testTag("BehavioursTrendSummaryCoachingValue"),
            text = coached,
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
        )

        // label
        Text(
            modifier = Modifier
                .padding(start = 4.dp, top = 4.dp, end = 0.dp, bottom = 0.dp)
                .testTag("BehavioursTrendSummaryCoachingText"),
            text = stringResource(R.string.coaching_complete),
            color = onBackgroundVariantGray,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
