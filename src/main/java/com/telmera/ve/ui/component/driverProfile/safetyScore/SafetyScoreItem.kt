/*
 * Draws one labelled horizontal bar: a text line over an 8 dp grey track, with a red fill whose
 * width follows a 0..1 fraction. The whole item is tagged for UI tests.
 */
package com.telmera.ve.ui.component.driverProfile.safetyScore

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.telmera.ve.ui.theme.infoButtonGrey
import com.telmera.ve.ui.theme.redLimit

/**
 * One KPI of the safety score's penalties: its name over a bar filled by the week's penalty, a
 * share (0..1) of the highest penalty any KPI can take.
 */
@Composable
internal fun SafetyScoreItem(name: String, penalty: Float) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .testTag("SafetyScoreItem"),
    ) {
        Text(text = name, style = MaterialTheme.typography.bodyMedium)
        // The track clips before it paints, so the grey gets rounded 4 dp corners. The same clip
        // also trims the inner red fill to that shape.
        Box(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth()
                .height(8.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(infoButtonGrey),
        ) {
            // The fill takes the given fraction of the track width. coerceIn keeps values outside
            // 0..1 from spilling out: 1.3 draws a full bar, -0.2 an empty one.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(penalty.coerceIn(0f, 1f))
                    .background(redLimit),
            )
        }
    }
}
