/*
 * Shows the mounting-position instruction screen of the KP2 install flow and, when the primary
 * button is pressed, opens the camera preview screen. Callers get an Intent from newIntent. It
 * builds the screen content from the camera's direction and hands that content, along with the
 * install type, camera and vehicle data, to the template's initialise. The camera, vehicle,
 * vehicleInfo and cameraInstallType used in onPrimaryButtonClicked are inherited from
 * LockDriverFacingCameraTemplateActivity and are passed on unchanged to the next screen.
 */
package com.telmera.selfinstall.ui.kp2Flow.MountCameraPosition

import android.content.Context
import android.content.Intent
import android.view.View

import com.telmera.selfinstall.R
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.KP2CameraDirection
import com.telmera.selfinstall.model.PreviewScreenType
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.kp2Flow.cameraPreview.CameraPreviewKP2Activity
import com.telmera.selfinstall.ui.templates.KP2LockDriverFacingCamera.LockDriverFacingCameraTemplateActivity
import com.telmera.selfinstall.ui.templates.builder.LockDriverFacingCameraTemplateDataBuilder
import com.telmera.selfinstall.ui.templates.model.LockDriverFacingCameraTemplateDataModel

/**
 * Being internal, this class is visible only inside its module, and other screens open it through
 * newIntent.
 */
internal class MountingPositionActivity : LockDriverFacingCameraTemplateActivity() {

    override fun onPrimaryButtonClicked() {
        // The preview screen gets the camera's direction as a separate argument as well as the
        // camera itself; previewScreenType is fixed to DEFAULT for entry from this screen.
        startActivity(
            CameraPreviewKP2Activity.newIntent(
                this,
                camera.kp2CameraDirection,
                camera,
                vehicle,
                vehicleInfo,
                cameraInstallType,
                previewScreenType = PreviewScreenType.DEFAULT,
            )
        )
    }

    /**
     * The exit and debug hooks are left empty, so those actions have no effect on this screen.
     */
    override fun onExitFlow() {}

    override fun openDebugView(view: View) {}

    companion object {
        /**
         * Unlike the sibling screens, installType has no default here, so every caller must supply
         * it; vehicle may be null and vehicleInfo defaults to null.
         */
        fun newIntent(
            context: Context,
            installType: InstallerType,
            camera: Camera,
            vehicle: Vehicle?,
            vehicleInfo: VehicleInfo? = null,
        ): Intent = initialise(
            context,
            buildDataModel(camera),
            MountingPositionActivity::class.java,
            installerType = installType,
            camera = camera,
            vehicle = vehicle,
            vehicleInfo = vehicleInfo,
        )

        /**
         * The content depends only on the camera's direction: the step total comes from
         * maxSteps(), and both the blue box text and the image are chosen by comparing the
         * direction.
         */
        private fun buildDataModel(camera: Camera): LockDriverFacingCameraTemplateDataModel {
            val totalSteps = camera.kp2CameraDirection.maxSteps()
            // ROAD_FACING gets the single-camera wording; every other direction,
            // ROAD_AND_DRIVER_FACING included, gets the general text.
            val blueTextResId =
                if (camera.kp2CameraDirection == KP2CameraDirection.ROAD_FACING) {
                    R.string.mount_camera_position_blue_text_single
                } else {
                    R.string.mount_camera_position_blue_text
                }

            // This check tests ROAD_AND_DRIVER_FACING, while the blue text tests ROAD_FACING, so a
            // direction that is neither pairs the general blue text with the single-camera image.
            val imageResId =
                if (camera.kp2CameraDirection == KP2CameraDirection.ROAD_AND_DRIVER_FACING) {
                    R.drawable.kp2_find_mounting_position
                } else {
                    R.drawable.kp2_single_find_mounting_position
                }

            // The first setSteps value is the literal 3, one more than the 2 that
            // SidePanelActivity passes, and SidePanelActivity is the screen that opens this one.
            return LockDriverFacingCameraTemplateDataBuilder()
                .setTitle(R.string.mount_camera_position_title)
                .setSteps(3, totalSteps)
                .setDescriptionText(
                    listOf(
                        R.string.mount_camera_position_description_one,
                        R.string.mount_camera_position_description_two,
                        R.string.mount_camera_position_description_three,
                        R.string.mount_camera_position_description_four
                    )
                )
                .setBlueBoxText(blueTextResId)
                .setImage(imageResId)
                .setPrimaryButtonText(R.string.next_button_text)
                .build()
        }
    }
}
