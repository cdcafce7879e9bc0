/*
 * Puts a fixed error text, as a dynamic string, into genericError and leaves every other field as
 * it was.
 */
package com.telmera.selfinstall.ui.cp4

import androidx.compose.runtime.MutableState
import com.telmera.selfinstall.ui.util.UiText

internal suspend fun showPreviewError(state: MutableState<EvcVehicleListUiState>) {
    state.value = state.value.copy(
        genericError = UiText.DynamicString("Preview error message.")
    )
}
