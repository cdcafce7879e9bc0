/*
 * Runs the camera-to-vehicle assignment step of the KP2 install flow. It takes the camera,
 * vehicle, optional vehicle info and installer type from the launching intent, then starts an
 * assignment request through the view model. LiveData observers on the view model switch the
 * screen between its loading, success and failure states. After a success, the user can open a
 * camera preview or go on to confirmation. After a failure, the assignment can restart from a
 * retry dialog, or from the troubleshoot screen once attempts run out.
 */
package com.telmera.selfinstall.ui.kp2Flow.cameraAssignment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.CameraAssignmentKp2ActivityBinding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.KP2CameraDirection
import com.telmera.selfinstall.model.PreviewScreenType
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.provider.CameraProvider
import com.telmera.selfinstall.provider.VehicleProvider
import com.telmera.selfinstall.ui.confirmation.ConfirmationActivity
import com.telmera.selfinstall.ui.kp2DFC.cameraPreview.CameraPreviewKp2DFCActivity
import com.telmera.selfinstall.ui.kp2Flow.Troubleshoot.TroubleshootActivity
import com.telmera.selfinstall.ui.kp2Flow.cameraPreview.CameraPreviewKP2Activity
import com.telmera.selfinstall.ui.util.KP2ErrorState
import com.telmera.selfinstall.ui.util.displayExitSetupAlertDialog
import com.telmera.selfinstall.ui.util.displayGenericErrorDialog
import com.telmera.selfinstall.ui.util.displayOtherNoConnectionDialog
import com.telmera.selfinstall.ui.util.displayTryAgainAlertDialog
import com.telmera.selfinstall.ui.util.spannableExtensions.appendDot
import com.telmera.selfinstall.ui.util.spannableExtensions.appendSpace
import com.telmera.selfinstall.util.ErrorCodes
import com.telmera.vzclogs.VzcLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import org.koin.android.ext.android.inject

class CameraAssignmentKP2Activity : AppCompatActivity(), CoroutineScope by MainScope(), VsiComponent {

    private val cameraProvider by inject<CameraProvider>()
    private val vehicleProvider by inject<VehicleProvider>()
    private val logger by inject<VzcLogger>()
    /**
     * Read lazily from the intent extra written by newIntent; if that extra is absent, the cast
     * fails on first access.
     */
    private val installerType: InstallerType by lazy {
        intent.getSerializableExtra("intent_extra_installer_type") as InstallerType
    }

    /**
     * Filled once in onCreate and treated as set from then on: later code reads camera and vehicle
     * through non-null assertions, while vehicleInfo may stay null.
     */
    private var camera: Camera? = null
    private var vehicle: Vehicle? = null
    private var vehicleInfo: VehicleInfo? = null

    private lateinit var viewBinding: CameraAssignmentKp2ActivityBinding
    lateinit var viewModel: CameraAssignmentKP2ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = DataBindingUtil.setContentView(
            this,
            R.layout.camera_assignment_kp2_activity
        )
        viewModel = ViewModelProvider(
            this,
            CameraAssignmentKP2ViewModel.CameraAssignmentKP2ViewModelFactory(application)
        )[CameraAssignmentKP2ViewModel::class.java]
        viewBinding.viewModel = viewModel
        viewBinding.lifecycleOwner = this
        // Both extras are asserted non-null, so a launch without the camera or vehicle extra fails
        // here, before the validity check below runs.
        camera = intent.getParcelableExtra<Camera>("intent_extra_identified_camera")!!
        vehicle = intent.getParcelableExtra<Vehicle>("intent_extra_identified_vehicle")!!
        vehicleInfo = intent.getParcelableExtra("intent_extra_vehicle_info")

        // Picks the step label from installer type and camera direction. For example, PRO_INSTALL
        // with ROAD_FACING shows step 2 of 2. Any other combination, such as SELF_INSTALL with
        // ROAD_AND_DRIVER_FACING, keeps the layout's own label.
        if (installerType == InstallerType.PRO_INSTALL &&
            camera!!.kp2CameraDirection == KP2CameraDirection.ROAD_AND_DRIVER_FACING
        ) {
            viewBinding.cameraAlignmentStepLabel.text = getString(R.string.step_3_of_3)
        } else if (installerType == InstallerType.PRO_INSTALL &&
            camera!!.kp2CameraDirection == KP2CameraDirection.ROAD_FACING
        ) {
            viewBinding.cameraAlignmentStepLabel.text = getString(R.string.step_2_of_2)
        } else if (installerType == InstallerType.SELF_INSTALL &&
            camera!!.kp2CameraDirection == KP2CameraDirection.ROAD_FACING
        ) {
            viewBinding.cameraAlignmentStepLabel.text = getString(R.string.step_10_of_10)
        }

