/*
 * Scans a camera's serial barcode with the device camera and sends the user to the next setup
 * screen that fits the identified camera. A lazily built CameraScanner feeds preview frames to a
 * BarcodeDetector. The detector's processor takes the first non-empty value, shows it in an
 * in-progress overlay and asks ScanCameraViewModel to validate it in a coroutine on the MainScope
 * delegate. LiveData events from the view model then decide the outcome: on success the camera is
 * stored and routed by direction and model type, and failures lead to dialogs, the troubleshoot
 * screen or manual input. The detectionInProgress flag makes sure only one code is looked up at a
 * time.
 */
package com.telmera.selfinstall.ui.scanInput

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.TextureView
import android.view.View
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.telmera.selfinstall.AppExecutors
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivityScanCameraBinding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.CameraDirection
import com.telmera.selfinstall.model.CameraType
import com.telmera.selfinstall.model.ModelType
import com.telmera.selfinstall.provider.CameraProvider
import com.telmera.selfinstall.provider.VehicleProvider
import com.telmera.selfinstall.ui.cameraIdentified.CameraIdentifiedActivity
import com.telmera.selfinstall.ui.dfcsetup.DFCSetupActivity
import com.telmera.selfinstall.ui.installGuide.InstallGuideActivity
import com.telmera.selfinstall.ui.kp2Flow.Troubleshoot.TroubleshootActivity
import com.telmera.selfinstall.ui.manualinput.BaseInputActivity
import com.telmera.selfinstall.ui.manualinput.ManualInputActivity
import com.telmera.selfinstall.ui.serialnumberinfo.SerialNumberInfoActivity
import com.telmera.selfinstall.ui.util.DelayedExecutionHelper
import com.telmera.selfinstall.ui.util.displayNoConnectionDialog
import com.telmera.selfinstall.ui.util.setupClickableSectionForText
import com.telmera.selfinstall.ui.vehicleList.VehicleListActivity
import com.telmera.selfinstall.util.PermissionUtil
import com.telmera.selfinstall.util.exceptions.CameraAlreadyAssignedException
import com.telmera.selfinstall.util.exceptions.CameraIdentificationFailedNoInternetException
import com.telmera.selfinstall.util.logger.VideoSelfInstallLogger
import com.telmera.selfinstall.util.logger.VideoSelfInstallSerialNumberLog
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Implements TextureViewProvider and CameraPermissionListener so that CameraScanner can render
 * into binding.cameraView and ask this activity for the camera permission; launch calls run on the
 * MainScope delegate.
 */
