/*
 * Shows a snapshot from a camera so the user can check its alignment, then lets them retake it,
 * open help pages, or go on to confirmation. onCreate reads the camera, vehicle and vehicle info
 * from the launch intent and builds a view model for that camera. It then observes the view
 * model's events to navigate, log and drive the snapshot UI. Snapshot loads run in the activity's
 * main-dispatcher coroutine scope. A success event hands the image URL to Picasso, whose callback
 * switches between image, loading and failure states and sets the Next and Retake buttons; a
 * failure event can also show a retry dialog or end the task with a troubleshooting result.
 */
package com.telmera.selfinstall.ui.cameraalignment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivityCameraAlignmentBinding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.CameraDirection
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.provider.VehicleInfoProvider
import com.telmera.selfinstall.ui.confirmation.ConfirmationActivity
import com.telmera.selfinstall.ui.helpcentre.HelpCentreActivity
import com.telmera.selfinstall.ui.lifecycle.MultiSubLiveEvent
import com.telmera.selfinstall.ui.placement.GradientTransformation
import com.telmera.selfinstall.ui.placement.RoundedCornersTransformation
import com.telmera.selfinstall.ui.util.convertPixelsToDp
import com.telmera.selfinstall.util.InstallLinksResourceHelper
import com.telmera.selfinstall.util.InstallLinksResourceInterface
import com.telmera.selfinstall.util.SelfInstallResultHelper
import com.telmera.selfinstall.util.logger.VideoSelfInstallConfirmationRetakeLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallDFCAlignCameraLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallDFCAlignCameraNextLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallDFCAlignCameraPlacementRecommendationsLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallDFCAlignCameraRetakeLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope

/**
 * The activity is its own Picasso Callback, so onSuccess and onError below report the image load
 * started in displaySnapshotImage.
 */
class CameraAlignmentActivity : AppCompatActivity(), CoroutineScope by MainScope(), Callback, VsiComponent {
    /**
     * Set from the intent in onCreate; reading it earlier throws because it is lateinit.
     */
    private lateinit var camera: Camera
    private lateinit var binding: ActivityCameraAlignmentBinding
    private lateinit var viewModel: CameraAlignmentViewModel

