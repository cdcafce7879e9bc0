/*
 * Lets the user type a camera serial number, flags non-alphanumeric input as they type, and on the
 * keyboard's done action or the next button passes the text to the view model's
 * validateSerialNumber. The activity then reacts to the view model's LiveData events. Success
 * stores the camera in CameraProvider and routes by camera direction and model type to the
 * matching next screen. Failures recolor the field, show dialogs or open troubleshooting.
 * Validation runs in coroutines on the activity's MainScope, which onDestroy cancels, and tapping
 * the field's right-hand drawable switches to the barcode scan screen.
 */
package com.telmera.selfinstall.ui.manualinput

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivityManualInputBinding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.CameraDirection
import com.telmera.selfinstall.model.CameraType
import com.telmera.selfinstall.model.ModelType
import com.telmera.selfinstall.provider.CameraProvider
import com.telmera.selfinstall.ui.cameraIdentified.CameraIdentifiedActivity
import com.telmera.selfinstall.ui.dfcsetup.DFCSetupActivity
import com.telmera.selfinstall.ui.installGuide.InstallGuideActivity
import com.telmera.selfinstall.ui.kp2Flow.Troubleshoot.TroubleshootActivity
import com.telmera.selfinstall.ui.scanInput.ScanCameraActivity
import com.telmera.selfinstall.ui.serialnumberinfo.SerialNumberInfoActivity
import com.telmera.selfinstall.ui.util.displayNoConnectionDialog
import com.telmera.selfinstall.ui.util.getClickableSpanForAction
import com.telmera.selfinstall.ui.util.insertImageForAction
import com.telmera.selfinstall.ui.vehicleList.VehicleListActivity
import com.telmera.selfinstall.util.exceptions.CameraAlreadyAssignedException
import com.telmera.selfinstall.util.exceptions.CameraIdentificationFailedNoInternetException
import com.telmera.selfinstall.util.logger.VideoSelfInstallLogger
import com.telmera.selfinstall.util.logger.VideoSelfInstallSerialNumberLog
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

