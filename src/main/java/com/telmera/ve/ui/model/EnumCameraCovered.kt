/*
 * Four constants for camera coverage, from False through driver, road and all cameras.
 */
package com.telmera.ve.ui.model

enum class EnumCameraCovered {
    False,
    DriverCameraCovered,
    RoadCameraCovered,
    AllCameraCovered
}
