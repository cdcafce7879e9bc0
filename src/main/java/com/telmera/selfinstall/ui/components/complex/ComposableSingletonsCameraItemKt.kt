/*
 * Stores three composable lambdas that each resolve string resources in the current composition
 * and pass them to CameraItem, along with a fixed serial number, a status icon and a description
 * resource. They differ in camera label and status string, and in whether cameraIcon and
 * showDivider are set, which covers three states of the same component. Each one has to run inside
 * a composition because stringResource reads resources from the current context.
 */
package com.telmera.selfinstall.ui.components.complex

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telmera.selfinstall.ui.R

@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$CameraItemKt` {
    @Suppress("ktlint:standard:function-naming")
    internal var `lambda-1`: @Composable (() -> Unit) = @Composable {
        val cameraLabel = stringResource(R.string.evc_camera_side)
        val cameraInstalledStatus = stringResource(R.string.evc_camera_status_awaiting)
        // This lambda leaves cameraIcon and showDivider to CameraItem's defaults, while the other
        // two set both.
        CameraItem(
            cameraLabel = cameraLabel,
            serialNumber = "ESN 09443884154",
            statusIcon = R.drawable.ic_warning,
            descriptionRes = R.string.evc_camera_side,
            statusText = cameraInstalledStatus
        )
    }

    @Suppress("ktlint:standard:function-naming")
    internal var `lambda-2`: @Composable (() -> Unit) = @Composable {
        val cameraLabel = stringResource(R.string.evc_camera_rear)
        // evc_camera_status_complete is formatted with two arguments, 4 and "Rear", while lambda-3
        // gives evc_camera_status_incomplete only 4. A placeholder beyond the supplied arguments
        // would make formatting throw.
        val cameraInstalledStatus =
            stringResource(R.string.evc_camera_status_complete, 4, "Rear")
        CameraItem(
            cameraLabel = cameraLabel,
            serialNumber = "ESN 633455",
            cameraIcon = R.drawable.peripheral_cam_rear,
            statusIcon = R.drawable.ic_check,
            descriptionRes = R.string.evc_camera_rear,
            statusText = cameraInstalledStatus,
            showDivider = true
        )
    }

    @Suppress("ktlint:standard:function-naming")
    internal var `lambda-3`: @Composable (() -> Unit) = @Composable {
        val cameraLabel = stringResource(R.string.evc_camera_rear)
        val cameraInstalledStatus = stringResource(R.string.evc_camera_status_incomplete, 4)
        CameraItem(
            cameraLabel = cameraLabel,
            serialNumber = "ESN 043294483",
            cameraIcon = R.drawable.peripheral_cam_rear,
            statusIcon = R.drawable.ic_error,
            descriptionRes = R.string.evc_camera_side,
            statusText = cameraInstalledStatus,
            showDivider = true
        )
    }
}
