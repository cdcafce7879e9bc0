/*
 * Shows the clean-windshield step and leads to MountCameraScreenActivity. newIntent builds a
 * side-panel template whose step number depends on the camera direction and passes it, with
 * installer type, camera, vehicle and vehicle info, to SidePanelTemplateActivity.initialise. On
 * the primary button the screen forwards those values plus the Koin-injected
 * SharedPreferencesUtil, which the next screen needs to choose its own step number.
 */
package com.telmera.selfinstall.ui.kp2Flow.CleanWindshield

import android.content.Context
import android.content.Intent
import android.view.View

import com.telmera.selfinstall.R
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.KP2CameraDirection
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.kp2Flow.MountCameraScreenActivity
import com.telmera.selfinstall.ui.templates.KP2SidePanelTemplate.SidePanelTemplateActivity
import com.telmera.selfinstall.ui.templates.builder.SidePanelTemplateDataBuilder
import com.telmera.selfinstall.ui.templates.model.SidePanelTemplateDataModel
import com.telmera.selfinstall.util.SharedPreferencesUtil

import org.koin.android.ext.android.inject

internal class CleanWindshieldActivity : SidePanelTemplateActivity(), VsiComponent {
    /**
     * Koin's inject resolves this lazily, so the lookup happens on first use in
     * onPrimaryButtonClicked rather than when the activity is constructed.
     */
    private val sharedPreferencesUtil: SharedPreferencesUtil by inject()
    override fun onPrimaryButtonClicked() {
        startActivity(
            MountCameraScreenActivity.newIntent(
                this,
                cameraInstallType,
                camera,
                vehicle,
                vehicleInfo,
                sharedPreferencesUtil
            )
        )
    }

    override fun onExitFlow() {
        // Intentionally blank as not needed here.
    }

    override fun openDebugView(view: View) {
        // Intentionally blank as not needed here.
    }

    companion object {
        /**
         * Unlike the DFC screens, installerType has no default here and must always be given.
         */
        fun newIntent(
            context: Context,
            installerType: InstallerType,
            camera: Camera,
            vehicle: Vehicle?,
            vehicleInfo: VehicleInfo? = null
        ): Intent {
            return SidePanelTemplateActivity.initialise(
                context = context,
                template = buildDataModel(camera),
                activity = CleanWindshieldActivity::class.java,
                installerType = installerType,
                camera = camera,
                vehicle = vehicle,
                vehicleInfo = vehicleInfo
            )
        }

        private fun buildDataModel(camera: Camera): SidePanelTemplateDataModel {
            // For ROAD_AND_DRIVER_FACING this is step 6, for any other direction step 5;
            // MountCameraScreenActivity then uses 7 or 6, so the two screens stay one apart except
            // in the pro-install case traced there.
            val stepNumber = if (
                camera.kp2CameraDirection == KP2CameraDirection.ROAD_AND_DRIVER_FACING
            ) {
                6
            } else {
                5
            }
            val maxStepsNumber = camera.kp2CameraDirection.maxSteps()
            // This template makes no setIsGifImage call and sets preview behaviour to true, unlike
            // the DFC side-panel screens.
            return SidePanelTemplateDataBuilder()
                .setTitle(R.string.cleaning_windshield_title)
                .setSteps(stepNumber, maxStepsNumber)
                .setDescriptionText(
                    listOf(
                        R.string.cleaning_windshield_description_one,
                        R.string.cleaning_windshield_description_two
                    )
                )
                .setImage(R.drawable.kp2_clean_windshield)
                .setPrimaryButtonText(R.string.next_button_text)
                .setPreviewBehaviour(true)
                .build()
        }
    }
}
