/*
 * Four states a generic screen can be in, one of them a network error.
 */
package com.telmera.ve.ui.model

enum class UIStateForGenericScreen {
    WaitingState,
    OnStartState,
    OnLoadingState,
    OnNetworkErrorState
}
