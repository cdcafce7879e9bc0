/*
 * Draws a full-width setting row with a grey divider above and below, holding a label and a
 * `Switch`. As a `ColumnScope` extension it emits three siblings that stack inside the caller's
 * `Column`. It is stateless. `checked` comes from the caller, and toggles are only reported
 * through `onCheckedChange`, so the caller must feed the new value back for the switch to flip.
 */
package com.telmera.ve.ui.component.driverProfile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmera.ve.R
import com.telmera.ve.ui.theme.infoButtonGrey

@Composable
fun ColumnScope.MinorEventsSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        color = infoButtonGrey
    )
    // The background fill keeps the row opaque in the theme background colour.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                MaterialTheme.colorScheme.background,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // `weight(1f)` gives the label all width left after the switch, which pushes the switch to
        // the row's end.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            text = stringResource(R.string.driver_profile_minor_events),
        )
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.padding(horizontal = 16.dp),
            colors = SwitchDefaults.colors(
                uncheckedTrackColor = MaterialTheme.colorScheme.outlineVariant
            ),
        )
    }
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        color = infoButtonGrey
    )
}
