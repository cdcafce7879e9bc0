/*
 * Preview composable showing the tidy-wires screen in its default state, with all events ignored.
 */
package com.telmera.selfinstall.ui.cp2.tidyWires

import androidx.compose.runtime.Composable

internal val TidyWiresScreenPreviewLambda = @Composable {
    Cp2RfcTidyWiresScreen(
        state = Cp2RfcTidyWiresUiState(),
        onEvent = IgnoreTidyWiresEventLambda,
    )
}
