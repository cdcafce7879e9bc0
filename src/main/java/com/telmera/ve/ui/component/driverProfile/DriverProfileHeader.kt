/*
 * Draws the explanatory block at the top of a driver profile screen as a single column. It holds
 * no state: the icon slot, the info click and the link click all come from the caller, with empty
 * defaults so that each can be left out.
 */
package com.telmera.ve.ui.component.driverProfile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.ui.component.ButtonTertiary

/**
 * The explanation at the top of a driver profile detail screen: an optional icon (its click goes to
 * [onClickOnInfoButton]) beside the description, then the footer link that opens the help page.
 */
@Composable
fun DriverProfileHeader(
    description: String,
    icon: @Composable () -> Unit = {},
    onClickOnInfoButton: () -> Unit = {},
    onClickOnLink: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(16.dp)
            .testTag("DriverProfileHeader"),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(verticalAlignment = Alignment.Top) {
            // The inner Row makes the icon slot clickable as a whole; with the default empty icon
            // it has no size, so there is nothing visible to tap.
            Row(modifier = Modifier.clickable { onClickOnInfoButton() }) { icon() }
            // The 8 dp gap stays even when the icon slot is empty, so the description is always
            // indented by it.
            Spacer(Modifier.width(8.dp))
            Text(
                text = description,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.testTag("DriverProfileHeaderDescription"),
            )
        }
        // A link-style button under the description; its click goes straight to onClickOnLink.
        ButtonTertiary(
            onClick = onClickOnLink,
            modifier = Modifier.testTag("DriverProfileHeaderLink"),
        ) {
            Text(
                text = stringResource(R.string.driver_profile_footer_link_text),
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The open-in-new icon is auto-mirrored, so it flips in right-to-left layouts; its
            // null description leaves the label text as what is announced.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.OpenInNew,
                contentDescription = null,
            )
        }
    }
}
