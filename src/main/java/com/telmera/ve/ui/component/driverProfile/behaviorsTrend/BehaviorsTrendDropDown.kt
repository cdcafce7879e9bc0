/*
 * Draws a full-width tappable row that shows the given behavior label with a drop-down arrow, with
 * grey dividers above and below. A tap anywhere in the column is passed to onClick. onClick
 * defaults to doing nothing, so the row does not react unless the caller supplies a handler. Test
 * tags on the column and on the icon let UI tests find the row and its arrow.
 */
package com.telmera.ve.ui.component.driverProfile.behaviorsTrend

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
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.telmera.ve.ui.theme.infoButtonGrey

@Composable
fun BehaviorsTrendDropDown(behavior: String, onClick: () -> Unit = {}) {
    Column(
        modifier = Modifier
            .testTag("BehaviorsTrendDropDown")
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = infoButtonGrey
        )
        // This spacer and the one below the row are both 16dp, so the label sits midway between
        // the two dividers.
        Spacer(modifier = Modifier.size(16.dp))

        // SpaceBetween keeps the label at the start edge and pushes the arrow to the end edge,
        // whatever the label's length.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = behavior,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                style = MaterialTheme.typography.bodyLarge
            )
            // A null contentDescription marks the arrow as decorative for accessibility services,
            // so only the label text is announced.
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                modifier = Modifier
                    .testTag("BehaviorsTrendDropIcon")
                    .padding(end = 16.dp)
                    .size(32.dp),
                contentDescription = null)
        }

        Spacer(modifier = Modifier.size(16.dp))
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = infoButtonGrey
        )
    }
}
