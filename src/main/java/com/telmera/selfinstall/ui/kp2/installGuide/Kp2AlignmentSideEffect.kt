/*
 * Alignment side effects: navigate to a Route, or replace the current install-guide UI state with
 * the one carried.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import com.telmera.selfinstall.navigation.Route

sealed interface Kp2AlignmentSideEffect {
    data class NavigateTo(val route: Route) : Kp2AlignmentSideEffect
    data class UpdateState(val state: Kp2InstallGuideUiState) : Kp2AlignmentSideEffect
}
