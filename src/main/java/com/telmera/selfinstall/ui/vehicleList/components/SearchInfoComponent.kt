/*
 * Shows a bold summary of the current search, framed by spacers and two dividers, and animates it
 * in and out as isVisible changes. The vehicle count and search text both come from
 * uiState.listState and uiState.searchText, so the label follows whatever list and query the
 * caller passes in.
 */
package com.telmera.selfinstall.ui.vehiclelist.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.components.VzcColumnSpacer
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.vehiclelist.VehicleListUiState

@Composable
internal fun SearchInfoComponent(
    isVisible: Boolean,
    uiState: VehicleListUiState
) {
    // Once isVisible turns false and the exit animation ends, the block is removed and takes no
    // space in the layout.
    AnimatedVisibility(
        visible = isVisible
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            with(VzcColumnSpacer) { Spacer8() }
            HorizontalDivider()
            with(VzcColumnSpacer) { Spacer8() }
            // The vehicle count picks the plural form, and the same count plus searchText fill its
            // placeholders in that order. For example, 3 vehicles and "ford" give the plural form
            // for 3, formatted with 3 and "ford".
            BodyLarge(
                text = pluralStringResource(
                    id = R.plurals.vehicle_list_search_result_label,
                    count = uiState.listState.vehicles.size,
                    formatArgs = arrayOf(
                        uiState.listState.vehicles.size,
                        uiState.searchText
                    )
                ),
                fontWeight = FontWeight.Bold
            )
            with(VzcColumnSpacer) { Spacer8() }
            HorizontalDivider()
        }
    }
}

@Preview
@Composable
private fun SearchInfoComponentPreview() {
    VsiTheme {
        return@VsiTheme
    }
}