class ScanCameraActivity : BaseInputActivity(),
    CoroutineScope by MainScope(),
    CameraScanner.TextureViewProvider,
    CameraScanner.CameraPermissionListener, VsiComponent {

    companion object {
        private const val TAG = "ScanCameraActivity"
        /**
         * How long the in-progress overlay stays on screen after a successful lookup before
         * navigation happens.
         */
        private const val SHOW_PROCESSING_DIALOG_TIMEOUT = 4000L
        /**
         * How long after a failure before detectionInProgress is cleared, so the scanner does not
         * pick up the same code again straight away.
         */
        private const val SHOW_FAILURE_DIALOG_TIMEOUT = 5000L

        fun newIntent(context: Context, isStandAlone: Boolean = false): Intent =
            Intent(context, ScanCameraActivity::class.java).apply {
                // A stand-alone launch starts a new task and clears every activity under it;
                // otherwise the intent carries no extra flags.
                if (isStandAlone) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }
    }

    private val appExecutors: AppExecutors by inject()
    private val analyticsLogger: VideoSelfInstallLogger by inject()
    private val logger: VzcLogger by inject()
    private val cameraProvider: CameraProvider by inject()
    private val delayedExecutionHelper: DelayedExecutionHelper by inject()
    private val vehicleProvider: VehicleProvider by inject()

    private lateinit var binding: ActivityScanCameraBinding
    lateinit var viewModel: ScanCameraViewModel

    /**
     * Both are built on first use, which comes after onCreate has set up binding, since the
     * scanner and the detector's processor read it.
     */
    private val cameraScanner: CameraScanner by lazy { constructCameraScanner() }
    private val barcodeDetector: BarcodeDetector by lazy { constructBarcodeDetector() }

    /**
     * Set by the detector processor before a lookup starts, and cleared by resetDetectionUi, by
     * onResume and after the failure delay; while it is true, incoming detections are dropped.
     */
    var detectionInProgress = false
    /**
     * Last scanned value, shown in the in-progress and failure texts and emptied on failure or
     * reset.
     */
    private var detectedCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears any vehicle chosen in an earlier flow, so a new scan does not carry it over.
        cleanVehicleProviderBeforeStartFlow()

        viewModel = ViewModelProvider(
            this,
            ScanCameraViewModelFactory(application)
        )[ScanCameraViewModel::class.java]

        binding = DataBindingUtil.setContentView(this, R.layout.activity_scan_camera)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // setErrorStateUI(null) hides the overlay, empties the code and clears the lock only after
        // 5 s, and shows no fail banner because there is no camera; a retryable failure offers a
        // dialog, any other failure opens troubleshooting.
        viewModel.onIdentificationFailure.observe(this) {
            setErrorStateUI(null)
            if (it.canRetry) {
                showTryAgainDialog()
            } else {
                startActivity(TroubleshootActivity.newIntent(this))
            }
        }

        // Unlike an identification failure, an already-assigned camera unlocks detection at once
        // through resetDetectionUi.
        viewModel.onCameraAlreadyAssignedFailure.observe(this) {
            logger.error(TAG, CameraAlreadyAssignedException())
            resetDetectionUi()
            if (it.canRetry) {
                showCameraAlreadyAssignedDialog()
            } else {
                startActivity(TroubleshootActivity.newIntent(this))
            }
        }

        // Manual input replaces this screen instead of stacking on top of it.
        viewModel.showManualInput.observe(this) {
            startActivity(ManualInputActivity.newIntent(this))
            finish()
        }

        viewModel.onSuccessfulIdentification.observe(this) { camera ->
            processIdentificationResult(camera)
        }

        viewModel.onNoConnectionFound.observe(this) {
            logger.error(TAG, CameraIdentificationFailedNoInternetException())
            // Detection is unlocked only from the dialog callback, so scanning stays paused while
            // the dialog is open.
            displayNoConnectionDialog(supportFragmentManager) {
                resetDetectionUi()
            }
        }

        viewModel.onNavigateBack.observe(this) {
            finish()
            overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
        }

        viewModel.onTorchButtonPressed.observe(this) { enable ->
            cameraScanner.enableTorch(enable)
        }

        setupScanText()
    }

    /**
     * The barcode phrase is put into the full instruction as a format argument, and only that
     * phrase is made clickable in the interactive colour; the phrase and the question mark both
     * log an analytics event and open the serial number info screen.
     */
    private fun setupScanText() {
        val scanText = getString(R.string.scan_screen_scan_instruction_barcode)
        val fullText = getString(R.string.scan_screen_scan_instruction, scanText)
        val actionableColor = getColor(R.color.interactive)
        val openSerialNumberInfoActivity: (View) -> Unit = {
            analyticsLogger.log(VideoSelfInstallSerialNumberLog())
            startActivity(SerialNumberInfoActivity.newIntent(it.context))
        }
        binding.scanText.setText(fullText)
        setupClickableSectionForText(
            binding.scanText,
            scanText,
            actionableColor,
            openSerialNumberInfoActivity
        )
        binding.scanTextQuestionMark.setOnClickListener(openSerialNumberInfoActivity)
    }

    /**
     * The camera is stored for later screens before the delay. detectionInProgress stays true on
     * this path, so no further code is processed until onResume clears it.
     */
    private fun processIdentificationResult(camera: Camera) {
        cameraProvider.camera = camera

        delayedExecutionHelper.runAfterDelayOf(SHOW_PROCESSING_DIALOG_TIMEOUT) {
            hideResolutionInProgress()
            smartWitnessCameraFlow(camera)
        }
    }

    /**
     * Hides the overlay at once but keeps detection locked until the failure timeout ends.
     */
    private fun setErrorStateUI(camera: Camera?) {
        hideResolutionInProgress()

        if (camera != null) {
            if (ModelType.isCp2Camera(camera.cameraModelType)) {
                // Runs before cleanDetectedCodeField, because the banner text formats detectedCode
                // into it.
                showResolutionFail()
            }
        }

        cleanDetectedCodeField()
        delayedExecutionHelper.runAfterDelayOf(SHOW_FAILURE_DIALOG_TIMEOUT) {
            if (camera != null) {
                if (ModelType.isCp2Camera(camera.cameraModelType)) {
                    hideResolutionFail()
                }

            }

            detectionInProgress = false
        }
    }

    /**
     * Only road-facing and driver-facing cameras lead onward; an unknown direction just logs a
     * warning and the user stays on this screen.
     */
    private fun smartWitnessCameraFlow(camera: Camera) {
        when (camera.cameraDirection) {
            CameraDirection.ROAD_FACING -> roadFacingCameraIdentified(camera)
            CameraDirection.DRIVER_FACING -> driverFacingCameraIdentified(camera)
            CameraDirection.UNKNOWN -> Log.w(TAG, "Unknown Camera Direction")
            else -> {}
        }
    }

    private fun hideResolutionInProgress() {
        binding.serialResolutionInProgress.visibility = View.INVISIBLE
    }

    /**
     * A KP2 camera goes to the vehicle list whether or not it is assigned; for other models, an
     * assigned camera asks for confirmation before DFC setup.
     */
    private fun driverFacingCameraIdentified(camera: Camera) {
        when {
            ModelType.isKp2Camera(camera.cameraModelType) -> {
                startActivity(VehicleListActivity.newIntent(this, camera))
            }
            camera.isAssigned -> {
                showDFCAlreadyAssignedMessage(camera)
            }
            else -> {
                navigateToDFCSetupScreen(camera)
            }
        }
    }

    /**
     * For CP2, a 4G camera opens the install guide and any other type opens the identified screen;
     * KP2 goes to the vehicle list; other models cause no navigation.
     */
    private fun roadFacingCameraIdentified(camera: Camera) {
        when {
            ModelType.isCp2Camera(camera.cameraModelType) -> {
                if (camera.cameraType == CameraType.FOUR_G_CAMERA) {
                    startActivity(InstallGuideActivity.newIntent(this, camera))
                } else {
                    startActivity(CameraIdentifiedActivity.newIntent(this, camera))
                }
            }
            ModelType.isKp2Camera(camera.cameraModelType) -> {
                startActivity(VehicleListActivity.newIntent(this, camera))
            }
        }
    }

    private fun cleanDetectedCodeField() {
        detectedCode = ""
    }

    /**
     * Internal and marked VisibleForTesting so tests can hide the banner directly.
     */
    @VisibleForTesting
    internal fun hideResolutionFail() {
        binding.serialResolutionFailed.visibility = View.INVISIBLE
    }

    private fun showResolutionFail() {
        // The fail text is a format string that takes the scanned code as its argument.
        binding.serialResolutionFailed.visibility = View.VISIBLE
        binding.serialResolutionFailed
            .findViewById<TextView>(R.id.text_resolution_fail)
            .text = resources.getString(R.string.scan_screen_fail).format(detectedCode)
    }

    /**
     * Immediate reset, used when a failure needs no delay before scanning again.
     */
    private fun resetDetectionUi() {
        hideResolutionInProgress()
        detectionInProgress = false
        cleanDetectedCodeField()
    }

    override fun onResume() {
        super.onResume()

        // Posted to the root view so scanning starts on a later turn of the main message queue,
        // not inside onResume itself.
        binding.root.post { startBarcodeScanning() }

        // Unlocks detection so a new scan is possible when the user comes back to this screen
        // after navigating away.
        detectionInProgress = false
    }

    override fun onPause() {
        // Stops the scanner before the superclass pause; onResume starts it again.
        cameraScanner.stop()
        super.onPause()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
    }

    /**
     * The scanner is started before the barcode detector is attached.
     */
    private fun startBarcodeScanning() {
        cameraScanner.start(this)
        cameraScanner.addDetector(barcodeDetector)
    }

    /**
     * Cancel only closes the dialog; Continue goes on to DFC setup for the same camera.
     */
    private fun showDFCAlreadyAssignedMessage(camera: Camera) {
        AlertDialog.Builder(this, R.style.CameraSelfInstallTheme_CustomAlertDialogTheme)
            .setTitle(getString(R.string.dfc_already_assigned_title))
            .setMessage(R.string.dfc_already_assigned_message)
            .setPositiveButton(R.string.generic_dialog_button_continue) { _, _ ->
                navigateToDFCSetupScreen(camera)
            }
            .setNegativeButton(R.string.generic_dialog_button_cancel, null)
            .show()
    }

    /**
     * CP2 opens DFC setup, KP2 the vehicle list, and any other model does nothing.
     */
    private fun navigateToDFCSetupScreen(camera: Camera) {
        when {
            ModelType.isCp2Camera(camera.cameraModelType) -> {
                startActivity(DFCSetupActivity.newIntent(this, camera))
            }
            ModelType.isKp2Camera(camera.cameraModelType) -> {
                startActivity(VehicleListActivity.newIntent(this, camera))
            }
        }
    }

    /**
     * This activity is passed for all three constructor arguments: as a context, as the texture
     * view provider and as the permission listener.
     */
    private fun constructCameraScanner() =
        CameraScanner(
            this,
            this,
            this
        )

    /**
     * Accepts every barcode format. UI changes are handed to the main-thread executor because
     * receiveDetections is called by the detector rather than from an activity callback.
     */
    private fun constructBarcodeDetector(): BarcodeDetector {
        val detector = BarcodeDetector.Builder(this)
            .setBarcodeFormats(Barcode.ALL_FORMATS)
            .build()
        detector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {}

            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                val barcodes = detections.detectedItems
                // Only one barcode is looked up at a time.
                if (!detectionInProgress && barcodes.size() != 0) {
                    detectionInProgress = true
                    // Only the first detected item is used; a null or empty value leaves the lock
                    // set without starting a lookup.
                    val displayValue = barcodes.valueAt(0)?.displayValue
                    if (displayValue?.isNotEmpty() == true) {
                        detectedCode = displayValue

                        appExecutors.mainThread()
                            .execute {
                                binding.serialResolutionInProgress
                                    .visibility = View.VISIBLE

                                binding.serialResolutionInProgress
                                    .findViewById<TextView>(R.id.textview_resolution_in_progress)
                                    .text = detectedCode
                            }

                        // Validation runs in a coroutine on MainScope, and its result comes back
                        // through the view model's LiveData observers set up in onCreate.
                        this@ScanCameraActivity.launch {
                            viewModel.validateSerialNumber(displayValue)
                        }
                    }
                }
            }
        })

        return detector
    }

    override fun provideTextureView(): TextureView {
        return binding.cameraView
    }

    /**
     * Request code 103 must match the check in onRequestPermissionsResult.
     */
    override fun onCameraPermissionRequired() {
        requestPermissions(
            arrayOf(Manifest.permission.CAMERA),
            103
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 103) {
            // If the permission is denied, this screen is replaced by manual input; if it is
            // granted, nothing more is done here.
            if (!PermissionUtil.areAllPermissionsGranted(grantResults)) {
                startActivity(ManualInputActivity.newIntent(this))
                finish()
            }
        }
    }

    private fun cleanVehicleProviderBeforeStartFlow() {
        vehicleProvider.setSelectedVehicle(null)
    }
}
