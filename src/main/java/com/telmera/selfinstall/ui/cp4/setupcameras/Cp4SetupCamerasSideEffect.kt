/*
 * One-shot actions the camera setup screen handles: go to a given route, or go back.
 */
package com.telmera.selfinstall.ui.cp4.setupcameras

import com.telmera.selfinstall.navigation.Route

sealed interface Cp4SetupCamerasSideEffect {
    data class NavigateTo(val route: Route) : Cp4SetupCamerasSideEffect
    object NavigateBack : Cp4SetupCamerasSideEffect
}
