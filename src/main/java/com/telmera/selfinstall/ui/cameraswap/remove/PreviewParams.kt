/*
 * Supplies two sample removal-screen states to Compose previews through PreviewParameterProvider.
 * Each state pairs a card listing one camera with a help link string resource. The sequence is
 * rebuilt on each read of values, so there is no shared instance to copy from.
 */
package com.telmera.selfinstall.ui.cameraswap.remove

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.cameraswap.CameraCardModel
import com.telmera.selfinstall.ui.cameraswap.VehicleCameraCardModel
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
internal class PreviewParams : PreviewParameterProvider<SwapRemoveUiState> {
    /**
     * The two entries differ in title, drawable, camera title and help link, but both pass the
     * same text as the second CameraCardModel argument.
     */
    override val values: Sequence<SwapRemoveUiState>
        get() = sequenceOf(
            SwapRemoveUiState(
                removeCamera = VehicleCameraCardModel(
                    title = R.string.swap_remove_camera_help_rfc_title,
                    image = R.drawable.cp2_rfc,
                    cameras = listOf(
                        CameraCardModel(
                            R.string.camera_rfc_title,
                            "foo123"
                        )
                    )
                ),
                helpLink = R.string.swap_remove_help_cp2_rfc_link
            ),
            SwapRemoveUiState(
                removeCamera = VehicleCameraCardModel(
                    title = R.string.swap_remove_camera_help_ai_dfc_title,
                    image = R.drawable.kp2_dfc,
                    cameras = listOf(
                        CameraCardModel(
                            R.string.camera_ai_dfc_title,
                            "foo123"
                        )
                    )
                ),
                helpLink = R.string.swap_remove_help_kp2_dfc_link
            )
        )
}
