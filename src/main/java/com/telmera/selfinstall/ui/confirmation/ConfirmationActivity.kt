/*
 * Shows the final confirmation screen once a camera has been chosen for a vehicle, then reports
 * the outcome by broadcast and closes the task. onCreate reads the camera, the vehicle and
 * optional vehicle info from the extras that newIntent writes, hands them to
 * ConfirmationViewModel, and fills the layout for either a driver-facing or a road-facing camera.
 * It then subscribes to the view model's events: assignment events toggle the activate control and
 * progress bar, open dialogs or end the flow, and snapshot events swap in the finished state.
 * Cameras matched by ModelType.isKp2Camera go to the finished state, or under pro install to the
 * result broadcast, directly from onCreate.
 */
package com.telmera.selfinstall.ui.confirmation

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.telmera.selfinstall.R
import com.telmera.selfinstall.access.ProvidesSelfInstallAuthorization
import com.telmera.selfinstall.databinding.ActivityConfirmationBinding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.CameraDirection
import com.telmera.selfinstall.model.CameraType
import com.telmera.selfinstall.model.ModelType
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.placement.GradientTransformation
import com.telmera.selfinstall.ui.placement.RoundedCornersTransformation
import com.telmera.selfinstall.ui.scanInput.ScanCameraActivity
import com.telmera.selfinstall.ui.util.convertPixelsToDp
import com.telmera.selfinstall.ui.util.displayNoConnectionDialog
import com.telmera.selfinstall.ui.vehicleList.listView.generateESNLabel
import com.telmera.selfinstall.ui.vehicleList.listView.generateIdLabel
import com.telmera.selfinstall.ui.vehicleList.listView.generateRegLabel
import com.telmera.selfinstall.ui.vehicleList.listView.generateVinLabel
import com.telmera.selfinstall.ui.vehicleList.listView.generateYearMakeModelLabel
import com.telmera.selfinstall.ui.vehicleList.listView.getViewVisibility
import com.telmera.selfinstall.util.SelfInstallResultHelper
import com.telmera.selfinstall.util.SharedPreferencesUtil
import com.telmera.selfinstall.util.StringResourceProvider
import com.telmera.selfinstall.util.logger.VideoSelfInstallConfirmationActivateCameraLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallConfirmationFinishLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallConfirmationLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallDFCSuccessfulInstallLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Delegating CoroutineScope to MainScope makes the bare launch calls below run on the main thread,
 * so they can touch views directly.
 */
class ConfirmationActivity : AppCompatActivity(), CoroutineScope by MainScope(), VsiComponent {
    private val logger: VideoSelfInstallLogger by inject()
    private val authorizationProvider: ProvidesSelfInstallAuthorization by inject()
    private val sharedPreferencesUtil: SharedPreferencesUtil by inject()
    /**
     * Read once while the activity is constructed, which resolves the lazily injected provider at
     * that point; setupVehicleDetails uses it to pick IMEI or ESN for the ESN row.
     */
    private val isReveal: Boolean = authorizationProvider.isRevealAccount()
    private lateinit var binding: ActivityConfirmationBinding
    private lateinit var addNewCameraButton: Button
    internal lateinit var viewModel: ConfirmationViewModel
    /**
     * Optional; when null, the driver-facing layout shows an empty main serial number and the view
     * model's vehicleInfo is left untouched.
     */
    private var vehicleInfo: VehicleInfo? = null
    companion object {
        /**
         * The extra keys must match the ones onCreate reads. Camera and vehicle are nullable here,
         * but onCreate casts them to non-null types, so passing null for either makes onCreate
         * throw.
         */
        fun newIntent(context: Context, camera: Camera?, vehicle: Vehicle?, vehicleInfo: VehicleInfo? = null): Intent {
            return Intent(context, ConfirmationActivity::class.java).apply {
                putExtra("INTENT_EXTRA_CONFIRMATION_CAMERA", camera)
                putExtra("INTENT_EXTRA_CONFIRMATION_VEHICLE", vehicle)
                putExtra("INTENT_EXTRA_VEHICLE_INFO", vehicleInfo)
            }
        }
    }

