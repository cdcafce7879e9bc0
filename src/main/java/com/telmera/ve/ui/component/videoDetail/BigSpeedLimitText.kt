/*
 * Renders a padded, top-aligned row of two white texts in the small body style: a localized label
 * in upper case, then the limit value after a space. Each text has its own test tag, so UI tests
 * can find the label and the value separately.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R

/**
 * Shows the label and the limit side by side in one row, both in the small body style.
 */
@Composable
internal fun bigSpeedLimitText(limit: Int?) {
    Row(
        modifier = Modifier
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(R.string.limit_label).uppercase(),
            modifier = Modifier.testTag("SpeedAndLimitIndicatorLayoutBigSpeedLimitText"),
            color = Color.White,
            style = MaterialTheme.typography.bodySmall,
        )
        Text(
            text = " $limit",
            modifier = Modifier.testTag("SpeedAndLimitIndicatorLayoutBigSpeedLimit"),
            color = Color.White,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
