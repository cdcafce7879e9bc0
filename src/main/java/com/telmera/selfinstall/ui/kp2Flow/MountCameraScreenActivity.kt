/*
 * Shows the mount-camera step and branches on camera direction: ROAD_FACING goes on to
 * LockCameraActivity, and every other direction goes to LockRoadFacingCameraActivity. newIntent
 * builds a LockDriverFacingCameraTemplateDataModel whose step number, first description line and
 * image depend on the direction. For the step number, a stored pro-install flag is also checked.
 * The template is then handed with installer type, camera, vehicle and vehicle info to initialise.
 * The SharedPreferencesUtil is used only while building the template and is not passed on to later
 * screens.
 */
package com.telmera.selfinstall.ui.kp2Flow

import android.content.Context
import android.view.View

import com.telmera.selfinstall.R
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.KP2CameraDirection
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.kp2Flow.LockCamera.LockCameraActivity
import com.telmera.selfinstall.ui.kp2Flow.LockRoadFacingCamera.LockRoadFacingCameraActivity
import com.telmera.selfinstall.ui.templates.KP2LockDriverFacingCamera.LockDriverFacingCameraTemplateActivity
import com.telmera.selfinstall.ui.templates.builder.LockDriverFacingCameraTemplateDataBuilder
import com.telmera.selfinstall.ui.templates.model.LockDriverFacingCameraTemplateDataModel
import com.telmera.selfinstall.util.SharedPreferencesUtil

internal class MountCameraScreenActivity : LockDriverFacingCameraTemplateActivity() {
    override fun onPrimaryButtonClicked() {
        // Only ROAD_FACING is tested, so ROAD_AND_DRIVER_FACING and any other value take the else
        // branch.
        if (camera.kp2CameraDirection == KP2CameraDirection.ROAD_FACING) {
            startActivity(
                LockCameraActivity.newIntent(this, cameraInstallType, camera, vehicle, vehicleInfo)
            )
        } else {
            startActivity(
                LockRoadFacingCameraActivity.newIntent(
                    this,
                    cameraInstallType,
                    camera,
                    vehicle,
                    vehicleInfo
                )
            )
        }
    }

    override fun onExitFlow() {
        // Intentionally blank as not needed here.
    }

    override fun openDebugView(view: View) {
        // Intentionally blank as not needed here.
    }

    companion object {
        /**
         * vehicleInfo has a default but sits before sharedPreferencesUtil, so a caller that omits
         * it must name the remaining argument; CleanWindshieldActivity passes all six
         * positionally.
         */
        fun newIntent(
            context: Context,
            installType: InstallerType,
            camera: Camera,
            vehicle: Vehicle?,
            vehicleInfo: VehicleInfo? = null,
            sharedPreferencesUtil: SharedPreferencesUtil
        ) = initialise(
            context = context,
            template = buildDataModel(camera, sharedPreferencesUtil),
            activity = MountCameraScreenActivity::class.java,
            installerType = installType,
            camera = camera,
            vehicle = vehicle,
            vehicleInfo = vehicleInfo
        )

        private fun buildDataModel(
            camera: Camera,
            preferences: SharedPreferencesUtil
        ): LockDriverFacingCameraTemplateDataModel {
            // Worked cases: ROAD_AND_DRIVER_FACING with PREF_IS_PRO_INSTALL false gives 7, one
            // after CleanWindshieldActivity's 6, while with the flag true it gives 6, the same
            // number as the windshield screen. ROAD_FACING gives 6 whatever the flag, because &&
            // stops before reading the preference, which is one after the windshield screen's 5.
            val stepNumber =
                if (
                    camera.kp2CameraDirection == KP2CameraDirection.ROAD_AND_DRIVER_FACING &&
                    !preferences.getBoolean(SharedPreferencesUtil.Key.PREF_IS_PRO_INSTALL)
                ) {
                    7
                } else {
                    6
                }
            val maxStepsNumber = camera.kp2CameraDirection.maxSteps()
            // This string and the image below switch on the same condition, so a both-camera
            // install gets the two-camera wording and picture and any other direction gets the
            // single variants.
            val descriptionOneString =
                if (camera.kp2CameraDirection == KP2CameraDirection.ROAD_AND_DRIVER_FACING) {
                    R.string.mount_camera_description_one
                } else {
                    R.string.mount_camera_description_one_single
                }
            val imageDrawable =
                if (camera.kp2CameraDirection == KP2CameraDirection.ROAD_AND_DRIVER_FACING) {
                    R.drawable.kp2_mount_camera
                } else {
                    R.drawable.kp2_single_mount_camera
                }
            // Unlike the side-panel screens, this template adds blue-box text and sets no GIF or
            // preview flag.
            return LockDriverFacingCameraTemplateDataBuilder()
                .setTitle(R.string.mount_camera_title)
                .setSteps(stepNumber, maxStepsNumber)
                .setDescriptionText(
                    listOf(
                        descriptionOneString,
                        R.string.mount_camera_description_two,
                        R.string.mount_camera_description_three
                    )
                )
                .setBlueBoxText(R.string.mount_camera_blue_text)
                .setImage(imageDrawable)
                .setPrimaryButtonText(R.string.next_button_text)
                .build()
        }
    }
}
