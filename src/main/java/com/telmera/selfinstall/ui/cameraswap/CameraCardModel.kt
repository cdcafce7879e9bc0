/*
 * Card data for one camera: a string-resource name and an ESN, which is empty by default.
 */
package com.telmera.selfinstall.ui.cameraswap

import androidx.annotation.StringRes

data class CameraCardModel(
    @param:StringRes val name: Int,
    val esn: String = "",
)
