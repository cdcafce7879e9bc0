/*
 * Six video detail screen states; beyond the generic set it adds landscape waiting and forbidden
 * error.
 */
package com.telmera.ve.ui.model

enum class UIStateForVideoDetailScreen {
    WaitingState,
    WaitingStateLandscape,
    OnStartState,
    OnLoadingState,
    OnNetworkErrorState,
    OnForbiddenErrorState
}