    /**
     * Both are assigned at the start of onCreate, before any setup method or observer reads them.
     */
    lateinit var camera: Camera
    lateinit var vehicle: Vehicle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        logger.log(VideoSelfInstallConfirmationLog())

        // A missing camera or vehicle extra fails these non-null casts; only vehicle info is cast
        // to a nullable type and may be absent.
        camera = intent?.extras?.get("INTENT_EXTRA_CONFIRMATION_CAMERA") as Camera
        vehicle = intent?.extras?.get("INTENT_EXTRA_CONFIRMATION_VEHICLE") as Vehicle
        vehicleInfo = intent?.extras?.get("INTENT_EXTRA_VEHICLE_INFO") as VehicleInfo?
        viewModel = ViewModelProvider(this, ConfirmationViewModelFactory(this.application)).get(ConfirmationViewModel::class.java)

        // The binding must exist before any setup method below, since each one writes through it;
        // the view model is attached right away so layout expressions can reach it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_confirmation)
        binding.viewModel = viewModel

        vehicleInfo?.let { it ->
            viewModel.vehicleInfo = it
        }

        // The view model gets the camera before the layout split, and the direction decides which
        // panel is shown and where each serial number goes.
        viewModel.camera = camera
        if (camera.cameraDirection == CameraDirection.DRIVER_FACING) {
            setupDriverFacingConfirmation(camera)
        } else {
            setupRoadFacingConfirmation(camera)
        }

        // Cached so that updateNewCameraButtonStyle can restyle it later from the KP2 coroutine.
        addNewCameraButton = binding.addNewCameraButton

        // Depends on camera having been assigned above.
        setViewStepCounter()

        viewModel.vehicle = vehicle
        setupVehicleDetails(vehicle)

        viewModel.onNavigateBack.observe(this) {
            finish()
        }

        // Under pro install a successful assignment ends the flow at once. Otherwise the snapshot
        // request runs in a coroutine, and its result comes back through onSnapshotSuccess or
        // onSnapshotFailure. launch returns immediately, so the direction-specific step below runs
        // without waiting for the snapshot.
        viewModel.onAssignmentSuccess.observe(this) {
            if (sharedPreferencesUtil.getBoolean(SharedPreferencesUtil.Key.PREF_IS_PRO_INSTALL)) {
                finishCameraActivation()
            } else {
                launch {
                    viewModel.loadSnapshot()
                }
                if (camera.cameraDirection == CameraDirection.DRIVER_FACING) {
                    viewModel.driverFacingCameraInstalledSuccessfully()
                } else {
                    logger.log(VideoSelfInstallConfirmationFinishLog())
                }
            }
        }

        // Restores the activate control and hides the progress bar before routing. Troubleshoot
        // ends the flow with result 105, and TryAgain offers a retry dialog.
        viewModel.onAssignmentFailure.observe(this) {
            binding.textConfirmationActivateCamera.isEnabled = true
            binding.progressBarConfirmation.visibility = View.GONE

            when (it) {
                ConfirmationError.Troubleshoot -> finishWithTroubleShootingResult()
                ConfirmationError.TryAgain -> displayErrorDialog()
            }
        }

        viewModel.onNoConnectionFound.observe(this) {
            displayNoConnectionDialog(supportFragmentManager)
        }

        // Re-enables the control like a failure does, but hides the progress bar with INVISIBLE,
        // which keeps its layout space.
        viewModel.onDuplicateAssignment.observe(this) {
            binding.textConfirmationActivateCamera.isEnabled = true
            displayDuplicateAssignmentDialog()
            binding.progressBarConfirmation.visibility = View.INVISIBLE
        }

