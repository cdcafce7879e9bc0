/*
 * Holds the test tag string that the camera placeholder box is given.
 */
package com.telmera.camera

object CameraBarcodeScanTag {
    const val CAMERA_BARCODE_SCAN_TAG = "cameraBarcodeScanTag"
}
