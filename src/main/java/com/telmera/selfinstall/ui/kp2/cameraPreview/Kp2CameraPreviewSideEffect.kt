/*
 * Side effects the camera preview emits: navigate back, or navigate to a given Route.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview

import com.telmera.selfinstall.navigation.Route

sealed interface Kp2CameraPreviewSideEffect {
    object NavigateBack : Kp2CameraPreviewSideEffect
    data class NavigateTo(val route: Route) : Kp2CameraPreviewSideEffect
}
