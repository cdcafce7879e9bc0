/*
 * Names the two outcomes a failed snapshot load can produce.
 */
package com.telmera.selfinstall.ui.cameraalignment

sealed class CameraAlignmentError {
    object TryAgainDialog: CameraAlignmentError()
    object Troubleshooting: CameraAlignmentError()
}
