/*
 * Renders a full-width column with 16 dp padding that shows one localized notice about event
 * expiry. Test tags on both the column and the text let UI tests find each separately.
 */
package com.telmera.ve.compose.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R

@Composable
fun EventDetailBottomSheetScreen() {
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .testTag("EventDetailBottomSheetScreen")
            ){
        Text(
            modifier = Modifier.testTag("EventDetailBottomSheetScreenText"),
            text = stringResource(id = R.string.event_detail_expiry_information)
        )
    }
}
