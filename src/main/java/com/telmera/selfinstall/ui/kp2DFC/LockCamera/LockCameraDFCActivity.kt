/*
 * Shows the lock-camera step of the driver-facing camera setup on the shared template, using
 * static content and no code of its own in onCreate. newIntent packs the content and flow state
 * into the intent, and the primary button forwards that same state to the privacy-cover screen.
 * Exit and the debug view do nothing here.
 */
package com.telmera.selfinstall.ui.kp2DFC.LockCamera

import android.content.Context
import android.content.Intent
import android.view.View

import com.telmera.selfinstall.R
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.kp2DFC.PrivacyCover.StorePrivacyCoversDFCActivity
import com.telmera.selfinstall.ui.templates.KP2LockDriverFacingCamera.LockDriverFacingCameraTemplateActivity
import com.telmera.selfinstall.ui.templates.builder.LockDriverFacingCameraTemplateDataBuilder
import com.telmera.selfinstall.ui.templates.model.LockDriverFacingCameraTemplateDataModel

class LockCameraDFCActivity : LockDriverFacingCameraTemplateActivity() {

    companion object {
        /**
         * vehicle may be null and vehicleInfo defaults to null, and both go into the intent
         * unchanged.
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
                LockCameraDFCActivity::class.java,
                installType = installType,
                camera = camera,
                vehicle = vehicle,
                vehicleInfo = vehicleInfo,
            )

        /**
         * This is step 5 of the direction's maxSteps, with two description strings. Unlike the
         * connect-to-power screen, it sets no blue box text.
         */
        private fun buildDataModel(camera: Camera): LockDriverFacingCameraTemplateDataModel =
            LockDriverFacingCameraTemplateDataBuilder()
                .setTitle(R.string.lock_camera_dfc_title)
                .setSteps(5, camera.kp2CameraDirection.maxSteps())
                .setDescriptionText(
                    listOf(
                        R.string.lock_camera_dfc_description_one,
                        R.string.lock_camera_dfc_description_two,
                    ),
                )
                .setImage(R.drawable.kp2_lock_dfc)
                .setPrimaryButtonText(R.string.next_button_text)
                .build()
    }

    /**
     * Passes on the camera, vehicle, vehicleInfo and cameraInstallType held by the base activity,
     * so the next screen gets the same state this one was started with, nulls included.
     */
    override fun onPrimaryButtonClicked() {
        startActivity(
            StorePrivacyCoversDFCActivity.newIntent(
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
