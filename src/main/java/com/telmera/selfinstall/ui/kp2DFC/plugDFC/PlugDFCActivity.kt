/*
 * Builds and handles one screen of a side-panel template sequence. newIntent packs a fixed
 * template (title, step 2, three description lines, an animated image and a Next button) together
 * with the installer type, camera, vehicle and vehicle info into an Intent via
 * SidePanelTemplateActivity.initialise. When the primary button is tapped, the same four values
 * are taken from the inherited properties and forwarded to ConnectToPowerKP2DFCActivity, the next
 * screen.
 */
package com.telmera.selfinstall.ui.kp2DFC.plugDFC

import android.content.Context
import android.content.Intent
import android.view.View

import com.telmera.selfinstall.R
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.kp2DFC.ConnectToPower.ConnectToPowerKP2DFCActivity
import com.telmera.selfinstall.ui.templates.KP2SidePanelTemplate.SidePanelTemplateActivity
import com.telmera.selfinstall.ui.templates.builder.SidePanelTemplateDataBuilder
import com.telmera.selfinstall.ui.templates.model.SidePanelTemplateDataModel

internal class PlugDFCActivity : SidePanelTemplateActivity() {

    override fun onPrimaryButtonClicked() {
        // The connect-to-power screen needs the vehicle info, so without it nothing is started.
        vehicleInfo?.let {
            // Inside let, it is the non-null vehicleInfo, so the next screen always receives a
            // non-null value.
            startActivity(
                ConnectToPowerKP2DFCActivity.newIntent(
                    this,
                    cameraInstallType,
                    camera,
                    vehicle,
                    it
                )
            )
        }
    }

    override fun openDebugView(view: View) {
        // Intentionally blank as not needed here.
    }

    override fun onExitFlow() {
        // Intentionally blank as not needed here.
    }

    companion object {
        /**
         * installerType defaults to SELF_INSTALL and vehicleInfo to null, so only context, camera
         * and vehicle must be given, and vehicle may itself be null.
         */
        fun newIntent(
            context: Context,
            installerType: InstallerType = InstallerType.SELF_INSTALL,
            camera: Camera,
            vehicle: Vehicle?,
            vehicleInfo: VehicleInfo? = null
        ): Intent {
            return SidePanelTemplateActivity.initialise(
                context = context,
                template = buildDataModel(camera),
                activity = PlugDFCActivity::class.java,
                installerType = installerType,
                camera = camera,
                vehicle = vehicle,
                vehicleInfo = vehicleInfo
            )
        }

        /**
         * The total step count comes from the camera's kp2CameraDirection, while this screen's own
         * number is fixed at 2, one after SidePanelDFCActivity's 1; reordering these screens means
         * changing both literals.
         */
        private fun buildDataModel(camera: Camera): SidePanelTemplateDataModel {
            val maxStepsNumber = camera.kp2CameraDirection.maxSteps()
            return SidePanelTemplateDataBuilder()
                .setTitle(R.string.plug_dfc_title)
                .setSteps(2, maxStepsNumber)
                .setDescriptionText(
                    listOf(
                        R.string.plug_dfc_description_one,
                        R.string.plug_dfc_description_two,
                        R.string.plug_dfc_description_three
                    )
                )
                .setImage(R.drawable.kp2_dfc_addon_driver_plug)
                .setIsGifImage(true)
                .setPrimaryButtonText(R.string.next_button_text)
                .setPreviewBehaviour(false)
                .build()
        }
    }
}
