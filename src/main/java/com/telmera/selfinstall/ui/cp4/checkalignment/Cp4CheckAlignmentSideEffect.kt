/*
 * Defines the closed set of four navigation outcomes the check-alignment screen can signal, each
 * optionally carrying the data its destination needs.
 */
package com.telmera.selfinstall.ui.cp4.checkalignment

import com.telmera.selfinstall.domain.model.Dvr
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Route

internal sealed interface Cp4CheckAlignmentSideEffect {
    object NavigateBack : Cp4CheckAlignmentSideEffect
    data class FinishInstallation(val result: VzcSelfInstallResult): Cp4CheckAlignmentSideEffect
    data class NavigateTo(val route: Route): Cp4CheckAlignmentSideEffect
    /**
     * Unlike NavigateBack, this pop carries the Dvr along with it.
     */
    data class PopUpToSetupCameras(val dvr: Dvr): Cp4CheckAlignmentSideEffect
}
