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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import java.util.Locale

/**
 * This Composable represents the content of the speed limit indicator.
 *
 * @param limit The speed limit to display.
 */
@Composable
internal fun smallSpeedLimitText(limit: Int?) {
    // The padding and alignment match smallSpeedText, so the speed and limit blocks line up
    // when shown together.
    Column(
        modifier = Modifier.padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The limit is printed straight from limit.toString(), the same way the current speed
        // is printed, so the two read alike side by side.
        Text(
            text = limit.toString(),
            modifier = Modifier.testTag("SpeedAndLimitIndicatorLayoutSmallSpeedLimit"),
            color = Color.White,
            style = MaterialTheme.typography.bodyMedium
        )
        // Locale.ROOT makes the uppercased label independent of the device locale, even though the
        // string itself is localised.
        Text(
            text = stringResource(R.string.limit_label).uppercase(Locale.ROOT),
            modifier = Modifier.testTag("SpeedAndLimitIndicatorLayoutSmallSpeedLimitText"),
            color = Color.White,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
