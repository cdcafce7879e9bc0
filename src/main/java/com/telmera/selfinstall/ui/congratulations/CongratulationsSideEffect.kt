/*
 * One-shot actions the destination carries out: go to a route, finish installation with a result,
 * or pop back to the scan-device route.
 */
package com.telmera.selfinstall.ui.congratulations

import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Route

internal sealed interface CongratulationsSideEffect {
    data class NavigateTo(val route: Route) : CongratulationsSideEffect
    data class FinishInstallation(val result: VzcSelfInstallResult) : CongratulationsSideEffect
    object PopUpToScanDevice : CongratulationsSideEffect
}