        // Runs after the branch above, so for an add-on camera its label replaces whatever that
        // branch set.
        setDfcAddOnSteps()
        setupCloseButton()
        setupObservers()

        // Assignment starts only after the camera and vehicle have been copied into the shared
        // providers. On a failed check, dismissing the error dialog closes this activity and the
        // ones below it in the task.
        checkInformationForCameraAndVehicleIsValid {
            if (it) {
                startCameraAssignment()
            } else {
                finishAffinity()
            }
        }

        viewModel.onNavigateToHelpPressed.observe(this) {
            startActivity(TroubleshootActivity.newIntent(this))
        }

        viewModel.onNavigateToPreviewPressed.observe(this) {
            showCameraPreview()
        }

        // Forward navigation passes on the same camera, vehicle and possibly null vehicleInfo
        // received by this screen.
        viewModel.onNavigateForwardPressed.observe(this) {
            startActivity(
                ConfirmationActivity.newIntent(
                    this,
                    camera!!,
                    vehicle!!,
                    vehicleInfo
                )
            )
            overridePendingTransition(
                R.anim.no_anim,
                R.anim.slide_out_left
            )
        }

        viewModel.onNavigateBackPressed.observe(this) {
            onBackPressed()
        }
    }

    /**
     * Puts the screen back into its in-progress state and sends a new request. It is used for the
     * first attempt, for the retry dialog and after the troubleshoot screen asks to try again. The
     * back arrow is shown here, which also turns the back key on again.
     */
    fun startCameraAssignment() {
        showLoadingBackground()
        hidePreviewButton()
        showBackButton()
        setupDescription()
        assignVehicle()
        setUpCameraImage()
    }

    private fun setupDescription() {
        changeDescriptionText(
            viewBinding.cameraAssignmentDescription,
            R.string.kp2_camera_alignment_sub_title
        )
    }

    /**
     * Posted to the UI thread. The message is the success text, a space, the vehicle label in bold
     * and a closing dot.
     */
    private fun setAssignmentSuccessDescription() {
        runOnUiThread {
            hideHelpButton()

            val cameraAssignmentDescription: TextView = viewBinding.cameraAssignmentDescription

            val message = SpannableStringBuilder().apply {
                append(getString(R.string.kp2_camera_assignment_success))
                appendSpace()
                append(
                    vehicle!!.label,
                    StyleSpan(Typeface.BOLD),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                appendDot()
            }
            cameraAssignmentDescription.text = SpannedString(message)
        }
    }

    private fun setAssignmentFailureDescription() {
        changeDescriptionText(
            viewBinding.cameraAssignmentDescription,
            R.string.reveal_connection_description
        )
    }

    /**
     * The id lookup runs on the given view itself, which here is always the description TextView,
     * so the lookup returns that same view.
     */
    private fun changeDescriptionText(
        view: View,
        @StringRes message: Int
    ) {
        runOnUiThread {
            view.findViewById<TextView>(R.id.camera_assignment_description).setText(message)
        }
    }

    private fun setupObservers() {
        setupEventObservers()
        setupAssignObservers()
    }

    /**
     * Builds the request from the stored camera and vehicle. The view model reports the result
     * through vehicleAssignmentDone or vehicleAssignmentError.
     */
    private fun assignVehicle() {
        val vehicleId = vehicle!!.vehicleId
        val providerDeviceId = camera!!.providerDeviceId
        // Falls back to 0 when vehicleInfo is null or has no controlUnitId.
        val controlUnitId = if (vehicleInfo != null) vehicleInfo?.controlUnitId ?: 0 else 0
        val serialNumber = camera!!.serialNumber
        val isKp2AddonCamera = camera!!.isKp2AddonCamera

        viewModel.attemptVehicleAssignment(
            CameraAssignmentKP2ViewModel.Kp2AssignmentRequest(
                vehicleId = vehicleId,
                providerDeviceId = providerDeviceId,
                controlUnitId = controlUnitId,
                serialNumber = serialNumber,
                isKp2AddonCamera = isKp2AddonCamera
            )
        )
    }

    /**
     * super is never called, so the system back key cannot close this screen directly. It opens
     * the exit dialog only while the back arrow is visible, and the arrow is hidden once
     * assignment succeeds.
     */
    override fun onBackPressed() {
        if (viewBinding.activityDfcInstallGuideBackArrow.visibility == View.VISIBLE) {
            showExitSetupDialog()
        }
    }

    /**
     * Every menu item is reported as handled, whether or not it is the home button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }

    /**
     * Reports its result through onFinish instead of a return value. True is passed at once; false
     * is passed only when the error dialog is dismissed.
     */
    private fun checkInformationForCameraAndVehicleIsValid(onFinish: (Boolean) -> Unit) {
        val onDialogDismiss = DialogInterface.OnDismissListener {
            onFinish(false)
        }

        // The providers are written before they are checked, so the null checks below test the
        // values just copied from this activity's fields.
        cameraProvider.camera = camera
        vehicleProvider.selectedVehicle = vehicle
        when {
            cameraProvider.camera == null -> {
                val error = ErrorCodes.CAMERA_INFORMATION_MISSING
                logError(error)
                displayGenericErrorDialog(this, error.code, onDialogDismiss)
            }

            vehicleProvider.selectedVehicle == null -> {
                val error = ErrorCodes.VEHICLE_INFORMATION_MISSING
                logError(error)
                displayGenericErrorDialog(this, error.code, onDialogDismiss)
            }

            else -> {
                onFinish(true)
            }
        }
    }

    private fun setupEventObservers() {
        viewModel.onNoConnectionFound.observe(this) {
            displayOtherNoConnectionDialog(this)
            logError(error = ErrorCodes.NO_INTERNET_CONNECTION_REVEAL_FLOW)
        }
    }

    private fun setupAssignObservers() {
        // Success state: hides the loader and the back arrow, shows the vehicle label and enables
        // Next. The add-on views are then adjusted to match the camera type.
        viewModel.vehicleAssignmentDone.observe(this) {
            hideLoadingBackground()
            // The preview button always appears for SELF_INSTALL; for any other installer type it
            // appears only for an add-on camera.
            if (installerType != InstallerType.SELF_INSTALL) {
                if (camera!!.isKp2AddonCamera) {
                    showPreviewButton()
                }
            } else {
                showPreviewButton()
            }
            hideBackButton()
            setAssignmentSuccessDescription()
            enableNextButton()
            setDfcAddonDisclaimerText()
            setDfcAddonButtonPreviewText()
        }

        // Every error value hides the loader, shows the connection description and is logged. Only
        // Error and MaxAttemptsError also open a dialog or another screen.
        viewModel.vehicleAssignmentError.observe(this) { error ->
            hideLoadingBackground()
            setAssignmentFailureDescription()

            // Error offers a retry dialog; its button dismisses the dialog and restarts the whole
            // assignment.
            if (error == KP2ErrorState.Error) {
                val title = getString(R.string.kp2_camera_assignment_failure_dialog_title)
                val message = getString(R.string.kp2_camera_assignment_failure_dialog_message)
                displayTryAgainAlertDialog(
                    this,
                    title,
                    message
                ) { dialogInterface ->
                    dialogInterface.dismiss()
                    startCameraAssignment()
                }
            } else if (error == KP2ErrorState.MaxAttemptsError) {
                // The result of this request is handled in onActivityResult under the same code.
                val intent = TroubleshootActivity.newIntent(this)
                // 9854 is the request code for the troubleshoot screen
                startActivityForResult(intent, 9854)
            }

            logError(ErrorCodes.CAMERA_ASSIGN_ERROR)
        }
    }

    private fun enableNextButton() {
        viewBinding.buttonAssignmentKp2Next.isEnabled = true
    }

    /**
     * GONE removes the preview button from the layout, so hiding it lets the views around it take
     * up its space.
     */
    private fun setPreviewButtonVisibility(visible: Boolean) {
        viewBinding.cameraAlignmentPlacementRecButton.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    private fun showPreviewButton() {
        setPreviewButtonVisibility(true)
    }

    private fun hidePreviewButton() {
        setPreviewButtonVisibility(false)
    }

    /**
     * INVISIBLE keeps the arrow's space in the layout. onBackPressed checks for VISIBLE, so hiding
     * the arrow also turns off the back key.
     */
    private fun setBackButtonVisibility(visible: Boolean) {
        viewBinding.activityDfcInstallGuideBackArrow.visibility =
            if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun showBackButton() {
        setBackButtonVisibility(true)
    }

    private fun hideBackButton() {
        setBackButtonVisibility(false)
    }

    private fun setLoadingBackgroundVisibility(visible: Boolean) {
        viewBinding.loadingBackground.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    private fun showLoadingBackground() {
        setLoadingBackgroundVisibility(true)
    }

    private fun hideLoadingBackground() {
        setLoadingBackgroundVisibility(false)
    }

    private fun hideHelpButton() {
        viewBinding.activityCameraAssignmentHelpButton.visibility = View.INVISIBLE
    }

    /**
     * The arrow is used as a close control: tapping it asks to exit setup rather than going back
     * one screen.
     */
    private fun setupCloseButton() {
        viewBinding.activityDfcInstallGuideBackArrow.setOnClickListener {
            showExitSetupDialog()
        }
    }

    /**
     * Logs under this screen's TAG, using the error code's text and the exception it carries.
     */
    private fun logError(error: ErrorCodes) {
        logger.error(TAG, error.toString(), error.exception)
    }

    /**
     * Confirming the exit dialog finishes this activity and the ones below it in the task.
     */
    private fun showExitSetupDialog() {
        displayExitSetupAlertDialog(this) {
            finishAffinity()
        }
    }

    /**
     * Add-on cameras use the add-on preview screen and need vehicleInfo. If vehicleInfo is null,
     * no intent is built and the tap does nothing. Both branches pass SELF_INSTALL and POPUP,
     * whatever this screen's own installer type is.
     */
    private fun showCameraPreview() {
        var intent: Intent? = null
       if (camera!!.isKp2AddonCamera) {
           intent =
                vehicleInfo?.let {
                    CameraPreviewKp2DFCActivity.newIntent(
                        this,
                        camera!!.kp2CameraDirection,
                        camera!!,
                        vehicle!!,
                        it,
                        InstallerType.SELF_INSTALL,
                        PreviewScreenType.POPUP
                    )
                }
       } else {
           intent =
                CameraPreviewKP2Activity.newIntent(
                    this,
                    camera!!.kp2CameraDirection,
                    camera!!,
                    vehicle!!,
                    vehicleInfo,
                    InstallerType.SELF_INSTALL,
                    PreviewScreenType.POPUP
                )
       }
        // Returns early so that no navigation or transition happens when no preview intent was
        // built.
        if (intent == null) return
        startActivity(intent)
        overridePendingTransition(
            R.anim.no_anim,
            R.anim.slide_out_left
        )
    }

    /**
     * Maps the camera direction to an illustration. For example, DRIVER_FACING shows the driver
     * dashcam image, and ROAD_FACING falls through to the single-dashcam image.
     */
    private fun setUpCameraImage() {
        val drawable = when (camera!!.kp2CameraDirection) {
            KP2CameraDirection.ROAD_AND_DRIVER_FACING -> R.drawable.kp2_assign_camera
            KP2CameraDirection.DRIVER_FACING -> R.drawable.kp2_dfc_ai_driver_dashcam
            else -> R.drawable.kp2_ai_single_dashcam
        }

        viewBinding.cameraAlignmentSnapshotImage.setImageResource(drawable)
    }

    /**
     * Add-on cameras show step 2 of 2 for PRO_INSTALL and step 7 of 7 for any other installer
     * type. Other cameras leave the label as onCreate set it.
     */
    private fun setDfcAddOnSteps() {
        if (camera!!.isKp2AddonCamera) {
            when (installerType) {
                InstallerType.PRO_INSTALL -> {
                    viewBinding.cameraAlignmentStepLabel.text = getString(R.string.step_2_of_2)
                }
                else -> {
                    viewBinding.cameraAlignmentStepLabel.text = getString(R.string.step_7_of_7)
                }
            }
        }
    }

    /**
     * The disclaimer is shown only for an add-on camera; for other cameras it is GONE and takes no
     * space.
     */
    private fun setDfcAddonDisclaimerText() {
        viewBinding.cameraAssignmentKp2DfcDisclaimer.visibility =
            if (!camera!!.isKp2AddonCamera) View.GONE else View.VISIBLE
    }

    /**
     * Sets the preview button's wording by camera type; this runs only after a successful
     * assignment.
     */
    private fun setDfcAddonButtonPreviewText() {
        viewBinding.cameraAlignmentPlacementRecButton.text =
            if (camera!!.isKp2AddonCamera) getString(R.string.kp2_dfc_camera_alignment_check_preview_text) else
                getString(R.string.kp2_camera_alignment_check_preview_text)

    }

    /**
     * Handles only the troubleshoot request code. OK with the try-again extra set to true restarts
     * the assignment, and OK without it leaves the screen as it is. CANCELED closes this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9854 && resultCode == Activity.RESULT_OK) {
            if (data?.getBooleanExtra("troubleshoot_result_extra_try_again", false) == true) {
                startCameraAssignment()
            }
        } else if (requestCode == 9854 && resultCode == Activity.RESULT_CANCELED) {
            finish()
        }
    }

    companion object {

        private const val TAG = "SelfInstall_CameraAssignmentKP2Activity"
        /**
         * The extra keys must match the ones read in onCreate. The installer type defaults to
         * PRO_INSTALL, and vehicleInfo may be null.
         */
        fun newIntent(
            context: Context,
            camera: Camera,
            vehicle: Vehicle,
            vehicleInfo: VehicleInfo?,
            installerType: InstallerType = InstallerType.PRO_INSTALL
        ): Intent {
            val intent = Intent(context, CameraAssignmentKP2Activity::class.java)
            intent.putExtra("intent_extra_identified_camera", camera)
            intent.putExtra("intent_extra_identified_vehicle", vehicle)
            intent.putExtra("intent_extra_vehicle_info", vehicleInfo)
            intent.putExtra("intent_extra_installer_type", installerType)
            return intent
        }
    }
}
