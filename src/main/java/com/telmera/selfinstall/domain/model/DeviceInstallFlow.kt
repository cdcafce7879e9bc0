/*
 * Enumerates the six installation flows a DeviceType can carry.
 */
package com.telmera.selfinstall.domain.model

enum class DeviceInstallFlow {
    RoadFacingCamera,
    DriverFacingCamera,
    DualCamera,
    DigitalVideoRecorder,
    DigitalVideoRecorderCamera,
    Monitor
}
