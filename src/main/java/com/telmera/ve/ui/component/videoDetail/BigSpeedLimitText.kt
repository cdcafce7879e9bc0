package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R

/**
 * Shows the label and the limit side by side in one row, both as caption text.
 */
internal class SpeedAndLimitLayoutBigLimitContent(
    private val speedLimit: Int?,
) {
    @Composable
    fun Content() {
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
                style = MaterialTheme.typography.caption,
            )
            Text(
                text = " $speedLimit",
                modifier = Modifier.testTag("SpeedAndLimitIndicatorLayoutBigSpeedLimit"),
                color = Color.White,
                style = MaterialTheme.typography.caption,
            )
        }
    }
}
