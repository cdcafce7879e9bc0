/*
 * Renders the no-results state for the vehicle search: a horizontally centred column holding a
 * vehicle-not-found image above a message. The caller's modifier comes first, and then full width,
 * 16dp padding and EmptyListComponentTag's tag are added to it. Tests can find the column by that
 * tag.
 */
package com.telmera.selfinstall.ui.vehiclelist.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.drawableSemantics

@Composable
fun EmptyListContent(
    modifier: Modifier = Modifier
) {
    // Padding comes after fillMaxWidth, so the 16dp inset sits inside the full width. The test tag
    // covers the whole padded column.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .testTag(EmptyListComponentTag.EMPTY_LIST_CONTENT_TAG),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // drawableSemantics receives the same drawable ID as painterResource, so change both
        // together if the image changes.
        Image(
            painter = painterResource(id = R.drawable.ic_vehicle_not_found),
            contentDescription = stringResource(id = R.string.vehicle_list_search_no_result_description),
            modifier = Modifier.drawableSemantics(R.drawable.ic_vehicle_not_found)
        )
        BodyLarge(
            text = stringResource(id = R.string.vehicle_list_search_no_result)
        )
    }
}

/**
 * Shows the empty state with the default modifier inside the app theme.
 */
@Composable
private fun EmptyListContentPreview() {
    VsiTheme {
        EmptyListContent()
    }
}
