/*
 * Shows the side-panel removal step of the KP2 install flow and, on the primary button, opens the
 * mounting-position screen. newIntent builds the screen content from the camera's direction and
 * hands it, with the install type and vehicle data, to the template's initialise. Pressing the
 * button passes the inherited install type, camera and vehicle data on to
 * MountingPositionActivity.
 */
package com.telmera.selfinstall.ui.kp2Flow.SidePanel

import android.content.Context
import android.content.Intent
import android.view.View

import com.telmera.selfinstall.R
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.KP2CameraDirection
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.kp2Flow.MountCameraPosition.MountingPositionActivity
import com.telmera.selfinstall.ui.templates.KP2SidePanelTemplate.SidePanelTemplateActivity
import com.telmera.selfinstall.ui.templates.builder.SidePanelTemplateDataBuilder
import com.telmera.selfinstall.ui.templates.model.SidePanelTemplateDataModel

class SidePanelActivity : SidePanelTemplateActivity() {

    override fun onPrimaryButtonClicked() {
        // These arguments fill MountingPositionActivity.newIntent's parameters in their declared
        // order: context, install type, camera, vehicle, vehicleInfo.
        startActivity(
            MountingPositionActivity.newIntent(
                this,
                cameraInstallType,
                camera,
                vehicle,
                vehicleInfo,
            )
        )
    }

    override fun onExitFlow() {}

    override fun openDebugView(view: View) {}

    companion object {
        fun newIntent(
            context: Context,
            installerType: InstallerType = InstallerType.SELF_INSTALL,
            camera: Camera,
            vehicle: Vehicle?,
            vehicleInfo: VehicleInfo? = null,
        ): Intent = initialise(
            context,
            buildDataModel(camera),
            SidePanelActivity::class.java,
            installerType = installerType,
            camera = camera,
            vehicle = vehicle,
            vehicleInfo = vehicleInfo
        )

        private fun buildDataModel(camera: Camera): SidePanelTemplateDataModel {
            // This screen is the only one of these side-panel screens to pass false.
            val previewBehaviour = false

            val totalSteps = camera.kp2CameraDirection.maxSteps()
            // ROAD_AND_DRIVER_FACING shows the two-camera removal image; every other direction
            // shows the single-camera one.
            val imageResId =
                if (camera.kp2CameraDirection == KP2CameraDirection.ROAD_AND_DRIVER_FACING) {
                    R.drawable.kp2_remove_side_panel
                } else {
                    R.drawable.kp2_single_remove_side_panel
                }

            // The first setSteps value is the literal 2, and the second is the direction's
            // maxSteps(), the same total that MountingPositionActivity uses with 3.
            return SidePanelTemplateDataBuilder()
                .setTitle(R.string.side_panel_title)
                .setSteps(2, totalSteps)
                .setDescriptionText(listOf(
                    R.string.side_panel_description_one,
                    R.string.side_panel_description_two,
                ))
                .setImage(imageResId)
                .setPrimaryButtonText(R.string.next_button_text)
                .setPreviewBehaviour(previewBehaviour)
                .build()
        }
    }
}