        // The control stays disabled from here until a failure or duplicate event turns it back
        // on.
        viewModel.onAssignmentStarted.observe(this) {
            logger.log(VideoSelfInstallConfirmationActivateCameraLog())
            binding.textConfirmationActivateCamera.isEnabled = false
            binding.progressBarConfirmation.visibility = View.VISIBLE
        }

        viewModel.onConfirmationFinished.observe(this) {
            finishCameraActivation()
        }

        // Under pro install this broadcasts result 103 with the camera's check-in label. Otherwise
        // it opens the scan screen for another camera. In both cases finishAffinity then closes
        // this activity and the ones below it in the task.
        viewModel.onAddNewCamera.observe(this) {
            if (sharedPreferencesUtil.getBoolean(SharedPreferencesUtil.Key.PREF_IS_PRO_INSTALL)) {
                SelfInstallResultHelper.sendBroadcastSelfInstallResult(
                    this@ConfirmationActivity,
                    103,
                    camera.deviceCheckInLabel
                )
            } else {
                startActivity(ScanCameraActivity.newIntent(this@ConfirmationActivity))
            }
            finishAffinity()
        }

        // The URL inside the event wrapper is unwrapped and passed to showImage.
        viewModel.onSnapshotSuccess.observe(this) { snapshotUrl ->
            snapshotUrl.peekContent().let {
                showImage(it)
            }
        }
        viewModel.onSnapshotFailure.observe(this) {
            showCongratulationsScreenImageFail()
        }

