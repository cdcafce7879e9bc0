package com.telmera.ve.ui.screen.startingLoading

import com.telmera.ve.ui.model.UIStateForGenericScreen

/**
 * State of the starting loading screen.
 */
data class StartingLoadingState(
    val uiState: UIStateForGenericScreen = UIStateForGenericScreen.OnStartState,
    val initDone: Boolean = false
)
