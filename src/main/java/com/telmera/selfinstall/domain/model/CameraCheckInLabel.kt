package com.telmera.selfinstall.domain.model

/**
 * Label reported at check-in; Unknown covers any camera matching none of the named kinds.
 */
enum class CameraCheckInLabel {
    /**
     * Kp2 dual camera
     */
    Kp2Dual,

    /**
     * Kp2 road facing camera
     */
    Kp2RoadFacing,

    /**
     * Kp2 driver facing camera
     */
    Kp2DriverFacing,

    /**
     * Cp2 camera
     */
    Cp2,

    /**
     * Camera with unknown label
     */
    Unknown,
}