        // KP2 cameras reach the finished state here in onCreate, without waiting for an assignment
        // event.
        if (ModelType.isKp2Camera(camera.cameraModelType)) {

            if (sharedPreferencesUtil.getBoolean(SharedPreferencesUtil.Key.PREF_IS_PRO_INSTALL)) {
                finishCameraActivation()
                // Returning here skips the snapshot request, because the activity is already
                // finishing.
                return
            }

            // The finished screen and the restyled button appear first. The snapshot then arrives
            // through the same onSnapshotSuccess and onSnapshotFailure observers as on the non-KP2
            // path.
            launch {
                showCongratulationsScreenImageSuccess()
                updateNewCameraButtonStyle()
                viewModel.loadSnapshot()
            }
        }
    }

    /**
     * Broadcasts result 105 with no label and closes the task's activities.
     */
    private fun finishWithTroubleShootingResult() {
        SelfInstallResultHelper.sendBroadcastSelfInstallResult(this@ConfirmationActivity, 105)
        finishAffinity()
    }

    /**
     * Driver-facing cameras log one extra success event. Both directions then broadcast result 103
     * with the camera's check-in label and close the task's activities.
     */
    private fun finishCameraActivation() {
        if (camera.cameraDirection == CameraDirection.DRIVER_FACING) {
            logger.log(VideoSelfInstallDFCSuccessfulInstallLog())
        }
        SelfInstallResultHelper.sendBroadcastSelfInstallResult(this@ConfirmationActivity, 103, camera.deviceCheckInLabel)
        finishAffinity()
    }

    /**
     * Each row's visibility comes from getViewVisibility applied to the same value its label is
     * built from, so a row and its text always follow one source.
     */
    private fun setupVehicleDetails(vehicle: Vehicle) {
        binding.layoutVehicleDetail.apply {
            confirmVehicleId.visibility = getViewVisibility(vehicle.clientVehicleId)
            confirmVehicleId.text = generateIdLabel(vehicle.clientVehicleId, this@ConfirmationActivity)

            confirmVehicleVin.visibility = getViewVisibility(vehicle.vin)
            confirmVehicleVin.text = generateVinLabel(vehicle.vin, this@ConfirmationActivity)

            confirmVehicleReg.visibility = getViewVisibility(vehicle.registrationNumber)
            confirmVehicleReg.text = generateRegLabel(vehicle.registrationNumber, this@ConfirmationActivity)

            confirmVehicleLabel.visibility = getViewVisibility(vehicle.label)
            confirmVehicleLabel.text = vehicle.label

            // Under isReveal the ESN row shows the vehicle's IMEI converted to a string instead of
            // its ESN.
            if (isReveal) {
                confirmVehicleEsn.visibility = getViewVisibility(vehicle.imei.toString())
                confirmVehicleEsn.text = generateESNLabel(vehicle.imei.toString(), this@ConfirmationActivity)
            } else {
                confirmVehicleEsn.visibility = getViewVisibility(vehicle.esn)
                confirmVehicleEsn.text = generateESNLabel(vehicle.esn, this@ConfirmationActivity)
            }

            val yearMakeModelText = generateYearMakeModelLabel(vehicle.year, vehicle.make, vehicle.model)
            confirmVehicleMake.visibility = getViewVisibility(yearMakeModelText)
            confirmVehicleMake.text = yearMakeModelText
        }

        // Passes the activity's camera property, not a parameter, so this must run after camera is
        // assigned.
        binding.textConfirmationCongratulationDetail.text = getCongratulationsMessage(camera, vehicle)
    }

    /**
     * The KP2 check comes first, so a driver-facing KP2 camera gets the KP2 text. Only the
     * driver-facing text omits the vehicle label. For example, with a 13-character prefix and the
     * label "Truck 7", start is 13 and the bold span covers 13 to 20. INCLUSIVE_EXCLUSIVE bolds
     * text inserted at 13 but not text appended after 20.
     */
    private fun getCongratulationsMessage(camera: Camera, vehicle: Vehicle):
        SpannableStringBuilder {
        val spannable = if (ModelType.isKp2Camera(camera.cameraModelType)) {
            SpannableStringBuilder().append(resources.getString(R.string.kp2_confirmation_congratulations_detail))
                .apply {
                    val start = length
                    append(vehicle.label)
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
        } else if (camera.cameraDirection == CameraDirection.DRIVER_FACING) {
            SpannableStringBuilder().append(resources.getString(R.string.confirmation_congratulations_detail_dfc))
        } else {
            SpannableStringBuilder().append(resources.getString(R.string.confirmation_congratulations_detail))
                .apply {
                    val start = length
                    append(vehicle.label)
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
        }
        return spannable
    }

    /**
     * Hides the driver-facing panel and shows the provider device id in the main serial field.
     */
    private fun setupRoadFacingConfirmation(camera: Camera) {
        binding.apply {
            layoutConfirmationDfcCamera.confirmationRoot.visibility = View.GONE
            textConfirmationSerialNumber.text = camera.providerDeviceId
        }
    }

    /**
     * The panel shows this camera's serial number. The main field shows the serial of the
     * vehicle-info camera on channel 1, or stays empty when vehicle info or that camera is
     * missing. The pairing image and separator are removed with GONE.
     */
    private fun setupDriverFacingConfirmation(camera: Camera) {
        binding.apply {
            layoutConfirmationDfcCamera.confirmationRoot.visibility = View.VISIBLE
            layoutConfirmationDfcCamera.textConfirmationDFCSerialNumber.text = camera.serialNumber
            textConfirmationSerialNumber.text = vehicleInfo?.cameras?.find {
                it.channelNumber == 1
            }?.serialNumber ?: ""
            imageConfirmationPair.visibility = View.GONE
            viewConfirmationVerticalSeparator.visibility = View.GONE
        }
    }

    /**
     * Try again re-runs makeAssignment, which leads back to the started and then success, failure
     * or duplicate events. Outside touches do not dismiss the dialog.
     */
    private fun displayErrorDialog() {
        val alertDialog: AlertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle(getString(R.string.error_title))
        alertDialog.setMessage(getString(R.string.could_not_assign_camera))

        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.try_again)) { _, _ ->
            viewModel.makeAssignment()
        }
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * OK only dismisses the dialog. The activate control was already re-enabled, so the user can
     * retry by hand.
     */
    private fun displayDuplicateAssignmentDialog() {
        val alertDialog: AlertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle(getString(R.string.confirmation_duplicate_assignment_alert_title))
        alertDialog.setMessage(applicationContext.getString(R.string.confirmation_duplicate_assignment_alert_text))
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.generic_dialog_button_ok)) { dialog, _ ->
            dialog.dismiss()
        }
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * Driver-facing cameras hide the step label with INVISIBLE, which keeps its space. 4G cameras
     * take their label from StringResourceProvider with argument -1, and every other type shows
     * step 5.
     */
    private fun setViewStepCounter() {
        if (camera.cameraDirection == CameraDirection.DRIVER_FACING) {
            binding.textConfirmationScanStep.visibility = View.INVISIBLE
        } else {
            binding.textConfirmationScanStep.text = when (camera.cameraType) {
                CameraType.FOUR_G_CAMERA -> StringResourceProvider.getLTEStepCountLabelText(-1)
                else -> getString(R.string.step_5)
            }
        }
    }

    /**
     * Picasso fits the image to the view, then applies the gradient and the rounded corners in
     * that order. The corner radius comes from convertPixelsToDp(80f, this). Both callbacks show
     * the same finished state, so the screen advances whether or not the image loads.
     */
    private fun showImage(imageUrl: String) {
        val pic = Picasso.get().load(imageUrl)
            .fit()
            .transform(GradientTransformation())
            .transform(RoundedCornersTransformation(convertPixelsToDp(80f, this), 0f))
        pic.into(
            binding.imageConfirmationScreenshot,
            object : Callback {
                override fun onSuccess() {
                    showCongratulationsScreenImageSuccess()
                }

                override fun onError(e: Exception?) {
                    showCongratulationsScreenImageSuccess()
                }
            }
        )
    }

    /**
     * Swaps the initial group for the finished group, fills in the vehicle's id and label, and
     * shows the vehicle image.
     */
    private fun showCongratulationsScreenImageSuccess() {
        binding.textConfirmationActivateCamera.visibility = View.GONE
        binding.progressBarConfirmation.visibility = View.GONE
        binding.textConfirmationFinishedId.text = vehicle.clientVehicleId
        binding.textConfirmationFinishedLabel.text = vehicle.label
        binding.confirmViewInitialGroup.visibility = View.INVISIBLE
        binding.imageConfirmationPair.visibility = View.INVISIBLE
        binding.layoutConfirmationDfcCamera.confirmationRoot.visibility = View.GONE
        binding.confirmationFinishedGroup.visibility = View.VISIBLE
        binding.imageConfirmationFinishedVehicle.visibility = View.VISIBLE
    }

    /**
     * Shows the same finished group as the success state, but leaves the id and label text unset
     * and keeps the vehicle image INVISIBLE.
     */
    private fun showCongratulationsScreenImageFail() {
        binding.textConfirmationActivateCamera.visibility = View.GONE
        binding.progressBarConfirmation.visibility = View.GONE
        binding.confirmViewInitialGroup.visibility = View.INVISIBLE
        binding.imageConfirmationPair.visibility = View.INVISIBLE
        binding.layoutConfirmationDfcCamera.confirmationRoot.visibility = View.GONE
        binding.confirmationFinishedGroup.visibility = View.VISIBLE
        binding.imageConfirmationFinishedVehicle.visibility = View.INVISIBLE
    }

    /**
     * Only KP2 cameras change style: the button gets KP2 text, black text colour and a white
     * background tint. Other cameras keep the layout's defaults.
     */
    private fun updateNewCameraButtonStyle() {
        if (ModelType.isKp2Camera(camera.cameraModelType)) {
            addNewCameraButton.text = getText(R.string.confirmation_add_new_camera_kp2)
            addNewCameraButton.setTextColor(
                ContextCompat.getColorStateList(this, R.color.black)
            )
            addNewCameraButton.backgroundTintList = ContextCompat.getColorStateList(this, R.color.white)
        }
    }
}
