/*
 * Holds string keys that name the camera-identified screen's container and its error and success
 * light cards.
 */
package com.telmera.selfinstall.ui.cp2.cameraIdentified

object CameraIdentifiedScreenTag {
    const val SCREEN_CONTAINER = "cameraIdentifiedScreenContainer"
    const val ERROR_LIGHT_CARD = "cameraIdentifiedErrorLightCard"
    const val SUCCESS_LIGHT_CARD = "cameraIdentifiedSuccessLightCard"
}
