/*
 * A callback that takes the new text, wraps it in OnSearchTextChange and forwards it to onEvent.
 */
package com.telmera.selfinstall.ui.cp4

internal class SearchTextChangeHandler(
    private val onEvent: (EvcVehicleListUiEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(searchText: String) {
        onEvent(EvcVehicleListUiEvent.OnSearchTextChange(searchText))
    }
}
