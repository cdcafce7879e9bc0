/*
 * Shows Cp2RfcPlacementScreen in the Compose preview with a default state and a handler that
 * ignores every event.
 */
package com.telmera.selfinstall.ui.cp2.placement

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun Cp2RfcPlacementScreenPreview() {
    Surface {
        Cp2RfcPlacementScreen(
            state = Cp2RfcPlacementUiState(),
            onEvent = {},
        )
    }
}
