/*
 * Stacks the current speed above its unit in a padded column, centred horizontally. Both texts are
 * white: the number uses the small headline style at medium weight and the unit uses the medium
 * title style. Each text carries its own test tag for UI tests.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telmera.ve.data.model.videoDetail.SpeedUnit

@Composable
internal fun bigSpeedText(currentSpeed: Int, speedUnit: SpeedUnit) {
    Column(
        modifier = Modifier
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = currentSpeed.toString(),
            modifier = Modifier.testTag("SpeedAndLimitIndicatorLayoutBigCurrentSpeed"),
            color = Color.White,
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Medium),
        )
        Text(
            text = speedUnit.text.uppercase(),
            modifier = Modifier.testTag("SpeedAndLimitIndicatorLayoutBigCurrentSpeedUnit"),
            color = Color.White,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
