/*
 * Checks permission request results and holds the request code for enabling the camera.
 */
package com.telmera.selfinstall.util

import android.content.pm.PackageManager
import com.telmera.selfinstall.di.VsiComponent

object PermissionUtil : VsiComponent {

    fun areAllPermissionsGranted(grantResults: IntArray): Boolean {
        // An empty result array yields false, so a request with no results is never treated as
        // granted.
        return grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    }

    const val ENABLE_CAMERA_REQUEST_CODE = 103
}
