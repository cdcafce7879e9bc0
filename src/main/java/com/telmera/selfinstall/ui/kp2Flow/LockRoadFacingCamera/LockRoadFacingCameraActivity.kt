/*
 * Defines the road-facing camera locking screen of the KP2 flow. It uses the side-panel template
 * and is numbered step 8 of 12. newIntent builds the data model and passes it with the install
 * context to the inherited initialise. The primary button moves on to
 * LockDriverFacingCameraActivity, step 9, forwarding the installer type, camera, vehicle and
 * vehicle info held by the base class.
 */
package com.telmera.selfinstall.ui.kp2Flow.LockRoadFacingCamera

import android.content.Context
import android.view.View

import com.telmera.selfinstall.R
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.kp2Flow.LockDriverFacingCamera.LockDriverFacingCameraActivity
import com.telmera.selfinstall.ui.templates.KP2SidePanelTemplate.SidePanelTemplateActivity
import com.telmera.selfinstall.ui.templates.builder.SidePanelTemplateDataBuilder
import com.telmera.selfinstall.ui.templates.model.SidePanelTemplateDataModel

class LockRoadFacingCameraActivity : SidePanelTemplateActivity() {

    /**
     * Arguments after context are positional and must keep
     * LockDriverFacingCameraActivity.newIntent's order: installer type, camera, vehicle, vehicle
     * info.
     */
    override fun onPrimaryButtonClicked() {
        startActivity(
            LockDriverFacingCameraActivity.newIntent(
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
         * installType must be given, while vehicleInfo defaults to null. The camera is passed only
         * to initialise, because the data model is built without it.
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
            LockRoadFacingCameraActivity::class.java,
            installerType = installType,
            camera = camera,
            vehicle = vehicle,
            vehicleInfo = vehicleInfo
        )

        private fun buildDataModel(): SidePanelTemplateDataModel {
            // The description list and image are the same ones LockCameraActivity uses. Here,
            // though, the step is numbered 8 of 12, and preview behaviour is turned on as it is
            // there.
            return SidePanelTemplateDataBuilder()
                .setTitle(R.string.lock_road_facing_camera_title)
                .setSteps(8, 12)
                .setDescriptionText(
                    listOf(
                        R.string.lock_road_facing_camera_description_one,
                        R.string.lock_road_facing_camera_description_two,
                        R.string.lock_road_facing_camera_description_three
                    )
                )
                .setImage(R.drawable.kp2_lock_rfc)
                .setPrimaryButtonText(R.string.next_button_text)
                .setPreviewBehaviour(true)
                .build()
        }
    }
}
