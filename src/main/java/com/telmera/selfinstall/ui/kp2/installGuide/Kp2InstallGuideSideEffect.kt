/*
 * One-off actions the kp2 install guide emits for its host to carry out, as navigation, preview
 * loading, camera assignment or finishing, kept apart from the persistent UI state.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Route

sealed interface Kp2InstallGuideSideEffect {
    object NavigateBack : Kp2InstallGuideSideEffect
    data class NavigateTo(val route: Route) : Kp2InstallGuideSideEffect
    data class LoadPreview(
        val state: Kp2InstallGuideUiState,
        val forceRefresh: Boolean
    ) : Kp2InstallGuideSideEffect
    /**
     * Typed to the CameraAssignment state only, so it cannot carry another step's state.
     */
    data class CameraAssignment(
        val state: Kp2InstallGuideUiState.CameraAssignment
    ) : Kp2InstallGuideSideEffect

    data class FinishInstallation(
        val result: VzcSelfInstallResult
    ) : Kp2InstallGuideSideEffect
}
