/*
 * Defines the driver-facing camera locking screen of the KP2 flow, numbered step 9 of 12.
 * LockRoadFacingCameraActivity, step 8, opens this screen. newIntent builds the data model, which
 * needs no camera input, and passes it with the install context to the inherited initialise. The
 * primary button sends the installer type, camera, vehicle and vehicle info on to
 * TidyAwayCablesActivity.
 */
package com.telmera.selfinstall.ui.kp2Flow.LockDriverFacingCamera

import android.content.Context
import android.view.View

import com.telmera.selfinstall.R
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.kp2Flow.TidyAwayCables.TidyAwayCablesActivity
import com.telmera.selfinstall.ui.templates.KP2LockDriverFacingCamera.LockDriverFacingCameraTemplateActivity
import com.telmera.selfinstall.ui.templates.builder.LockDriverFacingCameraTemplateDataBuilder
import com.telmera.selfinstall.ui.templates.model.LockDriverFacingCameraTemplateDataModel

class LockDriverFacingCameraActivity : LockDriverFacingCameraTemplateActivity() {

    /**
     * Arguments after context are positional and must follow TidyAwayCablesActivity.newIntent's
     * order: installer type, camera, vehicle, vehicle info.
     */
    override fun onPrimaryButtonClicked() {
        startActivity(
            TidyAwayCablesActivity.newIntent(
                context = this,
                cameraInstallType,
                camera,
                vehicle,
                vehicleInfo
            )
        )
    }

    override fun onExitFlow() { }

    override fun openDebugView(view: View) { }

    companion object {
        /**
         * installType has no default, so every caller must supply it. vehicleInfo defaults to
         * null. The camera is passed only to initialise, because this screen's data model does not
         * depend on it.
         */
        fun newIntent(
            context: Context,
            installType: InstallerType,
            camera: Camera,
            vehicle: Vehicle?,
            vehicleInfo: VehicleInfo? = null,
        ) = initialise(
            context,
            buildDataModel(),
            LockDriverFacingCameraActivity::class.java,
            installerType = installType,
            camera = camera,
            vehicle = vehicle,
            vehicleInfo = vehicleInfo
        )

        /**
         * The side-panel screens call setPreviewBehaviour, but this chain never does, so that
         * setting keeps whatever value the builder starts with. The chain adds blue-box text
         * alongside the two description lines.
         */
        private fun buildDataModel(): LockDriverFacingCameraTemplateDataModel =
            LockDriverFacingCameraTemplateDataBuilder()
                .setTitle(R.string.lock_driver_facing_camera_title)
                .setSteps(9, 12)
                .setDescriptionText(
                    listOf(
                        R.string.lock_driver_facing_camera_description_one,
                        R.string.lock_driver_facing_camera_description_two,
                    )
                )
                .setBlueBoxText(R.string.lock_driver_facing_camera_blue_text)
                .setImage(R.drawable.kp2_lock_dfc)
                .setPrimaryButtonText(R.string.next_button_text)
                .build()
    }
}
