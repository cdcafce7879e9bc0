/*
 * Lists which way a camera faces, including dual and Unknown.
 */
package com.telmera.selfinstall.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class CameraDirection {
    DualCamera,
    RoadFacingCamera,
    DriverFacingCamera,
    Unknown,
}
