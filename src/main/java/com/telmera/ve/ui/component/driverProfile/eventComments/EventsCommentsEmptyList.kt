/*
 * Shows a centered, two-line placeholder message for an empty event comment list. It fills the
 * full width and half of the available height, and both lines come from string resources. The
 * second line is smaller and narrower than the first.
 */
package com.telmera.ve.ui.component.driverProfile.eventComments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.telmera.ve.R

@Composable
fun EventCommentsEmptyList() {
    // fillMaxHeight(0.5f) takes half of the parent's maximum height, so Arrangement.Center places
    // the text in that upper half rather than in the middle of the whole screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.5f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.driver_profile_event_comments_empty_list_part_one),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        // Limiting this line to 70% of the width makes long text wrap in a narrower centered block
        // beneath the first line.
        Text(
            text = stringResource(R.string.driver_profile_event_comments_empty_list_part_two),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 2.dp)
                .fillMaxWidth(0.7f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
