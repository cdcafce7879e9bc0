/*
 * Groups a list of camera cards under a title and an image, both given as resource IDs.
 */
package com.telmera.selfinstall.ui.cameraswap

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class VehicleCameraCardModel(
    @param:StringRes val title: Int,
    @param:DrawableRes val image: Int,
    val cameras: List<CameraCardModel>,
)
