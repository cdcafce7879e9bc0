package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.data.model.videoDetail.SpeedUnit
import java.util.Locale

// The texts inside the speed and limit boxes of SpeedAndLimitIndicator (joined from the Compose v1
// SpeedAndLimitLayoutBigSpeedContent, SpeedAndLimitLayoutBigLimitContent, CurrentSpeedContent and
// SpeedLimitContent); the test tags are what UI tests look the texts up by.

/** The current speed above its unit in white, centred. */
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

/** The label and the limit side by side in one row. */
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

/** The current speed above its unit; the number is shown as is, already in speedUnit. */
@Composable
internal fun smallSpeedText(currentSpeed: Int, speedUnit: SpeedUnit) {
    Column(
        modifier = Modifier.padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = currentSpeed.toString(),
            modifier = Modifier.testTag("SpeedAndLimitIndicatorLayoutSmallCurrentSpeed"),
            color = Color.White,
            style = MaterialTheme.typography.bodyMedium
        )
        // Locale.ROOT keeps the uppercasing the same on every device.
        Text(
            text = speedUnit.text.uppercase(Locale.ROOT),
            modifier = Modifier.testTag("SpeedAndLimitIndicatorLayoutSmallCurrentSpeedUnit"),
            color = Color.White,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/** The limit above its label, lined up with smallSpeedText. */
@Composable
internal fun smallSpeedLimitText(limit: Int?) {
    Column(
        modifier = Modifier.padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = limit.toString(),
            modifier = Modifier.testTag("SpeedAndLimitIndicatorLayoutSmallSpeedLimit"),
            color = Color.White,
            style = MaterialTheme.typography.bodyMedium
        )
        Text(
            text = stringResource(R.string.limit_label).uppercase(Locale.ROOT),
            modifier = Modifier.testTag("SpeedAndLimitIndicatorLayoutSmallSpeedLimitText"),
            color = Color.White,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
