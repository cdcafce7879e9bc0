package com.telmera.ve.ui.component.driverProfile.behaviorsTrend

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.telmera.ve.data.network.driverProfile.model.DriverProfileKPIItem
import com.telmera.ve.ui.theme.onBackgroundVariantGray

/** A behaviour of the trend menu that can be chosen. */
@Composable
internal fun ItemText(behaviour: DriverProfileKPIItem) {
    // A null name shows as empty text, so the item is still drawn, just without a label.
    Text(
        text = behaviour.name ?: "",
        style = MaterialTheme.typography.bodyLarge,
        color = onBackgroundVariantGray,
    )
}

/** The behaviour the trend shows now: drawn bold, and its menu item is disabled. */
@Composable
internal fun SelectedItemText(behaviour: DriverProfileKPIItem) {
    // This uses the same style as ItemText, but onBackground and bold set it apart from the grey
    // choices.
    Text(
        text = behaviour.name ?: "",
        style = MaterialTheme.typography.bodyLarge,
        color = MaterialTheme.colorScheme.onBackground,
        fontWeight = FontWeight.Bold,
    )
}
