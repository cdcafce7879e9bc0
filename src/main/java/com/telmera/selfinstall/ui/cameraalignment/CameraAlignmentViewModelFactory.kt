/*
 * Lets ViewModelProvider construct CameraAlignmentViewModel with its application and possibly null
 * camera, returning that type whatever modelClass is requested.
 */
package com.telmera.selfinstall.ui.cameraalignment

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telmera.selfinstall.model.Camera

class CameraAlignmentViewModelFactory(
    val application: Application,
    val camera: Camera?
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return CameraAlignmentViewModel(application, camera) as T
    }
}
