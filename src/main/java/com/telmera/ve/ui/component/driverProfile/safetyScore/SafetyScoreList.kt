/*
 * Renders a driver's penalty breakdown as one vertical column. Each penalty category gets a
 * divider, a padded header row with its localized name, and one SafetyScoreItem per behaviour
 * showing that behaviour's penalty for the chosen week.
 */
package com.telmera.ve.ui.component.driverProfile.safetyScore

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.telmera.ve.data.network.driverProfile.model.DriverProfileKpiPenalty
import com.telmera.ve.ui.theme.infoButtonGrey

/**
 * Every behaviour's penaltyForWeek must have an entry for week.
 */
@Composable
internal fun SafetyScoreList(
    week: Int,
    penalties: List<DriverProfileKpiPenalty>,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .testTag("DriverProfileSafetyScoreLazyColumn")
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty penalties list leaves only the background. Each category starts with its own
        // divider, so there is also one above the first header.
        penalties.forEach { item: DriverProfileKpiPenalty ->
            HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = infoButtonGrey)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = item.localizedName ?: "",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                    style = MaterialTheme.typography.labelLarge,
                )
            }
            for (behaviour in item.behaviours) {
                // The penalty is converted to Float before it is handed to SafetyScoreItem.
                SafetyScoreItem(behaviour.localizedName ?: "", behaviour.penaltyForWeek[week].toFloat())
            }
        }
    }
}
