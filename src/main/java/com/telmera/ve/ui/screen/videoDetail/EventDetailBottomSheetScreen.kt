/*
 * Renders a full-width column with one localized event_detail_expiry_information string, tagging
 * both the column and the text so UI tests can locate them.
 */
package com.telmera.ve.ui.screen.videoDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R

@Composable
fun EventDetailBottomSheetScreen() {
    // The 16dp horizontal padding keeps the text off the side edges, and top arrangement with
    // start alignment pins the text to the upper left instead of centering it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .testTag("EventDetailBottomSheetScreen"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // stringResource resolves the text during composition, so it follows the current locale.
        Text(
            text = stringResource(R.string.event_detail_expiry_information),
            modifier = Modifier.testTag("EventDetailBottomSheetScreenText")
        )
    }
}
