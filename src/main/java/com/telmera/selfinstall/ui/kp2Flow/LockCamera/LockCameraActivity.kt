/*
 * Defines a KP2 flow screen that uses the side-panel template to show road-facing camera locking
 * text and image, numbered step 7 of 10. Its newIntent builds the data model and passes it, with
 * the install context, to the inherited initialise. The primary button forwards the installer
 * type, camera, vehicle and vehicle info from the base class to TidyAwayCablesActivity.
 */
package com.telmera.selfinstall.ui.kp2Flow.LockCamera

import android.content.Context
import android.view.View

import com.telmera.selfinstall.R
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.kp2Flow.TidyAwayCables.TidyAwayCablesActivity
import com.telmera.selfinstall.ui.templates.KP2SidePanelTemplate.SidePanelTemplateActivity
import com.telmera.selfinstall.ui.templates.builder.SidePanelTemplateDataBuilder
import com.telmera.selfinstall.ui.templates.model.SidePanelTemplateDataModel

class LockCameraActivity : SidePanelTemplateActivity() {

    /**
     * Arguments after the named context are positional, so they must keep
     * TidyAwayCablesActivity.newIntent's parameter order.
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
         * Unlike ConnectToPowerActivity, installType has no default and every caller must supply
         * it. vehicleInfo still defaults to null.
         */
        fun newIntent(
            context: Context,
            installType: InstallerType,
            camera: Camera,
            vehicle: Vehicle?,
            vehicleInfo: VehicleInfo? = null,
        ) = initialise(
            context,
            buildDataModel(camera),
            LockCameraActivity::class.java,
            installerType = installType,
            camera = camera,
            vehicle = vehicle,
            vehicleInfo = vehicleInfo
        )

        private fun buildDataModel(camera: Camera): SidePanelTemplateDataModel {
            return SidePanelTemplateDataBuilder()
                .setTitle(R.string.lock_camera_title)
                .setSteps(7, 10)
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
