/*
 * Builds a CameraPreviewKP2ViewModel from the stored application, camera and vehicle info,
 * whatever ViewModel class is requested.
 */
package com.telmera.selfinstall.ui.kp2Flow.cameraPreview

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.VehicleInfo

internal class CameraPreviewKP2ViewModelFactory(
    val application: Application,
    val camera: Camera,
    var vehicleInfo: VehicleInfo? = null
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked because create ignores modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CameraPreviewKP2ViewModel(application, camera, vehicleInfo) as T
}
