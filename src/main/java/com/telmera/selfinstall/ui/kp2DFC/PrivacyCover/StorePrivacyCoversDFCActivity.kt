/*
 * Shows the step about storing the privacy covers in the driver-facing camera setup, on the same
 * lock-camera template with static content. newIntent bundles the content with the camera,
 * vehicle, vehicleInfo and install type. The primary button then hands that state to the
 * camera-assignment screen in the kp2Flow package. Exit and the debug view do nothing here.
 */
package com.telmera.selfinstall.ui.kp2DFC.PrivacyCover

import android.content.Context
import android.content.Intent
import android.view.View

import com.telmera.selfinstall.R
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.kp2Flow.cameraAssignment.CameraAssignmentKP2Activity
import com.telmera.selfinstall.ui.templates.KP2LockDriverFacingCamera.LockDriverFacingCameraTemplateActivity
import com.telmera.selfinstall.ui.templates.builder.LockDriverFacingCameraTemplateDataBuilder
import com.telmera.selfinstall.ui.templates.model.LockDriverFacingCameraTemplateDataModel

class StorePrivacyCoversDFCActivity : LockDriverFacingCameraTemplateActivity() {

    companion object {
        /**
         * Takes the same arguments as the lock-camera screen, so that screen can pass its nullable
         * vehicle and vehicleInfo straight through.
         */
        fun newIntent(
            context: Context,
            installType: InstallerType,
            camera: Camera,
            vehicle: Vehicle?,
            vehicleInfo: VehicleInfo? = null,
        ): Intent =
            initialise(
                context,
                buildDataModel(camera),
                StorePrivacyCoversDFCActivity::class.java,
                installType = installType,
                camera = camera,
                vehicle = vehicle,
                vehicleInfo = vehicleInfo,
            )

        /**
         * This is step 6 of the direction's maxSteps, following the lock-camera step at 5. The
         * four description strings are given in display order, and no blue box is set.
         */
        private fun buildDataModel(camera: Camera): LockDriverFacingCameraTemplateDataModel =
            LockDriverFacingCameraTemplateDataBuilder()
                .setTitle(R.string.store_privacy_cover_camera_title)
                .setSteps(6, camera.kp2CameraDirection.maxSteps())
                .setDescriptionText(
                    listOf(
                        R.string.privacy_covers_dfc_description_one,
                        R.string.privacy_covers_dfc_description_two,
                        R.string.privacy_covers_dfc_description_three,
                        R.string.privacy_covers_dfc_description_four,
                    ),
                )
                .setImage(R.drawable.kp2_dfc_privacy_covers)
                .setPrimaryButtonText(R.string.next_button_text)
                .build()
    }

    /**
     * Forwards the base activity's camera, vehicle, vehicleInfo and cameraInstallType unchanged to
     * CameraAssignmentKP2Activity, passing vehicle and vehicleInfo on even when they are null.
     */
    override fun onPrimaryButtonClicked() {
        startActivity(
            CameraAssignmentKP2Activity.newIntent(
                context = this,
                camera = camera,
                vehicle = vehicle,
                vehicleInfo = vehicleInfo,
                installType = cameraInstallType,
            ),
        )
    }

    override fun onExitFlow() {
        // No-op
    }

    override fun openDebugView(view: View) {
        // No-op
    }
}
