/*
 * Defines the connect-to-power screen of the KP2 flow. The companion's newIntent builds this
 * screen's template data model and passes it, with the installer type, camera, vehicle and vehicle
 * info, to the inherited initialise, returning that call's result. When the primary button is
 * pressed, the activity reads the same four values from its template base class and passes them to
 * SidePanelActivity.newIntent, so the install context carries forward from screen to screen.
 */
package com.telmera.selfinstall.ui.kp2Flow.ConnectToPower

import android.content.Context
import android.view.View

import com.telmera.selfinstall.R
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.kp2Flow.SidePanel.SidePanelActivity
import com.telmera.selfinstall.ui.templates.KP2ConnectToPowerTemplate.ConnectToPowerTemplateActivity
import com.telmera.selfinstall.ui.templates.builder.ConnectToPowerTemplateDataBuilder
import com.telmera.selfinstall.ui.templates.model.ConnectToPowerTemplateDataModel

class ConnectToPowerActivity : ConnectToPowerTemplateActivity() {

    /**
     * Only context is named; the other arguments are positional, so their order must match
     * SidePanelActivity.newIntent's parameters or values would go into the wrong slots.
     */
    override fun onPrimaryButtonClicked() {
        startActivity(
            SidePanelActivity.newIntent(
                context = this,
                cameraInstallType,
                camera,
                vehicle,
                vehicleInfo
            )
        )
    }

    override fun openDebugView(view: View) { }

    override fun onExitFlow() { }

    companion object {
        /**
         * Installer type defaults to SELF_INSTALL and vehicleInfo to null, so callers need only
         * pass context, camera and vehicle. The data model is built before initialise is called.
         */
        fun newIntent(
            context: Context,
            installerType: InstallerType = InstallerType.SELF_INSTALL,
            camera: Camera,
            vehicle: Vehicle?,
            vehicleInfo: VehicleInfo? = null,
        ) = initialise(
            context,
            buildDataModel(camera),
            ConnectToPowerActivity::class.java,
            installerType = installerType,
            camera = camera,
            vehicle = vehicle,
            vehicleInfo = vehicleInfo
        )

        private fun buildDataModel(camera: Camera): ConnectToPowerTemplateDataModel {
            // The step total depends on the camera's kp2CameraDirection, so this screen is shown
            // as step 1 of however many steps maxSteps reports for that direction.
            val totalSteps = camera.kp2CameraDirection.maxSteps()
            return ConnectToPowerTemplateDataBuilder()
                .setTitle(R.string.connect_to_power_title)
                .setSteps(1, totalSteps)
                .setBlueBoxText(R.string.connect_to_power_blue_box)
                .setImage(R.drawable.connect_to_power_gif)
                .setIsGifImage(true)
                .setPrimaryButtonText(R.string.next_button_text)
                .setPreviewBehaviour(false)
                .build()
        }
    }
}
