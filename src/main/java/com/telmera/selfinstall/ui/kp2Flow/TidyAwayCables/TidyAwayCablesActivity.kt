/*
 * Shows the cable-tidying step of the KP2 install flow and then moves on to the privacy covers
 * screen. After the template has built its views, onCreate rewrites the second description line so
 * that part of it opens a web link. newIntent builds the content from the camera's direction and
 * passes it to the template's initialise. onPrimaryButtonClicked forwards the inherited camera,
 * vehicle and install data to PrivacyCoversActivity.
 */
package com.telmera.selfinstall.ui.kp2Flow.TidyAwayCables

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.telmera.selfinstall.R
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.KP2CameraDirection
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.kp2Flow.PrivacyCovers.PrivacyCoversActivity
import com.telmera.selfinstall.ui.templates.KP2SidePanelTemplate.SidePanelTemplateActivity
import com.telmera.selfinstall.ui.templates.builder.SidePanelTemplateDataBuilder
import com.telmera.selfinstall.ui.templates.model.SidePanelTemplateDataModel
import com.telmera.selfinstall.ui.util.getClickableSpanForAction
import com.telmera.selfinstall.util.setTextWithBulletPoint

class TidyAwayCablesActivity : SidePanelTemplateActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run first, because the lookup below depends on super.onCreate having already
        // filled the description container.
        super.onCreate(savedInstanceState)

        // Turns part of the second description line into a link to the cable tidying guide
        val descriptionContainer =
            this.findViewById<LinearLayout>(R.id.descriptionContainer)
        // Index 1 is expected to be a TextView for tidy_away_cables_description_two, the second
        // entry in buildDataModel's list. If there is no such child, getChildAt returns null and
        // the cast throws.
        val thirdBulletText =
            descriptionContainer.getChildAt(1) as TextView

        // description_three is never shown as a line of its own; it is inserted into
        // description_two's format argument, and the same string marks the part that becomes
        // clickable.
        val wiFiSettingsBolded = getString(R.string.tidy_away_cables_description_three)
        val thirdBulletFormatted = getString(R.string.tidy_away_cables_description_two, wiFiSettingsBolded)
        val interactiveColor = getColor(R.color.interactive)
        // This replaces the text the template set on that line with a bulleted version holding a
        // clickable span over the inserted phrase, coloured with the interactive colour.
        setTextWithBulletPoint(
            thirdBulletText,
            getClickableSpanForAction(thirdBulletFormatted, wiFiSettingsBolded, interactiveColor) {
                // The click opens the tidy_cables_link URL through an ACTION_VIEW intent, so
                // whichever app handles that link will show it.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.tidy_cables_link))
                    )
                )
            }
        )

        // Without LinkMovementMethod, a TextView does not pass touches to its ClickableSpan, and
        // the link would not respond.
        thirdBulletText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onPrimaryButtonClicked() {
        // The arguments fill PrivacyCoversActivity.newIntent's parameters in declared order:
        // context, install type, camera, vehicle, vehicleInfo.
        startActivity(
            PrivacyCoversActivity.newIntent(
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
        /**
         * installerType defaults to SELF_INSTALL; because camera comes after it, callers that omit
         * it must name the later arguments.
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
            TidyAwayCablesActivity::class.java,
            installerType = installerType,
            camera = camera,
            vehicle = vehicle,
            vehicleInfo = vehicleInfo
        )

        private fun buildDataModel(camera: Camera): SidePanelTemplateDataModel {
            val previewBehaviour = true
            val totalSteps = camera.kp2CameraDirection.maxSteps()

            // The names are swapped in use: this 10-or-8 value goes in setSteps' first slot, and
            // maxSteps() goes in the second. For example, ROAD_AND_DRIVER_FACING passes 10 here,
            // while PrivacyCoversActivity, which comes next, passes 11.
            val totalInstallationSteps = if (camera.kp2CameraDirection == KP2CameraDirection.ROAD_AND_DRIVER_FACING) 10 else 8

            val imageResId =
                if (camera.kp2CameraDirection == KP2CameraDirection.ROAD_AND_DRIVER_FACING) {
                    R.drawable.kp2_tidy_away_cables
                } else {
                    R.drawable.kp2_single_tidy_away_cables
                }

            // The list goes from description_two straight to description_four because
            // description_three is embedded in line two by onCreate; onCreate relies on this order
            // for child index 1.
            return SidePanelTemplateDataBuilder()
                .setTitle(R.string.tidy_away_cables_title)
                .setSteps(totalInstallationSteps, totalSteps)
                .setDescriptionText(listOf(
                    R.string.tidy_away_cables_description_one,
                    R.string.tidy_away_cables_description_two,
                    R.string.tidy_away_cables_description_four
                ))
                .setImage(imageResId)
                .setPrimaryButtonText(R.string.next_button_text)
                .setPreviewBehaviour(previewBehaviour)
                .build()
        }
    }
}
