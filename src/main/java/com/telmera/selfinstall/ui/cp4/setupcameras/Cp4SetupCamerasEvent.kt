/*
 * Closed set of actions the camera-setup view model receives, including a click carrying the
 * tapped camera model and a DVR refresh.
 */
package com.telmera.selfinstall.ui.cp4.setupcameras

import com.telmera.selfinstall.ui.cp4.models.DvrCameraUiModel

sealed interface Cp4SetupCamerasEvent {
    object OnStart : Cp4SetupCamerasEvent
    data class CameraItemClicked(val itemModel: DvrCameraUiModel) : Cp4SetupCamerasEvent
    object OnNextClicked : Cp4SetupCamerasEvent
    object OnNavigationBack : Cp4SetupCamerasEvent
    object OnRefreshDvr : Cp4SetupCamerasEvent
}
