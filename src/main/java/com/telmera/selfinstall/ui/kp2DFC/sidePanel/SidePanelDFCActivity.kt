/*
 * Builds and handles the first screen of the side-panel sequence that PlugDFCActivity continues.
 * newIntent turns the camera into a template with step 1, two description lines, an animated image
 * and a Next button, and hands it with the installer type, camera, vehicle and vehicle info to
 * SidePanelTemplateActivity.initialise. Tapping the primary button opens PlugDFCActivity with
 * those same values.
 */
package com.telmera.selfinstall.ui.kp2DFC.sidePanel

import android.content.Context
import android.content.Intent
import android.view.View

import com.telmera.selfinstall.R
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.kp2DFC.plugDFC.PlugDFCActivity
import com.telmera.selfinstall.ui.templates.KP2SidePanelTemplate.SidePanelTemplateActivity
import com.telmera.selfinstall.ui.templates.builder.SidePanelTemplateDataBuilder
import com.telmera.selfinstall.ui.templates.model.SidePanelTemplateDataModel

internal class SidePanelDFCActivity : SidePanelTemplateActivity() {

    override fun onPrimaryButtonClicked() {
        // No null check is made here: vehicleInfo is passed as it is, because
        // PlugDFCActivity.newIntent accepts null, and the check happens only on that screen's own
        // tap.
        startActivity(
            PlugDFCActivity.newIntent(
                this,
                cameraInstallType,
                camera,
                vehicle,
                vehicleInfo
            )
        )
    }

    override fun openDebugView(view: View) {
        // Intentionally blank as not needed here.
    }

    override fun onExitFlow() {
        // Intentionally blank as not needed here.
    }

    companion object {
        /**
         * Same signature and defaults as PlugDFCActivity.newIntent, so a caller can start either
         * screen with identical arguments.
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
                activity = SidePanelDFCActivity::class.java,
                installerType = installerType,
                camera = camera,
                vehicle = vehicle,
                vehicleInfo = vehicleInfo
            )
        }

        /**
         * Step 1 out of maxSteps() for the camera's direction; the GIF flag and preview behaviour
         * false match PlugDFCActivity's template.
         */
        private fun buildDataModel(camera: Camera): SidePanelTemplateDataModel {
            val maxStepsNumber = camera.kp2CameraDirection.maxSteps()
            return SidePanelTemplateDataBuilder()
                .setTitle(R.string.side_panel_title)
                .setSteps(1, maxStepsNumber)
                .setDescriptionText(
                    listOf(
                        R.string.side_panel_dfc_description_one,
                        R.string.side_panel_dfc_description_two
                    )
                )
                .setImage(R.drawable.kp2_dfc_addon_driver_remove_panel)
                .setIsGifImage(true)
                .setPrimaryButtonText(R.string.next_button_text)
                .setPreviewBehaviour(false)
                .build()
        }
    }
}
