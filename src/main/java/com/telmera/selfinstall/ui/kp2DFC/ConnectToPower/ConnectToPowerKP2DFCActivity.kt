/*
 * Shows the connect-to-power step of the driver-facing camera setup on the lock-camera template.
 * The companion builds the screen content and the flow state into the launch intent. onCreate
 * turns part of the second description line into a link and loads a separate image with Glide. The
 * primary button opens the camera preview, while exit and the debug view do nothing here.
 */
package com.telmera.selfinstall.ui.kp2DFC.ConnectToPower

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.telmera.selfinstall.R
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.KP2CameraDirection
import com.telmera.selfinstall.model.PreviewScreenType
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.kp2DFC.cameraPreview.CameraPreviewKp2DFCActivity
import com.telmera.selfinstall.ui.templates.KP2LockDriverFacingCamera.LockDriverFacingCameraTemplateActivity
import com.telmera.selfinstall.ui.templates.builder.LockDriverFacingCameraTemplateDataBuilder
import com.telmera.selfinstall.ui.templates.model.LockDriverFacingCameraTemplateDataModel
import com.telmera.selfinstall.ui.util.getClickableSpanForAction
import com.telmera.selfinstall.util.setTextWithBulletPoint

class ConnectToPowerKP2DFCActivity : LockDriverFacingCameraTemplateActivity() {

    companion object {
        /**
         * The returned intent carries both the content from buildDataModel and the camera,
         * vehicle, vehicleInfo and install type that the handlers below read back.
         */
        fun newIntent(
            context: Context,
            installType: InstallerType,
            camera: Camera,
            vehicle: Vehicle,
            vehicleInfo: VehicleInfo,
        ): Intent =
            initialise(
                context,
                buildDataModel(camera),
                ConnectToPowerKP2DFCActivity::class.java,
                installType = installType,
                camera = camera,
                vehicle = vehicle,
                vehicleInfo = vehicleInfo,
            )

        /**
         * The position is fixed at 3 while the total comes from the camera's direction, so the
         * counter reads 3 of whatever maxSteps returns.
         */
        private fun buildDataModel(camera: Camera): LockDriverFacingCameraTemplateDataModel {
            return LockDriverFacingCameraTemplateDataBuilder()
                .setTitle(R.string.connect_to_power_kp2_dfc_title)
                .setSteps(3, camera.kp2CameraDirection.maxSteps())
                .setDescriptionText(
                    listOf(
                        R.string.connect_to_power_desc_two,
                        R.string.connect_to_power_dfc_one,
                    ),
                )
                .setBlueBoxText(R.string.connect_to_power_dfc_blue_text)
                .setImage(R.drawable.connect_to_power)
                .setPrimaryButtonText(R.string.next_button_text)
                .build()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val descriptionContainer = findViewById<LinearLayout>(R.id.descriptionContainer)
        // The cast requires child 1 of the container to be a TextView; its text is replaced below.
        val bulletTextView = descriptionContainer.getChildAt(1) as TextView
        // connect_to_power_dfc_one is a format string that takes connect_to_power_dfc_two as its
        // argument, and the same text is then handed to getClickableSpanForAction as the part to
        // make tappable.
        val descriptionText = getString(R.string.connect_to_power_dfc_one, getString(R.string.connect_to_power_dfc_two))

        setTextWithBulletPoint(
            bulletTextView,
            getClickableSpanForAction(descriptionText, getString(R.string.connect_to_power_dfc_two),
                linkColor = getColor(R.color.interactive)) {
                // ACTION_VIEW lets whichever installed app handles the troubleshooting address
                // from resources open it.
                val troubleshootIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.troubleshoot_indicator_lights_link)))
                startActivity(troubleshootIntent)
            },
        )
        // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpan, so the
        // link would not respond.
        bulletTextView.movementMethod = LinkMovementMethod.getInstance()

        setupImage()
    }

    /**
     * Loads a different drawable from the connect_to_power one named in the data model.
     * DiskCacheStrategy.NONE keeps Glide off its disk cache for this load, and
     * DrawableImageViewTarget starts the drawable if it is animatable.
     */
    private fun setupImage() {
        Glide.with(this)
            .load(R.drawable.kp2_dfc_addon_driver_connect_to_power)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE),
            )
            .into(DrawableImageViewTarget(viewBinding.imageView))
    }

    /**
     * The preview intent is built only when vehicleInfo is set, and the let hands it on as a
     * non-null value together with the driver-facing direction and the DEFAULT preview type.
     */
    override fun onPrimaryButtonClicked() {
        startActivity(
            vehicleInfo?.let { info ->
                CameraPreviewKp2DFCActivity.newIntent(
                    this,
                    KP2CameraDirection.DRIVER_FACING,
                    camera,
                    vehicle,
                    info,
                    cameraInstallType,
                    PreviewScreenType.DEFAULT,
                )
            },
        )
    }

    override fun onExitFlow() {
        // No-op
    }

    override fun openDebugView(view: View) {
        // No-op
    }
}