    /**
     * Resolved from the Koin scope on first use, which is the screen-view log at the start of
     * onCreate.
     */
    private val logger: VideoSelfInstallLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<VideoSelfInstallLogger>()
    }

    private val vehicleInfoProvider: VehicleInfoProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<VehicleInfoProvider>()
    }

    /**
     * Holds resource ids for help links; they become URL strings through resources.getString only
     * when a help button is pressed.
     */
    private val installLinksResourceHelper: InstallLinksResourceInterface =
        InstallLinksResourceHelper.getInstance(this)

    companion object {
        // These keys must match between newIntent and the getParcelableExtra calls in onCreate.
        private const val INTENT_EXTRA_IDENTIFIED_CAMERA = "intent_extra_identified_camera"
        private const val INTENT_EXTRA_SELECTED_VEHICLE = "intent_extra_identified_vehicle"
        private const val INTENT_EXTRA_VEHICLE_INFO = "intent_extra_vehicle_info"

        // vehicleInfo may be null; forward navigation then falls back to vehicleInfoProvider.
        fun newIntent(
            context: Context,
            camera: Camera,
            vehicle: Vehicle,
            vehicleInfo: VehicleInfo?,
        ): Intent {
            val intent = Intent(context, CameraAlignmentActivity::class.java)
            intent.putExtra(INTENT_EXTRA_IDENTIFIED_CAMERA, camera)
            intent.putExtra(INTENT_EXTRA_SELECTED_VEHICLE, vehicle)
            intent.putExtra(INTENT_EXTRA_VEHICLE_INFO, vehicleInfo)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        logger.log(VideoSelfInstallDFCAlignCameraLog())

        // The camera extra is required and the !! throws if it is missing; vehicle and vehicle
        // info stay nullable.
        camera = intent.getParcelableExtra(INTENT_EXTRA_IDENTIFIED_CAMERA)!!
        val selectedVehicle = intent.getParcelableExtra<Vehicle>(INTENT_EXTRA_SELECTED_VEHICLE)
        val vehicleInfo = intent.getParcelableExtra<VehicleInfo>(INTENT_EXTRA_VEHICLE_INFO)

        // The factory receives the camera, and ViewModelProvider keeps the same view model across
        // configuration changes while onCreate runs again.
        viewModel = ViewModelProvider(this, CameraAlignmentViewModelFactory(application, camera))
            .get(CameraAlignmentViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_alignment)
        binding.viewModel = viewModel

        viewModel.onNavigateBackPressed.observe(this) {
            finish()
            overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
        }

        viewModel.onNavigateToContactSupportPressed.observe(this) {
            val helpLink = resources.getString(installLinksResourceHelper.externalHelpLinkContactUs)
            startActivity(HelpCentreActivity.newIntent(this, helpLink))
        }

        // Retake logs a different event for driver-facing cameras. It then shows the loading state
        // and disables Retake until onSuccess, onError or a failure event enables it again.
        viewModel.retakeSnapshotPressed.observe(this) {
            if (camera.cameraDirection == CameraDirection.DRIVER_FACING) {
                logger.log(VideoSelfInstallDFCAlignCameraRetakeLog())
            } else {
                logger.log(VideoSelfInstallConfirmationRetakeLog())
            }
            showSnapshotLoading()
            disableRetakeButton()
            loadSnapshot()
        }

        viewModel.onNavigateToPlacementRecommendationsPressed.observe(this) {
            logger.log(VideoSelfInstallDFCAlignCameraPlacementRecommendationsLog())
            val helpLink =
                resources.getString(installLinksResourceHelper.placementRecommendationsExternalLink)
            startActivity(HelpCentreActivity.newIntent(this, helpLink))
        }

        // If the intent carried no vehicle info, the provider's current vehicleInfo is passed on
        // instead. This activity is not finished here, only its transition is overridden.
        viewModel.onNavigateForwardPressed.observe(this) {
            logger.log(VideoSelfInstallDFCAlignCameraNextLog())
            startActivity(
                ConfirmationActivity.newIntent(
                    context = this,
                    camera = camera,
                    vehicle = selectedVehicle,
                    vehicleInfo = vehicleInfo ?: vehicleInfoProvider.vehicleInfo
                )
            )
            overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
        }

        // Each success event carries the snapshot URL to displaySnapshotImage.
        viewModel.onSnapshotSuccess.observe(this, ::displaySnapshotImage)

        // Every failure first shows the failure state. TryAgainDialog additionally offers a retry
        // and Troubleshooting ends the task; any other error kind leaves only the failure state.
        viewModel.onSnapshotFailure.observe(this) {
            showSnapshotFailure()
            disableNextButton()
            enableRetakeButton()
            if (it.peekContent() == CameraAlignmentError.TryAgainDialog) {
                showTryAgainDialog()
            } else if (it.peekContent() == CameraAlignmentError.Troubleshooting) {
                finishWithTroubleShootingResult()
            }
        }

        // Starts the first snapshot load on every onCreate, including recreation.
        loadSnapshot()

        setStepLabelVisibility(binding)
    }

    /**
     * INVISIBLE hides the label but keeps its layout space; for other camera directions the
     * layout's own visibility stays.
     */
    private fun setStepLabelVisibility(binding: ActivityCameraAlignmentBinding) {
        if (camera.cameraDirection == CameraDirection.DRIVER_FACING) {
            binding.cameraAlignmentStepLabel.visibility = View.INVISIBLE
        }
    }

    /**
     * Broadcasts the result before finishAffinity closes this activity and those below it in the
     * task with the same affinity.
     */
    private fun finishWithTroubleShootingResult() {
        // 105: troubleshooting result code
        SelfInstallResultHelper.sendBroadcastSelfInstallResult(
            this,
            105
        )
        finishAffinity()
    }

    /**
     * Its only button requests a new snapshot. Only touches outside the dialog are blocked from
     * dismissing it, so a back press can still close it without retrying.
     */
    private fun showTryAgainDialog() {
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle(getString(R.string.snapshot_failed))
        alertDialog.setMessage(getString(R.string.make_sure_ignition_on))
        alertDialog.setButton(
            AlertDialog.BUTTON_NEUTRAL,
            getString(R.string.try_again),
            { _, _ ->
                loadSnapshot()
            }
        )
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * The gradient transformation runs before the rounded corners, with a 40-pixel value converted
     * to dp as the first argument. fit() waits until the image view has a measured size before
     * loading.
     */
    private fun displaySnapshotImage(url: MultiSubLiveEvent<String>) {
        val rc = RoundedCornersTransformation(
            convertPixelsToDp(40f, this),
            0f
        )
        Picasso.get()
            .load(url.peekContent())
            .fit()
            .transform(GradientTransformation())
            .transform(rc)
            .into(binding.cameraAlignmentSnapshotImage, this)
    }

    override fun onSuccess() {
        showSnapshot()
        enableNextButton()
        enableRetakeButton()
    }

    /**
     * The exception is ignored; any load error gives the same UI as a failure event without the
     * dialog or troubleshooting branch.
     */
    override fun onError(e: Exception?) {
        showSnapshotFailure()
        disableNextButton()
        enableRetakeButton()
    }

    private fun enableNextButton() {
        binding.buttonCameraAlignmentNext.isEnabled = true
    }

    private fun disableNextButton() {
        binding.buttonCameraAlignmentNext.isEnabled = false
    }

    /**
     * Each call starts a new coroutine in the activity's scope and returns at once, so onCreate,
     * retake and the dialog button do not block.
     */
    private fun loadSnapshot() {
        launch {
            viewModel.loadSnapshot()
        }
    }

    /**
     * The three show methods each leave exactly one of image, loading background and failure
     * background visible.
     */
    private fun showSnapshot() {
        binding.cameraAlignmentSnapshotImage.visibility = View.VISIBLE
        binding.loadingBackground.visibility = View.INVISIBLE
        binding.failureBackground.visibility = View.INVISIBLE
    }

    private fun showSnapshotLoading() {
        binding.cameraAlignmentSnapshotImage.visibility = View.INVISIBLE
        binding.loadingBackground.visibility = View.VISIBLE
        binding.failureBackground.visibility = View.INVISIBLE
    }

    private fun showSnapshotFailure() {
        binding.cameraAlignmentSnapshotImage.visibility = View.INVISIBLE
        binding.loadingBackground.visibility = View.INVISIBLE
        binding.failureBackground.visibility = View.VISIBLE
    }

    /**
     * Alpha gives the visual cue and isEnabled blocks clicks; both are set together so they stay
     * in step.
     */
    private fun enableRetakeButton() {
        binding.cameraAlignmentRetakeButton.alpha = 1.0f
        binding.cameraAlignmentRetakeButton.isEnabled = true
    }

    private fun disableRetakeButton() {
        binding.cameraAlignmentRetakeButton.alpha = 0.2f
        binding.cameraAlignmentRetakeButton.isEnabled = false
    }
}
