/*
 * Shows a repeatedly refreshed snapshot from a KP2 camera for one viewing direction, adapts
 * titles, step labels and buttons to that direction, the preview screen type and the installer
 * type, and then routes the user to the next screen. Every input arrives as an intent extra built
 * by newIntent and is read lazily. onCreate creates the view model with the camera, binds the
 * layout, configures the views, registers observers and only then starts loading. The view model
 * emits snapshot events; a loaded URL goes to Picasso, whose callbacks (this activity) ask the
 * view model for the next snapshot, and viewModel.hasOneValidSnapshot decides how later failures
 * are shown.
 */
package com.telmera.selfinstall.ui.kp2Flow.cameraPreview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.BulletSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivityCameraPreviewKp2Binding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.KP2CameraDirection
import com.telmera.selfinstall.model.PreviewScreenType
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.kp2Flow.CleanWindshield.CleanWindshieldActivity
import com.telmera.selfinstall.ui.kp2Flow.Troubleshoot.TroubleshootActivity
import com.telmera.selfinstall.ui.kp2Flow.cameraAssignment.CameraAssignmentKP2Activity
import com.telmera.selfinstall.ui.lifecycle.MultiSubLiveEvent
import com.telmera.selfinstall.ui.placement.GradientTransformation
import com.telmera.selfinstall.ui.placement.RoundedCornersTransformation
import com.telmera.selfinstall.ui.util.convertPixelsToDp
import com.telmera.selfinstall.ui.util.spannableExtensions.appendSpace
import com.telmera.selfinstall.ui.util.spannableExtensions.breakLineTwice
import com.telmera.selfinstall.ui.util.spannableExtensions.clickableLink
import com.telmera.selfinstall.util.setTextWithBulletPoint
import com.telmera.selfinstall.util.setTextWithLinkMovementMethod
import com.telmera.selfinstall.util.logger.VideoSelfInstallDFCAlignCameraLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallDFCAlignCameraPlacementRecommendationsLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope

/**
 * Acts as Picasso's Callback for the snapshot image and as a coroutine scope on the main
 * dispatcher, so loadSnapshot runs the view model's call on the UI thread.
 */
