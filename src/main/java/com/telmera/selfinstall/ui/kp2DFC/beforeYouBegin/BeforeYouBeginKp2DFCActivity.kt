/*
 * Shows a bulleted checklist before a camera install and turns the view model's back, skip and
 * forward events into navigation. onCreate reads the camera, vehicle and optional vehicle info
 * from the intent extras before binding the layout, so every observer set up in initView can use
 * them. Back handling depends on the stored pro-install flag: when it is set, a result broadcast
 * is sent and the task stack is closed; otherwise only this screen finishes.
 */
package com.telmera.selfinstall.ui.kp2DFC.beforeYouBegin

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.BulletSpan
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.activity.viewModels
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivityBeforeYouBeginKp2DfcBinding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.PreviewScreenType
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.kp2DFC.cameraPreview.CameraPreviewKp2DFCActivity
import com.telmera.selfinstall.ui.kp2DFC.sidePanel.SidePanelDFCActivity
import com.telmera.selfinstall.ui.util.spannableExtensions.breakLineTwice
import com.telmera.selfinstall.ui.util.spannableExtensions.clickableLink
import com.telmera.selfinstall.util.SelfInstallResultHelper
import com.telmera.selfinstall.util.SharedPreferencesUtil
import com.telmera.selfinstall.util.setTextWithLinkMovementMethod
import org.koin.core.component.inject

class BeforeYouBeginKp2DFCActivity : AppCompatActivity(), VsiComponent {

    private val sharedPreferencesUtil: SharedPreferencesUtil by inject()

    private val viewModel by viewModels<BeforeYouBeginKp2DFCViewModel> { BeforeYouBeginKp2DFCViewModelFactory(application) }
    lateinit var binding: ActivityBeforeYouBeginKp2DfcBinding
    lateinit var camera: Camera
    lateinit var vehicle: Vehicle
    private var vehicleInfo: VehicleInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras are required: if either is absent, the cast of null to a non-null type
        // throws and the screen fails to open.
        camera = intent?.extras?.get("INTENT_EXTRA_CONFIRMATION_CAMERA") as Camera
        vehicle = intent?.extras?.get("INTENT_EXTRA_CONFIRMATION_VEHICLE") as Vehicle
        // Vehicle info may be missing; it then stays null and the skip action does nothing.
        vehicleInfo = intent?.extras?.get("INTENT_EXTRA_VEHICLE_INFO") as VehicleInfo?

        binding = DataBindingUtil.setContentView(this, R.layout.activity_before_you_begin_kp2_dfc)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        initView()
    }

    private fun initView() {
        viewModel.onNavigateBackPressed.observe(this) {
            // Same rule as onBackPressed, so the on-screen back control and the system back button
            // behave alike.
            if (sharedPreferencesUtil.getBoolean(SharedPreferencesUtil.Key.PREF_IS_PRO_INSTALL)) {
                abandonInstallationAndClose()
            } else {
                finish()
            }
        }

        viewModel.onNavigateSkipPressed.observe(this) {
            // Skipping goes straight to the camera preview as a pro install, using the camera's
            // own direction and the default preview type.
            vehicleInfo?.let { startActivity(CameraPreviewKp2DFCActivity.newIntent(this, camera.kp2CameraDirection, camera, vehicle, it, InstallerType.PRO_INSTALL, PreviewScreenType.DEFAULT)) }
        }

        viewModel.onNavigateForwardPressed.observe(this) {
            // Going forward opens the side panel flow as a self install; vehicle info is passed
            // even when null.
            startActivity(SidePanelDFCActivity.newIntent(this, InstallerType.SELF_INSTALL, camera, vehicle, vehicleInfo))
        }

        setTextContent()
    }

    private fun setTextContent() {
        val descriptionTextView = binding.descriptionTextView1

        val spanBuilder = SpannableStringBuilder()

        // Kotlin evaluates arguments left to right, so the start is the length before the link is
        // appended and the end is the length after; starting from 0 with a 20-character link, the
        // bullet covers 0 to 20.
        spanBuilder.setSpan(
            BulletSpan(
                resources.getDimension(R.dimen.bullet_point_margin_start).toInt(),
                ContextCompat.getColor(this, R.color.black)
            ), spanBuilder.length, spanBuilder.apply {
                clickableLink(
                    this@BeforeYouBeginKp2DFCActivity,
                    getString(R.string.before_you_begin_kp2_dfc_addon_link),
                    getString(R.string.before_you_begin_link_text),
                )
            }.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Two line breaks separate the bullets; each later bullet starts at the current end, after
        // these breaks.
        spanBuilder.breakLineTwice()
        spanBuilder.setSpan(
            BulletSpan(
                resources.getDimension(R.dimen.bullet_point_margin_start).toInt(),
                ContextCompat.getColor(this, R.color.black)
            ), spanBuilder.length, spanBuilder.append(getString(R.string.before_you_begin_kp2_dfc_line_2)).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spanBuilder.breakLineTwice()
        spanBuilder.setSpan(
            BulletSpan(
                resources.getDimension(R.dimen.bullet_point_margin_start).toInt(),
                ContextCompat.getColor(this, R.color.black)
            ), spanBuilder.length, spanBuilder.append(getString(R.string.before_you_begin_description_line_3)).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )


        // A frozen copy is set with link movement so the clickable link in the first bullet
        // responds to taps.
        descriptionTextView.setTextWithLinkMovementMethod(SpannedString(spanBuilder))
    }

    override fun onBackPressed() {
        // override for abandon install
        if (sharedPreferencesUtil.getBoolean(SharedPreferencesUtil.Key.PREF_IS_PRO_INSTALL)) {
            abandonInstallationAndClose()
        } else {
            super.onBackPressed()
        }
    }

    private fun abandonInstallationAndClose() {
        // Reports code 104 with the camera's check-in label, and this happens before the activity
        // stack is closed.
        SelfInstallResultHelper.sendBroadcastSelfInstallResult(
            this,
            104,
            camera.deviceCheckInLabel,
        )

        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, leaving the install flow entirely.
        finishAffinity()
    }
}
