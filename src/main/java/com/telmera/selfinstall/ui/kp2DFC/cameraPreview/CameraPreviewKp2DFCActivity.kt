/*
 * Shows a live, self-refreshing snapshot from a KP2 camera so it can be aligned, then routes to
 * the next install screen. Intent extras are read lazily and feed both the screen's layout choices
 * and the view model factory. onCreate binds the layout, registers the observers and then calls
 * startLoadingSnapshot. From there, view model events and Picasso's Callback methods (onSuccess
 * and onError) each call loadSnapshot again, which keeps a request loop running. Shared state
 * lives in viewModel.hasOneValidSnapshot, which decides whether the small failure spinner may
 * appear.
 */
package com.telmera.selfinstall.ui.kp2DFC.cameraPreview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.style.BulletSpan
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.databinding.DataBindingUtil
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivityCameraPreviewKp2DfcBinding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.KP2CameraDirection
import com.telmera.selfinstall.model.PreviewScreenType
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.kp2DFC.LockCamera.LockCameraDFCActivity
import com.telmera.selfinstall.ui.kp2Flow.Troubleshoot.TroubleshootActivity
import com.telmera.selfinstall.ui.kp2Flow.cameraAssignment.CameraAssignmentKP2Activity
import com.telmera.selfinstall.ui.kp2Flow.cameraPreview.CameraPreviewKP2ViewModel
import com.telmera.selfinstall.ui.kp2Flow.cameraPreview.CameraPreviewKP2ViewModelFactory
import com.telmera.selfinstall.ui.kp2Flow.cameraPreview.CameraPreviewKp2BottomSheetFragment
import com.telmera.selfinstall.ui.lifecycle.MultiSubLiveEvent
import com.telmera.selfinstall.ui.placement.GradientTransformation
import com.telmera.selfinstall.ui.placement.RoundedCornersTransformation
import com.telmera.selfinstall.ui.util.convertPixelsToDp
import com.telmera.selfinstall.ui.util.spannableExtensions.appendSpace
import com.telmera.selfinstall.ui.util.spannableExtensions.breakLineTwice
import com.telmera.selfinstall.ui.util.spannableExtensions.clickableLink
import com.telmera.selfinstall.util.setTextWithLinkMovementMethod
import com.telmera.selfinstall.util.logger.VideoSelfInstallDFCAlignCameraLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallDFCAlignCameraPlacementRecommendationsLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Delegating CoroutineScope to MainScope makes the launch in loadSnapshot run on the main
 * dispatcher, and implementing Callback lets Picasso report each image load back through onSuccess
 * and onError.
 */
