/*
 * Defines the one-off actions the realignment flow emits: either move to a route, or end the
 * installation with a VzcSelfInstallResult.
 */
package com.telmera.selfinstall.ui.cameraRealignment

import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Route

internal sealed interface RealignmentSideEffect {

    data class NavigateTo(val route: Route) : RealignmentSideEffect

    data class FinishInstallation(val result: VzcSelfInstallResult) : RealignmentSideEffect
}