class CameraPreviewKP2Activity : AppCompatActivity(), CoroutineScope by MainScope(),
    Callback,
    VsiComponent {

    /**
     * Assigned in onCreate before setupViewLayout and setupObservers read it; touching it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CameraPreviewKP2ViewModel
    private lateinit var binding: ActivityCameraPreviewKp2Binding
    /**
     * Resolved from the Koin scope on first use, which is the align-camera log at the start of
     * onCreate.
     */
    private val logger: VideoSelfInstallLogger by lazy {
        this.getKoinScope().get<VideoSelfInstallLogger>()
    }

    /**
     * Read once on first access; the cast throws if the extra is absent, and newIntent always puts
     * it.
     */
    private val cameraDirection: KP2CameraDirection by lazy {
        intent.getSerializableExtra(INTENT_EXTRA_CAMERA_DIRECTION) as KP2CameraDirection
    }

    /**
     * Same lazy cast as cameraDirection; a missing extra throws on first access.
     */
    private val installerType: InstallerType by lazy {
        intent.getSerializableExtra(INTENT_EXTRA_INSTALLER_TYPE) as InstallerType
    }

    /**
     * Decides between the popup layout and the step-by-step flow in setupViewLayout and
     * handleNextAndPreviousButtonFlow.
     */
    private val previewScreenType: PreviewScreenType by lazy {
        intent.getSerializableExtra(INTENT_EXTRA_PREVIEW_SCREEN_TYPE) as PreviewScreenType
    }

    /**
     * The non-null assertion throws if the intent carries no camera; the first read happens when
     * onCreate builds the view model factory.
     */
    private val camera: Camera by lazy {
        intent.getParcelableExtra(INTENT_EXTRA_IDENTIFIED_CAMERA)!!
    }

    companion object {

        /**
         * These keys serve both the intent extras and the bottom sheet arguments in
         * showCameraAlignmentBottomsheet, so renaming one changes both.
         */
        const val INTENT_EXTRA_IDENTIFIED_CAMERA = "intent_extra_identified_camera"
        const val INTENT_EXTRA_VEHICLE_INFO = "intent_extra_vehicle_info"
        const val INTENT_EXTRA_INSTALLER_TYPE = "intent_extra_installer_type"
        const val INTENT_EXTRA_CAMERA_DIRECTION = "intent_extra_camera_direction"
        const val INTENT_EXTRA_SELECTED_VEHICLE = "intent_extra_identified_vehicle"
        const val INTENT_EXTRA_PREVIEW_SCREEN_TYPE = "intent_extra_preview_screen_type"

        /**
         * Builds the launch intent for one camera direction; callers that omit arguments get the
         * combined road-and-driver view, self install and the popup layout. A popup launch adds
         * FLAG_ACTIVITY_NO_HISTORY, so each popup instance leaves the back stack once the user
         * moves on, and switching cameras back and forth does not pile up screens. vehicleInfo may
         * be null and is passed through as is.
         */
        fun newIntent(
            context: Context,
            cameraDirection: KP2CameraDirection = KP2CameraDirection.ROAD_AND_DRIVER_FACING,
            identifiedCamera: Camera,
            selectedVehicle: Vehicle,
            vehicleInfo: VehicleInfo?,
            installerType: InstallerType = InstallerType.SELF_INSTALL,
            previewScreenType: PreviewScreenType = PreviewScreenType.POPUP
        ): Intent {
            return Intent(context, CameraPreviewKP2Activity::class.java).apply {
                if (previewScreenType == PreviewScreenType.POPUP) {
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                }
                putExtra(INTENT_EXTRA_CAMERA_DIRECTION, cameraDirection)
                putExtra(INTENT_EXTRA_IDENTIFIED_CAMERA, identifiedCamera)
                putExtra(INTENT_EXTRA_SELECTED_VEHICLE, selectedVehicle)
                putExtra(INTENT_EXTRA_VEHICLE_INFO, vehicleInfo)
                putExtra(INTENT_EXTRA_INSTALLER_TYPE, installerType)
                putExtra(INTENT_EXTRA_PREVIEW_SCREEN_TYPE, previewScreenType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.log(VideoSelfInstallDFCAlignCameraLog())
        // The vehicle is not kept in a field; it is handed to setupObservers, which forwards it to
        // whichever screen comes next.
        val selectedVehicle: Vehicle = intent.getParcelableExtra(INTENT_EXTRA_SELECTED_VEHICLE)!!
        val vehicleInfo: VehicleInfo? = intent.getParcelableExtra(INTENT_EXTRA_VEHICLE_INFO)

        // The factory receives the camera, so this is where the lazy camera extra is first read.
        val viewModelFactory = CameraPreviewKP2ViewModelFactory(application, camera)
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(CameraPreviewKP2ViewModel::class.java)

        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_camera_preview_kp2)
        // Gives the layout's binding expressions access to the view model.
        binding.viewModel = viewModel

        // Views are configured and observers registered before startLoadingSnapshot, so the first
        // snapshot event already has a subscriber and a ready layout.
        setupViewLayout()
        setupObservers(camera, selectedVehicle, vehicleInfo)

        viewModel.startLoadingSnapshot()
    }

    /**
     * Applies three passes in order, and later passes overwrite earlier ones: direction sets
     * title, step label and description; popup hides the step content and swaps the buttons; pro
     * install replaces the step label. For example, a pro install with ROAD_FACING outside the
     * popup first gets step_4_of_10 and ends with step_1_of_2.
     */
    private fun setupViewLayout() {
        // STARTUP FLOW
        when (cameraDirection) {
            KP2CameraDirection.ROAD_FACING -> {
                binding.cameraPreviewTitle.text = getString(R.string.camera_preview_single_title)
                binding.cameraPreviewStepLabel.text = getString(R.string.step_4_of_10)
                setTextWithBulletPoint(
                    binding.cameraPreviewDescription,
                    getString(R.string.camera_preview_description)
                )
                binding.pageTitle.visibility = View.GONE
            }

            KP2CameraDirection.ROAD_AND_DRIVER_FACING -> {
                binding.cameraPreviewTitle.text =
                    getString(R.string.camera_preview_rfc_title)
                binding.cameraPreviewStepLabel.text = getString(R.string.step_4_of_12)
                setTextWithBulletPoint(
                    binding.cameraPreviewDescription,
                    getString(R.string.camera_preview_description)
                )
                binding.pageTitle.visibility = View.GONE

            }

            else -> {
                binding.cameraPreviewTitle.text = getString(R.string.camera_preview_dfc_title)
                binding.cameraPreviewStepLabel.text = getString(R.string.step_5_of_12)

                val spannableBuilder = SpannableStringBuilder()
                val bulletSpan1 = BulletSpan(
                    resources.getDimension(R.dimen.bullet_point_margin_start).toInt(),
                    ContextCompat.getColor(this, R.color.black)
                )
                // Records where the first bullet starts, so its span covers the first text, the
                // space and the link together.
                var spanPosition = spannableBuilder.length
                spannableBuilder
                    .append(
                        getString(
                            R.string.camera_preview_kp2_text_1
                        )
                    )
                spannableBuilder.appendSpace()
                spannableBuilder.clickableLink(
                    this,
                    getString(R.string.adjust_addon_kp2_camera_link),
                    getString(R.string.camera_preview_kp2_text_link)
                )
                // SPAN_INCLUSIVE_EXCLUSIVE stretches the bullet over text inserted at its start
                // but not over text appended after it, so the line breaks that follow stay outside
                // it.
                spannableBuilder.setSpan(
                    bulletSpan1,
                    spanPosition,
                    spannableBuilder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The two line breaks separate the bullets; the second span starts after them, at
                // the builder's new length.
                spannableBuilder.breakLineTwice()
                val bulletSpan2 = BulletSpan(
                    resources.getDimension(R.dimen.bullet_point_margin_start).toInt(),
                    ContextCompat.getColor(this, R.color.black)
                )
                spanPosition = spannableBuilder.length
                spannableBuilder
                    .append(getString(R.string.camera_preview_kp2_text_2))
                spannableBuilder.setSpan(
                    bulletSpan2,
                    spanPosition,
                    spannableBuilder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // setTextWithLinkMovementMethod is used here rather than setTextWithBulletPoint
                // because this text carries a clickable link, and it gets an immutable
                // SpannedString copy of the builder.
                setTextWithLinkMovementMethod(
                    binding.cameraPreviewDescription,
                    SpannedString(spannableBuilder)
                )
                binding.pageTitle.visibility = View.GONE
            }
        }

        //CAMERA PREVIEW POPUP FLOW
        if (previewScreenType == PreviewScreenType.POPUP) {
            binding.pageTitle.text = getString(R.string.camera_preview_page_title)
            binding.pageTitle.visibility = View.VISIBLE
            binding.activityDfcInstallGuideBackArrow.setImageDrawable(
                getDrawable(
                    R.drawable.ic_close
                )
            )
            binding.cameraPreviewDescription.visibility = View.GONE
            binding.buttonCameraPreviewNext.visibility = View.GONE
            binding.buttonCameraPreviewNextPreviousCamera.visibility = View.VISIBLE
            // The label matches the routing in handleNextAndPreviousButtonFlow: from the
            // road-and-driver view the button moves on to the driver view, and from the driver
            // view it goes back.
            binding.buttonCameraPreviewNextPreviousCamera.text =  if(cameraDirection == KP2CameraDirection.ROAD_AND_DRIVER_FACING)
                getString(R.string.camera_preview_next_camera_btn_text) else  getString(R.string.camera_preview_previous_camera_btn_text)

            binding.cameraPreviewStepLabel.visibility = View.GONE
            binding.cameraPreviewTitle.text = when (cameraDirection) {
                KP2CameraDirection.ROAD_FACING -> getString(R.string.camera_preview_single_popup_title)
                KP2CameraDirection.ROAD_AND_DRIVER_FACING -> getString(R.string.camera_preview_rfc_popup_title)
                else -> getString(R.string.camera_preview_dfc_popup_title)
            }
            // A road-facing-only setup has no other camera to switch to, so the popup hides both
            // buttons.
            if (cameraDirection == KP2CameraDirection.ROAD_FACING) {
                binding.buttonCameraPreviewNext.visibility = View.GONE
                binding.buttonCameraPreviewNextPreviousCamera.visibility = View.GONE
            }
            // In the popup the next button is enabled at once instead of waiting for onSuccess,
            // and the help button is hidden.
            enableNextButton()
            hideHelpButton()
        }
        // A pro install has its own step numbering and hides the angle adjustment button; the blue
        // box is shown only for the two road-facing directions.
        if (installerType == InstallerType.PRO_INSTALL) {
            binding.adjustCameraAngleButton.visibility = View.GONE
            when (cameraDirection) {
                KP2CameraDirection.ROAD_FACING -> {
                    binding.blueBox.visibility = View.VISIBLE
                    binding.cameraPreviewStepLabel.text = getString(R.string.step_1_of_2)
                }

                KP2CameraDirection.ROAD_AND_DRIVER_FACING -> {
                    binding.blueBox.visibility = View.VISIBLE
                    binding.cameraPreviewStepLabel.text = getString(R.string.step_1_of_3)
                }

                else -> {
                    binding.cameraPreviewStepLabel.text = getString(R.string.step_2_of_3)
                }
            }
        }
    }

    /**
     * Turns each view model event into UI work. Next and previous share one handler because the
     * destination depends on direction, screen type and installer type, not on which button was
     * pressed.
     */
    private fun setupObservers(
        camera: Camera,
        selectedVehicle: Vehicle,
        vehicleInfo: VehicleInfo?
    ) {
        // Closing slides the screen out to the left; the same animation pair is used when moving
        // forward.
        viewModel.onNavigateBackPressed.observe(this) {
            finish()
            overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
        }

        viewModel.onNavigateToHelpPressed.observe(this) {
            startActivity(TroubleshootActivity.newIntent(this))
        }
        // Logs the placement recommendations event before opening the bottom sheet.
        viewModel.onNavigateToPlacementRecommendationsPressed.observe(this) {
            logger.log(VideoSelfInstallDFCAlignCameraPlacementRecommendationsLog())
            showCameraAlignmentBottomsheet()
        }

        viewModel.onNavigateNextPressed.observe(this) {
            handleNextAndPreviousButtonFlow(camera, selectedVehicle, vehicleInfo)
        }

        viewModel.onNavigatePreviousPressed.observe(this) {
            handleNextAndPreviousButtonFlow(camera, selectedVehicle, vehicleInfo)
        }

        // Shows the loading background while the first request runs.
        viewModel.onSnapshotStart.observe(this) {
            showSnapshotLoading()
            loadSnapshot()
        }

        viewModel.onSnapshotSuccess.observe(this) {
            displaySnapshotImage(it)
        }

        // Retries at once; the spinner appears only after an earlier success, so before the first
        // image the loading background simply stays.
        viewModel.onSnapshotFailure.observe(this) {
            showSnapshotFailureSpinner()
            loadSnapshot()
        }

        // Does not request another snapshot. It shows the no-connection message and enables next
        // so the user can continue without an image.
        viewModel.onNoConnectionFound.observe(this) {
            binding.failureContent.text =
                getString(R.string.camera_alignment_snapshot_failure_kp2_no_connection)
            showSnapshotFailure()
            enableNextButton()
        }

        // Same as no connection but with the timeout message; retrying stops here too.
        viewModel.onSnapshotTimedOut.observe(this) {
            binding.failureContent.text =
                getString(R.string.camera_alignment_snapshot_failure_kp2_sub_message)
            showSnapshotFailure()
            enableNextButton()
        }
    }

    /**
     * Routing: in either layout, ROAD_AND_DRIVER_FACING opens a new instance for DRIVER_FACING.
     * Otherwise the popup opens ROAD_AND_DRIVER_FACING, while the step flow leaves for camera
     * assignment on a pro install and for windshield cleaning on a self install. For example, self
     * install, step flow, road-and-driver goes to driver-facing, then to CleanWindshieldActivity.
     * The same camera, vehicle and settings are passed on each time.
     */
    private fun handleNextAndPreviousButtonFlow(
        camera: Camera,
        selectedVehicle: Vehicle,
        vehicleInfo: VehicleInfo?
    ) {
        if (previewScreenType == PreviewScreenType.POPUP) {
            if (cameraDirection == KP2CameraDirection.ROAD_AND_DRIVER_FACING) {
                startActivity(
                    newIntent(
                        this,
                        KP2CameraDirection.DRIVER_FACING,
                        camera,
                        selectedVehicle,
                        vehicleInfo,
                        installerType,
                        previewScreenType
                    )
                )
                overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
            } else {
                startActivity(
                    newIntent(
                        this,
                        KP2CameraDirection.ROAD_AND_DRIVER_FACING,
                        camera,
                        selectedVehicle,
                        vehicleInfo,
                        installerType,
                        previewScreenType
                    )
                )
                overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
            }
        } else {
            if (cameraDirection == KP2CameraDirection.ROAD_AND_DRIVER_FACING) {
                startActivity(
                    newIntent(
                        this,
                        KP2CameraDirection.DRIVER_FACING,
                        camera,
                        selectedVehicle,
                        vehicleInfo,
                        installerType,
                        previewScreenType
                    )
                )
                overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)

            } else {
                if (installerType == InstallerType.PRO_INSTALL) {
                    startActivity(
                        CameraAssignmentKP2Activity.newIntent(
                            this,
                            camera,
                            selectedVehicle,
                            vehicleInfo,
                            installerType
                        )
                    )
                    overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
                } else {
                    startActivity(
                        CleanWindshieldActivity.newIntent(
                            this,
                            installerType,
                            camera,
                            selectedVehicle,
                            vehicleInfo
                        )
                    )
                }
            }
        }

    }

    /**
     * Loads the snapshot image with a gradient and rounded corners.
     */
    private fun displaySnapshotImage(it: MultiSubLiveEvent<String>) {
        // peekContent reads the URL, and fit() scales the image to the measured bounds of the
        // image view. The gradient is applied first, then corners with a radius of 40 converted by
        // convertPixelsToDp, and this activity receives the result through onSuccess or onError.
        Picasso.get()
            .load(it.peekContent())
            .fit()
            .transform(GradientTransformation())
            .transform(RoundedCornersTransformation(40f.convertPixelsToDp(this), 0f))
            .noPlaceholder()
            .into(binding.cameraAlignmentSnapshotImage, this)
    }

    /**
     * Marks that at least one image has loaded, so later failures show a spinner over this image
     * instead of replacing it, and asks for the next snapshot to keep the preview refreshing.
     */
    override fun onSuccess() {
        viewModel.hasOneValidSnapshot = true
        enableNextButton()
        showSnapshot()
        hideSnapshotFailureSpinner()
        loadSnapshot()
    }

    /**
     * A failed image load also asks for a fresh snapshot; the spinner shows only if an earlier
     * image loaded.
     */
    override fun onError(e: Exception?) {
        loadSnapshot()
        showSnapshotFailureSpinner()
    }

    /**
     * Sets only the step flow's next button; in the popup layout this button is hidden.
     */
    private fun enableNextButton() {
        binding.buttonCameraPreviewNext.isEnabled = true
    }

    /**
     * The spinner is gated on hasOneValidSnapshot, which only onSuccess sets to true.
     */
    private fun showSnapshotFailureSpinner() {
        if (viewModel.hasOneValidSnapshot) {
            binding.progressbarSnapshotFailure.visibility =
                View.VISIBLE
        }
    }

    /**
     * INVISIBLE keeps the spinner's layout space, so the image does not shift as it toggles.
     */
    private fun hideSnapshotFailureSpinner() {
        binding.progressbarSnapshotFailure.visibility =
            View.INVISIBLE
    }

    /**
     * Launches in the activity's main scope; the returned Job is not kept.
     */
    private fun loadSnapshot() = launch {
        viewModel.loadSnapshot(cameraDirection)
    }

    private fun showSnapshot() {
        binding.cameraAlignmentSnapshotImage.visibility =
            View.VISIBLE
        binding.loadingBackground.visibility = View.INVISIBLE
        binding.failureBackground.visibility =
            View.INVISIBLE
        // The horizon line is drawn only over road-facing images; a driver-facing snapshot shows
        // none.
        if (cameraDirection == KP2CameraDirection.ROAD_AND_DRIVER_FACING || cameraDirection == KP2CameraDirection.ROAD_FACING) {
            binding.horizonLine.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the image and horizon line and shows the loading background, the state before any
     * snapshot arrives.
     */
    private fun showSnapshotLoading() {
        binding.cameraAlignmentSnapshotImage.visibility =
            View.INVISIBLE
        binding.loadingBackground.visibility =
            View.VISIBLE
        binding.failureBackground.visibility =
            View.INVISIBLE
        binding.horizonLine.visibility = View.INVISIBLE
    }

    /**
     * Hides the spinner first so it does not sit over the failure panel, then shows only the
     * failure background whose text the caller has set.
     */
    private fun showSnapshotFailure() {
        hideSnapshotFailureSpinner()
        binding.cameraAlignmentSnapshotImage.visibility =
            View.INVISIBLE
        binding.loadingBackground.visibility =
            View.INVISIBLE
        binding.failureBackground.visibility =
            View.VISIBLE
        binding.horizonLine.visibility = View.INVISIBLE
    }

    /**
     * INVISIBLE rather than GONE, so the header keeps its layout in the popup.
     */
    private fun hideHelpButton() {
        binding.activityCameraPreviewHelpButton.visibility = View.INVISIBLE
    }

    /**
     * Passes the same direction, installer type, screen type and camera to the bottom sheet under
     * the intent keys. It is shown with a tag built from the fragment's simple class name.
     */
    private fun showCameraAlignmentBottomsheet() {

        val cameraAlignmentBottomsheetFragment = CameraPreviewKp2BottomSheetFragment()
        cameraAlignmentBottomsheetFragment.arguments = Bundle().apply {
            putSerializable(INTENT_EXTRA_CAMERA_DIRECTION, cameraDirection)
            putSerializable(INTENT_EXTRA_INSTALLER_TYPE, installerType)
            putSerializable(INTENT_EXTRA_PREVIEW_SCREEN_TYPE, previewScreenType)
            putParcelable(INTENT_EXTRA_IDENTIFIED_CAMERA, camera)

        }

        cameraAlignmentBottomsheetFragment.show(
            supportFragmentManager,
            "SelfInstall_${CameraPreviewKp2BottomSheetFragment::class.simpleName}"
        )
    }

}
