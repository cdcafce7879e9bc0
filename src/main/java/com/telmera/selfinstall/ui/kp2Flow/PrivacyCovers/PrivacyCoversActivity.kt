/*
 * Shows the screen about storing the camera privacy covers and then moves on to camera assignment.
 * newIntent builds the side-panel template content from the camera's direction and passes it to
 * the template's initialise. onPrimaryButtonClicked forwards the inherited camera, vehicle and
 * install data to CameraAssignmentKP2Activity and sets a custom transition animation.
 */
package com.telmera.selfinstall.ui.kp2Flow.PrivacyCovers

import android.content.Context
import android.content.Intent
import android.view.View

import com.telmera.selfinstall.R
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.KP2CameraDirection
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.kp2Flow.cameraAssignment.CameraAssignmentKP2Activity
import com.telmera.selfinstall.ui.templates.KP2SidePanelTemplate.SidePanelTemplateActivity
import com.telmera.selfinstall.ui.templates.builder.SidePanelTemplateDataBuilder
import com.telmera.selfinstall.ui.templates.model.SidePanelTemplateDataModel

class PrivacyCoversActivity : SidePanelTemplateActivity() {

    /**
     * The arguments are positional: context, camera, vehicle, vehicleInfo, then install type last.
     * This order differs from this file's own newIntent, so it must follow the order that
     * CameraAssignmentKP2Activity expects.
     */
    override fun onPrimaryButtonClicked() {
        startActivity(
            CameraAssignmentKP2Activity.newIntent(
                this,
                camera,
                vehicle,
                vehicleInfo,
                cameraInstallType
            )
        )

        // Android applies this animation only when it is called right after startActivity: the new
        // screen enters with no animation while this one slides out to the left.
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
    }

    override fun onExitFlow() {}

    override fun openDebugView(view: View) {}

    companion object {
        /**
         * installerType defaults to SELF_INSTALL, so callers may leave it out, but because camera
         * follows it, any caller that omits it must name the later arguments.
         */
        fun newIntent(
            context: Context,
            installerType: InstallerType = InstallerType.SELF_INSTALL,
            camera: Camera,
            vehicle: Vehicle?,
            vehicleInfo: VehicleInfo? = null,
        ): Intent = initialise(
            context,
            buildDataModel(camera),
            PrivacyCoversActivity::class.java,
            installerType = installerType,
            camera = camera,
            vehicle = vehicle,
            vehicleInfo = vehicleInfo
        )

        private fun buildDataModel(camera: Camera): SidePanelTemplateDataModel {
            // Set to true here, as in TidyAwayCablesActivity; SidePanelActivity passes false.
            val previewBehaviour = true
            // Despite its name, this value goes in setSteps' first slot: 11 for
            // ROAD_AND_DRIVER_FACING and 9 otherwise. That is one above TidyAwayCablesActivity's
            // 10 and 8, and TidyAwayCablesActivity launches this screen.
            val totalSteps = if (camera.kp2CameraDirection == KP2CameraDirection.ROAD_AND_DRIVER_FACING) 11 else 9
            val totalInstallationSteps = camera.kp2CameraDirection.maxSteps()

            // Two cameras get the plural title resource; any other direction gets the singular
            // one.
            val titleResId =
                if (camera.kp2CameraDirection == KP2CameraDirection.ROAD_AND_DRIVER_FACING) {
                    R.string.store_privacy_covers_camera_title
                } else {
                    R.string.store_privacy_cover_camera_title
                }

            return SidePanelTemplateDataBuilder()
                .setTitle(titleResId)
                .setSteps(totalSteps, totalInstallationSteps)
                .setDescriptionText(listOf(
                    R.string.privacy_covers_dfc_description_one,
                    R.string.privacy_covers_dfc_description_two,
                    R.string.privacy_covers_dfc_description_three,
                    R.string.privacy_covers_dfc_description_four,
                ))
                .setImage(R.drawable.kp2_privacy_covers)
                .setPrimaryButtonText(R.string.next_button_text)
                .setPreviewBehaviour(previewBehaviour)
                .build()
        }
    }
}
