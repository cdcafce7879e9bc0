/*
 * Maps each CameraType to drawable and string resource IDs. Each when has no else branch, so
 * adding a CameraType breaks compilation until all three mappings handle it.
 */
package com.telmera.selfinstall.ui.swapCamera

import com.telmera.selfinstall.domain.model.CameraType
import com.telmera.selfinstall.ui.R

fun CameraType.getResImage() = when (this) {
    CameraType.KP2_RFC -> R.drawable.kp2_rfc
    CameraType.KP2_DFC -> R.drawable.kp2_dfc
    CameraType.CP2_RFC -> R.drawable.cp2_rfc
    CameraType.CP2_DFC -> R.drawable.cp2_dfc
}

fun CameraType.getResName() = when (this) {
    CameraType.KP2_RFC -> R.string.camera_ai_rfc_title
    CameraType.KP2_DFC -> R.string.camera_ai_dfc_title
    CameraType.CP2_RFC -> R.string.camera_rfc_title
    CameraType.CP2_DFC -> R.string.camera_dfc_title
}

/**
 * Returns a string resource ID, which callers must resolve to text.
 */
fun CameraType.getHelpLink() = when (this) {
    CameraType.KP2_RFC -> R.string.swap_remove_help_kp2_rfc_link
    CameraType.KP2_DFC -> R.string.swap_remove_help_kp2_dfc_link
    CameraType.CP2_RFC -> R.string.swap_remove_help_cp2_rfc_link
    CameraType.CP2_DFC -> R.string.swap_remove_help_cp2_dfc_link
}
