/*
 * User actions that the tidy-wires screen sends to the view model's onEvent.
 */
package com.telmera.selfinstall.ui.cp2.tidyWires

sealed interface Cp2RfcTidyWiresEvent {
    data class OnLearnMore(val url: String) : Cp2RfcTidyWiresEvent
    data object OnNext : Cp2RfcTidyWiresEvent
    data object OnNavigationBack : Cp2RfcTidyWiresEvent
}
