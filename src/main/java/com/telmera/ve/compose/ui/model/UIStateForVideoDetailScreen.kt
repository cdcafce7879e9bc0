/*
 * Video detail states, adding a landscape waiting state and data plan, expired and forbidden
 * errors.
 */
package com.telmera.ve.compose.ui.model

enum class UIStateForVideoDetailScreen {
    WaitingState,
    WaitingStateLandscape,
    OnStartState,
    OnLoadingState,
    OnNetworkErrorState,
    OnDataPlanErrorState,
    OnExpiredErrorState,
    OnForbiddenErrorState,
}
