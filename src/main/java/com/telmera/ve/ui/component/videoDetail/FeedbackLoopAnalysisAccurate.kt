/*
 * Shows a full-screen overlay that asks the viewer whether a classification was accurate and
 * offers a close button plus thumbs-down and thumbs-up buttons. The composable holds no state and
 * only forwards each tap to the matching callback, so the caller decides what a vote or a close
 * does. All three callbacks default to doing nothing. The layout is a column: a top row holds the
 * close button, and two weighted spacers centre the question block vertically in the remaining
 * height.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmera.ve.R

@Composable
fun FeedbackLoopAnalysisAccurate(
    onClose: () -> Unit = {},
    onYes: () -> Unit = {},
    onNo: () -> Unit = {}
) {
    // The column fills the whole screen so that the two weighted spacers below have free height to
    // divide.
    Column(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // Padding comes before clip and clickable, so the 6dp margin is not tappable and only
            // the clipped circle responds. The transparent color lets whatever lies behind the
            // overlay show through.
            Surface(
                modifier = Modifier
                    .padding(6.dp)
                    .align(Alignment.TopEnd)
                    .testTag("FeedbackLoopAnalysisAccurateCloseButton")
                    .clip(CircleShape)
                    .clickable { onClose() },
                color = Color.Transparent,
                shape = CircleShape
            ) {
                // A null contentDescription gives the close icon no spoken label. The icon itself
                // is fixed at 24dp.
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(id = R.drawable.ic_white_x),
                    contentDescription = null,
                )
            }
        }

        // This spacer and the one at the end both have weight 1f, so they split the leftover
        // height equally. For example, 400dp of free height gives 200dp above and 200dp below,
        // which centres the question block.
        Spacer(modifier = Modifier.weight(1f))

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The text color is fixed to white and does not follow the theme's content color.
            Text(
                text = stringResource(id = R.string.event_details_how_accurate_is_the_classification),
                color = Color.White,
                style = MaterialTheme.typography.titleSmall,
            )
            // With centred arrangement the No button sits left of Yes. The 6dp end padding on No
            // is the only gap between the two buttons.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The test tag lets UI tests locate this thumbs-down button and tap it to trigger
                // onNo.
                Button(
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White,
                        contentColor = Color.Black
                    ),
                    onClick = { onNo() },
                    shape = MaterialTheme.shapes.small,
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .testTag("FeedbackLoopAnalysisAccurateButtonNo")

                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_thumbs_down),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                }
                // Both buttons use the same white container and black content colors, so only the
                // icon tells them apart.
                Button(
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White,
                        contentColor = Color.Black
                    ),
                    onClick = { onYes() },
                    shape = MaterialTheme.shapes.small,
                    modifier = Modifier.testTag("FeedbackLoopAnalysisAccurateButtonYes")
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_thumbs_up),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
        }
        // This bottom spacer must keep the same weight as the top one. Otherwise the question
        // block drifts off vertical centre.
        Spacer(modifier = Modifier.weight(1f))
    }
}