class  CameraPreviewKp2DFCActivity : AppCompatActivity(), CoroutineScope by MainScope(),
    VsiComponent, Callback {

    private val logger: VideoSelfInstallLogger by inject()

    /**
     * The cast throws if the extra is absent, so every launching intent must carry a direction;
     * newIntent always writes one.
     */
    private val cameraDirection by lazy {
        intent.getSerializableExtra(INTENT_EXTRA_CAMERA_DIRECTION) as KP2CameraDirection
    }

    /**
     * The extra is required: the !! throws on first access if it is missing, which happens inside
     * onCreate through the view model factory.
     */
    private val camera by lazy {
        intent.getParcelableExtra<Camera>(INTENT_EXTRA_IDENTIFIED_CAMERA)!!
    }

    private val installerType by lazy {
        intent.getSerializableExtra(INTENT_EXTRA_INSTALLER_TYPE) as InstallerType
    }

    private val vehicleInfo by lazy {
        intent.getParcelableExtra<VehicleInfo>(INTENT_EXTRA_VEHICLE_INFO)!!
    }

    private val vehicle by lazy {
        intent.getParcelableExtra<Vehicle>(INTENT_EXTRA_SELECTED_VEHICLE)!!
    }

    /**
     * POPUP versus DEFAULT decides both the layout in setupViewLayout and the navigation target in
     * handleNextAndPreviousButtonFlow.
     */
    private val previewScreenType by lazy {
        intent.getSerializableExtra(INTENT_EXTRA_PREVIEW_SCREEN_TYPE) as PreviewScreenType
    }


    private lateinit var binding: ActivityCameraPreviewKp2DfcBinding
    /**
     * The factory runs only when the view model is first created, so it reads camera and
     * vehicleInfo then, and a view model kept across a configuration change keeps the values it
     * was built with.
     */
    private val viewModel: CameraPreviewKP2ViewModel by viewModels {
        CameraPreviewKP2ViewModelFactory(application, camera, vehicleInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.log(VideoSelfInstallDFCAlignCameraLog())

        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_camera_preview_kp2_dfc)
        // The view model is handed to the binding before any view is changed, so layout
        // expressions can reach it as soon as the content is set.
        binding.viewModel = viewModel
        setupViewLayout()

        setupObservers(
            camera,
            vehicle,
            vehicleInfo
        )
        // Kicks off the snapshot loop; the observers registered above handle every event that
        // follows.
        viewModel.startLoadingSnapshot()
    }

    private fun setupViewLayout() {
        // The DFC add-on layout is always applied first, so the POPUP branch below can override
        // parts of it, such as making pageTitle visible again after this call hid it.
        setupDfcAddonCameraViewLayout()
        if (previewScreenType == PreviewScreenType.POPUP) {
            binding.pageTitle.text = getString(R.string.camera_preview_page_title)
            binding.pageTitle.visibility = View.VISIBLE
            binding.activityDfcInstallGuideBackArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close))
            binding.cameraPreviewDescription.visibility = View.GONE
            binding.buttonCameraPreviewNext.visibility = View.GONE
            binding.buttonCameraPreviewNextPreviousCamera.visibility = View.VISIBLE
            binding.buttonCameraPreviewNextPreviousCamera.text = buttonCameraPreviewNextAndPreviousText()
            binding.cameraPreviewStepLabel.visibility = View.GONE
            binding.cameraPreviewTitle.text = getCameraPreviewTitle()
            enableNextButton()
            hideHelpButton()
        }
        // The blue box shows only for PRO_INSTALL in DEFAULT mode; for example, PRO_INSTALL with
        // POPUP hides it.
        if (installerType == InstallerType.PRO_INSTALL &&  previewScreenType == PreviewScreenType.DEFAULT) {
            blueBoxViewLayoutRFCAndDFCAddon()
        } else binding.blueBox.visibility = View.GONE
    }

    private fun blueBoxViewLayoutRFCAndDFCAddon() {
       binding.blueBox.visibility = View.VISIBLE
        // Replaces the step_4_of_7 label set by setupDfcAddonCameraViewLayout, which runs before
        // this.
        binding.cameraPreviewStepLabel.text = getString(R.string.step_1_of_2)
    }

    private fun setupDfcAddonCameraViewLayout() {
        binding.cameraPreviewTitle.text = getString(R.string.camera_preview_dfc_title)
        binding.cameraPreviewStepLabel.text = getString(R.string.step_4_of_7)
        // Builds three bulleted paragraphs that share the same margin and black bullet colour,
        // separated by double line breaks; the second ends with a clickable link whose target and
        // label both come from string resources.
        binding.cameraPreviewDescription.setTextWithLinkMovementMethod(
            buildSpannedString {
                inSpans(
                    BulletSpan(
                        resources.getDimension(R.dimen.bullet_point_margin_start).toInt(),
                        ContextCompat.getColor(this@CameraPreviewKp2DFCActivity, R.color.black)
                    )
                ) {
                    append(getString(R.string.camera_preview_kp2_dfc_addon_text_1))
                }
                breakLineTwice()
                inSpans(
                    BulletSpan(
                        resources.getDimension(R.dimen.bullet_point_margin_start).toInt(),
                        ContextCompat.getColor(this@CameraPreviewKp2DFCActivity, R.color.black)
                    )
                ) {
                    append(getString(R.string.camera_preview_kp2_dfc_addon_text_2))
                    appendSpace()
                    clickableLink(
                        activity = this@CameraPreviewKp2DFCActivity,
                        link = getString(R.string.adjust_addon_kp2_camera_link),
                        text = getString(R.string.camera_preview_kp2_text_link)
                    )
                }
                breakLineTwice()
                inSpans(
                    BulletSpan(
                        resources.getDimension(R.dimen.bullet_point_margin_start).toInt(),
                        ContextCompat.getColor(this@CameraPreviewKp2DFCActivity, R.color.black)
                    )
                ) {
                    append(getString(R.string.camera_preview_kp2_text_2))
                }
            })
        binding.pageTitle.visibility = View.GONE
    }

    /**
     * Only ROAD_FACING gets the "previous camera" label; DRIVER_FACING and the newIntent default
     * ROAD_AND_DRIVER_FACING both fall to "next camera".
     */
    private fun buttonCameraPreviewNextAndPreviousText(): String =
        when(cameraDirection) {
            KP2CameraDirection.ROAD_FACING -> getString(R.string.camera_preview_previous_camera_btn_text)
            else -> getString(R.string.camera_preview_next_camera_btn_text)
        }

    /**
     * Same split as the button text: ROAD_FACING gets the road-facing popup title, and any other
     * direction gets the driver-facing one.
     */
    private fun getCameraPreviewTitle(): String = when(cameraDirection) {
        KP2CameraDirection.ROAD_FACING -> getString(R.string.camera_preview_rfc_popup_title)
        else -> getString(R.string.camera_preview_dfc_popup_title)
    }

    private fun setupObservers(
        camera: Camera,
        vehicle: Vehicle,
        vehicleInfo: VehicleInfo
    ) {
        // Closing pairs finish with a slide-out-left animation, the same one used when leaving
        // forward.
        viewModel.onNavigateBackPressed.observe(this) {
            finish()
            overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
        }

        viewModel.onNavigateToHelpPressed.observe(this) {
            startActivity(
                TroubleshootActivity.newIntent(
                    this
                )
            )
        }

        viewModel.onNavigateToPlacementRecommendationsPressed.observe(this) {
            logger.log(VideoSelfInstallDFCAlignCameraPlacementRecommendationsLog())
            showCameraAlignmentBottomsheet()
        }

        // Next and previous share one handler, because the destination depends only on
        // previewScreenType, installerType and cameraDirection, not on which button fired.
        viewModel.onNavigateNextPressed.observe(this) {
            handleNextAndPreviousButtonFlow(camera, vehicle, vehicleInfo)
        }

        viewModel.onNavigatePreviousPressed.observe(this) {
            handleNextAndPreviousButtonFlow(camera, vehicle, vehicleInfo)
        }

        // Switches to the loading background and sends the first request; later requests come from
        // the success and failure paths.
        viewModel.onSnapshotStart.observe(this) {
            showSnapshotLoading()
            loadSnapshot()
        }

        viewModel.onSnapshotSuccess.observe(this) { event ->
            displaySnapshotImage(event)
        }

        // A failed fetch retries at once, so the loop continues; the spinner appears only if an
        // earlier image loaded.
        viewModel.onSnapshotFailure.observe(this) {
            showSnapshotFailureSpinner()
            loadSnapshot()
        }

        // With no connection, the failure text is shown and next is enabled, so the flow can go on
        // without a snapshot; no retry is requested here.
        viewModel.onNoConnectionFound.observe(this) {
            binding.failureContent.text = getString(R.string.camera_alignment_snapshot_failure_kp2_no_connection)
            showSnapshotFailure()
            enableNextButton()
        }

        // When retries are exhausted, troubleshooting opens on top of this screen, but the failure
        // view below is still set. This screen stays in the back stack, so returning shows the
        // failure state with next enabled.
        viewModel.onSnapshotTimedOut.observe(this) { event ->
            if (!event.canRetry) {
                startActivity(
                    TroubleshootActivity.newIntent(
                        this
                    )
                )
            }
            binding.failureContent.text = getString(R.string.camera_alignment_snapshot_failure_kp2_sub_message)
            showSnapshotFailure()
            enableNextButton()
        }
    }

    private fun handleNextAndPreviousButtonFlow(
        camera: Camera,
        vehicle: Vehicle,
        vehicleInfo: VehicleInfo
    ) {
        // In popup mode the screen relaunches itself with the other camera direction and finishes,
        // so switching cameras replaces this screen rather than stacking copies. For example,
        // ROAD_FACING becomes DRIVER_FACING.
        if (previewScreenType == PreviewScreenType.POPUP) {
            startActivity(
                newIntent(
                    this,
                    getCameraDirectionNextAndPreviousButtonFlow(),
                    camera,
                    vehicle,
                    vehicleInfo,
                    installerType,
                    previewScreenType
                )
            )
            overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
            finish()
        } else {
            // In default mode this screen is not finished: pro installs go on to camera
            // assignment, and every other installer type goes to locking the camera.
            if (installerType == InstallerType.PRO_INSTALL) {
                startActivity(
                    CameraAssignmentKP2Activity.newIntent(
                        this,
                        camera,
                        vehicle,
                        vehicleInfo,
                        installerType
                    )
                )
                overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
            } else {
                startActivity(
                    LockCameraDFCActivity.newIntent(
                        this,
                        installerType,
                        camera,
                        vehicle,
                        vehicleInfo
                    )
                )
            }
        }
    }
    /**
     * Any direction other than ROAD_FACING, including ROAD_AND_DRIVER_FACING, maps to ROAD_FACING,
     * so flipping twice from the default lands on DRIVER_FACING.
     */
    private fun getCameraDirectionNextAndPreviousButtonFlow() : KP2CameraDirection =
        when(cameraDirection) {
        KP2CameraDirection.ROAD_FACING -> KP2CameraDirection.DRIVER_FACING
        else -> KP2CameraDirection.ROAD_FACING
    }

    /**
     * The image is fitted to the view, shaded by the gradient transformation, then given rounded
     * corners of 40 run through convertPixelsToDp. With noPlaceholder, the view keeps its current
     * image while the next one loads, so the refreshing preview does not flash. Passing this as
     * the callback routes the result to onSuccess or onError.
     */
    private fun displaySnapshotImage(event: MultiSubLiveEvent<String>) {
        Picasso.get()
            .load(event.peekContent())
            .fit()
            .transform(GradientTransformation())
            .transform(
                RoundedCornersTransformation(
                    convertPixelsToDp(
                        40f,
                        this
                    ), 0f
                )
            )
            .noPlaceholder()
            .into(binding.cameraAlignmentSnapshotImage, this)
    }

    /**
     * The first success sets hasOneValidSnapshot, which from then on allows the failure spinner.
     * It also enables next and swaps the loading background for the image.
     */
    override fun onSuccess() {
        viewModel.hasOneValidSnapshot = true
        enableNextButton()
        showSnapshot()
        hideSnapshotFailureSpinner()
        // Request the next snapshot so the preview keeps refreshing
        loadSnapshot()
    }

    /**
     * A failed decode or download retries straight away, like a view model failure event, so the
     * refresh loop never stops on a single error.
     */
    override fun onError(e: Exception) {
        loadSnapshot()
        showSnapshotFailureSpinner()
    }

    private fun enableNextButton() {
        binding.buttonCameraPreviewNext.isEnabled = true
    }

    /**
     * Before any image has loaded, failures leave the loading background in view instead of adding
     * the spinner over an empty preview.
     */
    private fun showSnapshotFailureSpinner() {
        if(viewModel.hasOneValidSnapshot) {
            binding.progressbarSnapshotFailure.visibility = View.VISIBLE
        }
    }

    private fun hideSnapshotFailureSpinner() {
        binding.progressbarSnapshotFailure.visibility = View.INVISIBLE
    }

    /**
     * Each call launches a new coroutine in the activity's MainScope; the outcome comes back
     * through the view model's success, failure, no-connection or timeout events.
     */
    private fun loadSnapshot() {
        launch {
            viewModel.loadSnapshot(cameraDirection)
        }
    }

    /**
     * The horizon line is shown only for the road-facing camera; every other view state hides it.
     */
    private fun showSnapshot() {
        binding.cameraAlignmentSnapshotImage.visibility = View.VISIBLE
        binding.loadingBackground.visibility = View.INVISIBLE
        binding.failureBackground.visibility = View.INVISIBLE
        if (cameraDirection == KP2CameraDirection.ROAD_FACING)
            binding.horizonLine.visibility = View.VISIBLE
    }

    private fun showSnapshotLoading() {
        binding.cameraAlignmentSnapshotImage.visibility = View.INVISIBLE
        binding.loadingBackground.visibility = View.VISIBLE
        binding.failureBackground.visibility = View.INVISIBLE
        binding.horizonLine.visibility = View.INVISIBLE
    }

    /**
     * Hides the spinner first so it never sits on top of the failure background.
     */
    private fun showSnapshotFailure() {
        hideSnapshotFailureSpinner()
        binding.cameraAlignmentSnapshotImage.visibility = View.INVISIBLE
        binding.loadingBackground.visibility = View.INVISIBLE
        binding.failureBackground.visibility = View.VISIBLE
        binding.horizonLine.visibility = View.INVISIBLE

    }

    private fun hideHelpButton() {
        binding.activityCameraPreviewHelpButton.visibility = View.INVISIBLE
    }

    /**
     * The bottom sheet gets direction, installer type, preview type and camera under the same keys
     * as the intent extras. It does not get the vehicle or vehicle info.
     */
    private fun showCameraAlignmentBottomsheet() {
        val modalBottomSheetFragment =
            CameraPreviewKp2BottomSheetFragment()
        val bundle = Bundle()
        bundle.putSerializable(
            INTENT_EXTRA_CAMERA_DIRECTION,
            cameraDirection
        )
        bundle.putSerializable(
            INTENT_EXTRA_INSTALLER_TYPE,
            installerType
        )
        bundle.putSerializable(INTENT_EXTRA_PREVIEW_SCREEN_TYPE, previewScreenType)
        bundle.putParcelable(INTENT_EXTRA_IDENTIFIED_CAMERA, camera)
        modalBottomSheetFragment.arguments = bundle
        modalBottomSheetFragment.show(
            supportFragmentManager,
            "SelfInstall_CameraPreviewKp2BottomSheetFragment"
        )
    }


    companion object {
        const val INTENT_EXTRA_CAMERA_DIRECTION = "intent_extra_camera_direction"
        const val INTENT_EXTRA_IDENTIFIED_CAMERA = "intent_extra_identified_camera"
        const val INTENT_EXTRA_SELECTED_VEHICLE = "intent_extra_identified_vehicle"
        const val INTENT_EXTRA_VEHICLE_INFO = "intent_extra_vehicle_info"
        const val INTENT_EXTRA_INSTALLER_TYPE = "intent_extra_installer_type"
        const val INTENT_EXTRA_PREVIEW_SCREEN_TYPE = "intent_extra_preview_screen_type"

        /**
         * Defaults are ROAD_AND_DRIVER_FACING, SELF_INSTALL and POPUP. Every extra that the lazy
         * fields require is written here, so intents built through this method satisfy their
         * non-null reads and casts.
         */
        fun newIntent(
            context: Context,
            cameraDirection: KP2CameraDirection = KP2CameraDirection.ROAD_AND_DRIVER_FACING,
            camera: Camera,
            vehicle: Vehicle,
            vehicleInfo: VehicleInfo,
            installerType: InstallerType = InstallerType.SELF_INSTALL,
            previewScreenType: PreviewScreenType = PreviewScreenType.POPUP
        ) = Intent(context, CameraPreviewKp2DFCActivity::class.java).apply {
            putExtra(INTENT_EXTRA_CAMERA_DIRECTION, cameraDirection)
            putExtra(INTENT_EXTRA_IDENTIFIED_CAMERA, camera)
            putExtra(INTENT_EXTRA_SELECTED_VEHICLE, vehicle)
            putExtra(INTENT_EXTRA_VEHICLE_INFO, vehicleInfo)
            putExtra(INTENT_EXTRA_INSTALLER_TYPE, installerType)
            putExtra(INTENT_EXTRA_PREVIEW_SCREEN_TYPE, previewScreenType)
        }
    }
}