@Suppress("TooManyFunctions")
class ManualInputActivity :
    BaseInputActivity(),
    CoroutineScope by MainScope(),
    VsiComponent {

    companion object {
        private const val TAG = "ManualInputActivity"
        /**
         * Intent extra key; onCreate treats it as set only when its value equals true, and then
         * calls setErrorStateUI with no camera.
         */
        const val START_IN_ERROR_STATE = "StartInErrorState"

        fun newIntent(context: Context): Intent {
            return Intent(context, ManualInputActivity::class.java)
        }

        /**
         * Same intent as newIntent plus START_IN_ERROR_STATE set to true.
         */
        fun newIntentStartInErrorState(context: Context): Intent {
            val startInErrorIntent = newIntent(context)
            startInErrorIntent.putExtra(START_IN_ERROR_STATE, true)
            return startInErrorIntent
        }
    }

    /**
     * Assigned in onCreate by setContentView; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityManualInputBinding

    /**
     * The three dependencies are resolved lazily by Koin on first use.
     */
    private val analyticsLogger: VideoSelfInstallLogger by inject()
    private val logger: VzcLogger by inject()
    private val cameraProvider: CameraProvider by inject()

    private lateinit var viewModel: ManualInputViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this activity, so the same view model instance is returned across
        // configuration changes.
        viewModel = ViewModelProvider(
            this,
            ManualInputViewModelFactory(application)
        ).get(ManualInputViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_manual_input)
        // Gives the layout's data-binding expressions access to the view model.
        binding.viewModel = viewModel

        // A missing extra or a non-Boolean value compares unequal to true, so the normal UI is
        // kept.
        if (intent?.extras?.get(START_IN_ERROR_STATE) == true) {
            setErrorStateUI()
        }

        // Retryable failures get a dialog; otherwise the user is sent to troubleshooting.
        viewModel.onIdentificationFailure.observe(this) { failureResult ->
            setErrorStateUI()
            if (failureResult.canRetry) {
                showTryAgainDialog()
            } else {
                startActivity(TroubleshootActivity.newIntent(this))
            }
        }

        viewModel.onCameraAlreadyAssignedFailure.observe(this) { failureResult ->
            resetUI(failureResult.details as Camera)
            if (failureResult.canRetry) {
                logger.error(
                    TAG,
                    CameraAlreadyAssignedException()
                )
                showCameraAlreadyAssignedDialog()
            } else {
                startActivity(TroubleshootActivity.newIntent(this))
            }
        }

        // Together with the always-visible soft input mode below, this opens the keyboard on the
        // serial field at start.
        binding.serialIdText.requestFocus()
        binding.serialIdText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}

            // Runs after every edit. An empty field matches the pattern, so clearing the text
            // restores the normal colors.
            override fun afterTextChanged(s: Editable?) {
                val correctFormat = isAlphaNumericSerialNumber(s.toString())
                showEditTextStatus(correctFormat)
            }
        })

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        // Validate the serial number when the keyboard's done action is pressed
        binding.serialIdText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Trigger a validation request
                launch(Dispatchers.Main) {
                    // Empty text is skipped inside validateSerialNumber, so pressing done on an
                    // empty field does nothing.
                    validateSerialNumber()
                }
                // Returning true marks the done action as handled; any other action returns false
                // and keeps its default behavior.
                return@setOnEditorActionListener true
            }
            false
        }

        viewModel.onSuccessfulIdentification.observe(this) { camera ->
            processCameraIdentificationResult(camera)
        }

        // The logged exception records the no-connection case before the shared dialog is shown.
        viewModel.onNoConnectionFound.observe(this) {
            logger.error(
                TAG,
                CameraIdentificationFailedNoInternetException()
            )

            displayNoConnectionDialog(
                supportFragmentManager
            )
        }

        viewModel.onNavigateBack.observe(this) {
            finish()
        }

        // Each progress change enables or disables the next button and shows or hides the spinner.
        viewModel.isInProgress.observe(this) { isInProgress ->
            changeProgress(isInProgress)
        }

        // When the drawable on the right of the text view is tapped, navigate to the ScanCameraActivity
        binding.serialIdText.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                // Index 2 of compoundDrawables is the right drawable. For example, with right at
                // 1000 and a drawable 80 wide, a release at rawX 920 or more counts as a tap on
                // it.
                if (motionEvent.rawX >= binding.serialIdText.right - binding.serialIdText.compoundDrawables[2].bounds.width()) {
                    startActivity(ScanCameraActivity.newIntent(this))
                    // The manual screen is finished, so going back from scanning does not return
                    // here.
                    finish()
                }
            }
            // Always returns false so the EditText still receives the touch for focus and cursor
            // placement.
            false
        }
        setupScanText()
    }

    private fun setupScanText() {
        val fullText = getString(R.string.manual_input_type_instruction_barcode)
        // The barcode phrase is substituted into the instruction string and then made the
        // clickable word.
        val serialText = getString(R.string.manual_input_type_instruction, fullText)
        val color = getColor(R.color.interactive)
        val action = { view: View ->
            analyticsLogger.log(VideoSelfInstallSerialNumberLog())
            startActivity(SerialNumberInfoActivity.newIntent(view.context))
        }
        // Two trailing spaces are appended so there is a final character the image can replace.
        val span = getClickableSpanForAction(
            fullText = "$serialText  ",
            actionWord = fullText,
            color = color,
            clickAction = action
        )
        // The image covers only the last character (length - 1 to length), and it runs the same
        // action as the clickable word.
        val finalText = insertImageForAction(
            span,
            ImageSpan(this, R.drawable.ic_question_mark, DynamicDrawableSpan.ALIGN_CENTER),
            span.length - 1,
            span.length,
            action
        )
        binding.scanText.text = finalText
        binding.scanText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The camera is stored in CameraProvider before routing, so it is already set when the next
     * screen starts.
     */
    private fun processCameraIdentificationResult(camera: Camera) {
        cameraProvider.camera = camera
        resetUI(camera)
        startSmartWitnessFlow(camera)
    }

    private fun startSmartWitnessFlow(camera: Camera) {
        when (camera.cameraDirection) {
            CameraDirection.ROAD_FACING -> {
                roadFacingCameraIdentified(camera)
            }
            CameraDirection.DRIVER_FACING -> {
                driverFacingCameraIdentified(camera)
            }
            // An unknown direction only logs; no navigation happens and the user stays on this
            // screen.
            CameraDirection.UNKNOWN -> {
                Log.w(TAG, "Unknown Camera Direction")
            }
        }
    }

    private fun driverFacingCameraIdentified(camera: Camera) {
        // KP2 cameras go straight to the vehicle list without the assignment check; other models
        // go to setup or show the already-assigned prompt first.
        if (ModelType.isKp2Camera(camera.cameraModelType)) {
            startActivity(VehicleListActivity.newIntent(this, camera))
        } else {
            if (camera.isAssigned) {
                showDFCAlreadyAssignedMessage(camera)
            } else {
                navigateToDFCSetupScreen(camera)
            }
        }
    }

    private fun roadFacingCameraIdentified(camera: Camera) {
        // CP2 4G cameras open the install guide and other CP2 cameras open the identified screen.
        // KP2 cameras open the vehicle list, and any other model does not navigate.
        if (ModelType.isCp2Camera(camera.cameraModelType)) {
            if (camera.cameraType == CameraType.FOUR_G_CAMERA) {
                startActivity(InstallGuideActivity.newIntent(this, camera))
            } else {
                startActivity(CameraIdentifiedActivity.newIntent(this, camera))
            }
        } else if (ModelType.isKp2Camera(camera.cameraModelType)) {
            startActivity(VehicleListActivity.newIntent(this, camera))
        }
    }

    override fun onDestroy() {
        // Cancels MainScope, stopping any validation coroutine still running before the activity
        // is destroyed.
        cancel()
        super.onDestroy()
    }

    private suspend fun validateSerialNumber() {
        // Only emptiness is checked here, so text that failed the alphanumeric check is still sent
        // for validation.
        if (binding.serialIdText.text.toString().isNotEmpty()) {
            viewModel.validateSerialNumber(
                serialNumber = binding.serialIdText.text.toString()
            )
        }
    }

    /**
     * The view parameter is not used; the tap only starts a validation coroutine.
     */
    fun onNextClicked(view: View) {
        launch {
            validateSerialNumber()
        }
    }

    private fun changeProgress(isInProgress: Boolean) {
        binding.buttonManualInputNext.isEnabled = !isInProgress
        // INVISIBLE rather than GONE keeps the spinner's space, so the layout does not shift.
        binding.progressManualInputNext.visibility = if (isInProgress) View.VISIBLE else View.INVISIBLE
    }

    override fun onBackPressed() {
        // Replaces the default exit animation with a slide-out to the left.
        super.onBackPressed()
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
    }

    private fun setErrorStateUI(camera: Camera? = null) {
        // Only CP2 cameras get the red field; with a null camera, only the progress indicator is
        // reset.
        camera?.let {
            if (ModelType.isCp2Camera(it.cameraModelType)) {
                setEditTextError()
            }
        }

        changeProgress(false)
    }

    /**
     * Clears error colors only for CP2 cameras, but resets progress for every camera.
     */
    private fun resetUI(camera: Camera) {
        if (ModelType.isCp2Camera(camera.cameraModelType)) {
            resetEditText()
        }
        changeProgress(false)
    }

    private fun isAlphaNumericSerialNumber(serialNumber: String): Boolean {
        // The pattern is anchored and uses *, so for example "AB12" and "" match and "AB-12" does
        // not.
        val pattern = Regex("^[a-zA-Z0-9]*$")
        return pattern.matches(serialNumber)
    }

    private fun showEditTextStatus(isCorrectFormat: Boolean) {
        // Color input text box appropriately depending on if the serial provided was valid
        if (isCorrectFormat) {
            resetEditText()
        } else {
            // Format errors use orange, while identification errors use the default red from
            // setEditTextError.
            setEditTextError(R.color.csi_errorOrange)
        }
    }

    private fun resetEditText() {
        binding.serialIdLabel.setTextColor(ContextCompat.getColor(this, R.color.csi_black_text))
        // SRC_ATOP tints the field's background drawable, which recolors its underline.
        binding.serialIdText.background.setColorFilter(ContextCompat.getColor(this, R.color.csi_textEditUnderline), PorterDuff.Mode.SRC_ATOP)
        binding.identificationError.visibility = View.GONE
    }

    /**
     * Label, underline and error message all share one color resolved from the resource.
     */
    private fun setEditTextError(@ColorRes errorColorResource: Int = R.color.csi_errorRed) {
        val textLabelColor = ContextCompat.getColor(this, errorColorResource)

        binding.serialIdLabel.setTextColor(textLabelColor)
        binding.serialIdText.background.setColorFilter(textLabelColor, PorterDuff.Mode.SRC_ATOP)
        binding.identificationError.setTextColor(textLabelColor)
        binding.identificationError.visibility = View.VISIBLE
    }

    private fun showDFCAlreadyAssignedMessage(dfc: Camera) {
        val alertDialog = AlertDialog.Builder(this, R.style.CameraSelfInstallTheme_CustomAlertDialogTheme)
        alertDialog.setTitle(getString(R.string.dfc_already_assigned_title))
        alertDialog.setMessage(R.string.dfc_already_assigned_message)
            .setPositiveButton(R.string.generic_dialog_button_continue) { _, _ ->
                navigateToDFCSetupScreen(dfc)
            }
            .setNegativeButton(R.string.generic_dialog_button_cancel, null)
        alertDialog.show()
    }

    private fun navigateToDFCSetupScreen(dfc: Camera) {
        // CP2 cameras open the DFC setup screen and KP2 cameras open the vehicle list; other
        // models do not navigate.
        if (ModelType.isCp2Camera(dfc.cameraModelType)) {
            startActivity(DFCSetupActivity.newIntent(this, dfc))
        } else if (ModelType.isKp2Camera(dfc.cameraModelType)) {
            startActivity(VehicleListActivity.newIntent(this, dfc))
        }
    }
}
