/*
 * Shows the vehicle's current speed above its upper-cased unit, as a centered white two-line
 * column.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.telmera.ve.data.model.videoDetail.SpeedUnit
import java.util.Locale

/**
 * This Composable represents the content of the current speed indicator.
 *
 * @param currentSpeed The current speed of vehicle
 * @param speedUnit The unit of current speed.
 */
@Composable
internal fun smallSpeedText(currentSpeed: Int, speedUnit: SpeedUnit) {
    // The 8 dp of padding goes on every side of the column, and horizontal centering keeps the
    // shorter of the two lines under the middle of the longer one.
    Column(
        modifier = Modifier.padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The speed comes from a plain toString, so 65 shows as "65", with no grouping or
        // locale-specific digits.
        Text(
            text = currentSpeed.toString(),
            modifier = Modifier.testTag("SpeedAndLimitIndicatorLayoutSmallCurrentSpeed"),
            color = Color.White,
            style = MaterialTheme.typography.bodyMedium
        )
        // Locale.ROOT keeps upper-casing independent of the device language; under a Turkish
        // locale, "i" would otherwise become a dotted capital.
        Text(
            text = speedUnit.text.uppercase(Locale.ROOT),
            modifier = Modifier.testTag("SpeedAndLimitIndicatorLayoutSmallCurrentSpeedUnit"),
            color = Color.White,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
