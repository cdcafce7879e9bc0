/*
 * Four UI states for a generic screen, with no attached data.
 */
package com.telmera.ve.compose.ui.model

enum class UIStateForGenericScreen {
    WaitingState,
    OnStartState,
    OnLoadingState,
    OnNetworkErrorState,
}
