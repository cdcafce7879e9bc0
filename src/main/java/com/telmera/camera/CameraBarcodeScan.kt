package com.telmera.camera

object CameraBarcodeScan {
    const val TWO = 2
}
