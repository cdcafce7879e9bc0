/*
 * Screen that checks a camera's and a vehicle's identifiers, taken from its launch intent, through
 * the view model and routes the user by the result. onCreate binds the layout, registers the
 * observers, starts the check and then registers a receiver for the "SELF_INSTALL_EVENT_COMPLETE"
 * broadcast. Success states write the camera, and for the non-KP2 path also the vehicle and
 * vehicle info, into injected providers before the next screen starts. Error states show dialogs
 * whose exits set result code 102 and finish, and a no-connection signal shows a dialog that
 * closes the screen.
 */
package com.telmera.selfinstall.ui.kp2Flow.esnCheck

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivityEsnCheckKp2Binding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.CameraDirection
import com.telmera.selfinstall.provider.CameraProvider
import com.telmera.selfinstall.provider.VehicleInfoProvider
import com.telmera.selfinstall.provider.VehicleProvider
import com.telmera.selfinstall.ui.dfcsetup.DFCSetupActivity
import com.telmera.selfinstall.ui.installGuide.InstallGuideActivity
import com.telmera.selfinstall.ui.kp2Flow.beforeYouBegin.BeforeYouBeginKP2Activity
import com.telmera.selfinstall.ui.util.displayComplexDialog
import com.telmera.selfinstall.ui.util.displayNoConnectionDialog
import com.telmera.selfinstall.ui.util.displayTryAgainAlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.koin.android.ext.android.inject

class EsnCheckKp2Activity :
    AppCompatActivity(),
    CoroutineScope by MainScope(),
    VsiComponent {
    /**
     * Providers are injected lazily through Koin and are written only from the success branches of
     * the state observer.
     */
    private val cameraProvider: CameraProvider by inject()
    private val vehicleProvider: VehicleProvider by inject()
    private val vehicleInfoProvider: VehicleInfoProvider by inject()

    /**
     * The factory receives the application, and the viewModels delegate scopes the view model to
     * this activity.
     */
    private val viewModel: EsnCheckKp2ViewModel by viewModels {
        EsnCheckKP2ViewModelFactory(application)
    }

    /**
     * Assigned in onCreate, so it must not be read before then.
     */
    lateinit var binding: ActivityEsnCheckKp2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_esn_check_kp2)
        setContentView(R.layout.activity_esn_check_kp2)

        // Observers are attached before the check starts, so the states it emits reach the
        // handlers below.
        initObservers()
        viewModel.checkCameraAndVehicleEsNumber(getCameraEsNumber(), getVehicleEsNumber())
        startInstallCameraResultEventBroadcastReceiver()
    }

    /**
     * Returning to this screen after it was stopped, for example with Back from the next screen,
     * closes it at once, so the user lands on the caller rather than on a stale check.
     */
    override fun onRestart() {
        super.onRestart()
        finish()
    }

    private fun initObservers() {
        viewModel.onStateChanged.observe(this) { newState ->
            when (newState) {
                is EsnCheckKP2UiState.Kp2Success -> {
                    // Only the camera goes into a provider here; the vehicle and vehicle info
                    // travel in the intent, unlike the Success branch, which stores all three.
                    cameraProvider.setCamera(newState.camera)
                    startActivity(
                        BeforeYouBeginKP2Activity.newIntent(
                            this, newState.camera,
                            newState.vehicle, newState.vehicleInfo,
                        ),
                    )
                }
                is EsnCheckKP2UiState.Success -> startSmartWitnessFlow(newState)
                is EsnCheckKP2UiState.CameraError -> {
                    showCameraAlreadyAssignedDialog()
                }
                is EsnCheckKP2UiState.VehicleError -> {
                    showVerificationAlreadyHasDFCErrorMessage()
                }
                is EsnCheckKP2UiState.VehicleDoesNotHaveRFCCameraInstalled -> {
                    showVehicleDoesNotHaveCameraInstallDialog()
                }
                is EsnCheckKP2UiState.VehicleHaveIncompatibleCameraInstalled -> {
                    showVehicleDoesNotHaveKp2DFCCameraInstalledDialog()
                }
                else -> displayTryAgainAlertDialog(
                    context = this,
                    title = getString(R.string.kp2_camera_assignment_failure_dialog_title),
                    message = getString(R.string.kp2_camera_assignment_failure_dialog_message),
                ) { alertDialog ->
                    alertDialog.dismiss()
                    // The result is set before finish so the launching activity receives code 102,
                    // the same code every error exit here uses.
                    setResult(102)
                    finish()
                }
            }
        }

        // The dialog's callback closes the screen, and no result code is set on this path.
        viewModel.onNoConnectionFound.observe(this) {
            displayNoConnectionDialog(supportFragmentManager) { finish() }
        }
    }

    /**
     * All three values are stored before navigating, so the next screen can read them from the
     * providers.
     */
    private fun startSmartWitnessFlow(newState: EsnCheckKP2UiState.Success) {
        val camera = newState.camera
        val vehicle = newState.vehicle

        cameraProvider.setCamera(camera)
        vehicleProvider.setSelectedVehicle(vehicle)
        vehicleInfoProvider.setVehicleInfo(newState.vehicleInfo)

        // ROAD_FACING goes to the install guide and DRIVER_FACING to DFC setup; UNKNOWN only logs
        // a warning and leaves the user on this screen with no dialog.
        when (camera.cameraDirection) {
            CameraDirection.ROAD_FACING -> navigateToInstallGuideScreen(camera)
            CameraDirection.DRIVER_FACING -> navigateToDFCSetupScreen(camera)
            CameraDirection.UNKNOWN -> Log.w("EsnCheckKp2Activity", "Unknown Camera Direction")
        }
    }

    private fun navigateToDFCSetupScreen(checkedCamera: Camera) {
        startActivity(DFCSetupActivity.newIntent(this, checkedCamera))
    }

    private fun navigateToInstallGuideScreen(checkedCamera: Camera) {
        startActivity(InstallGuideActivity.newIntent(this, checkedCamera))
    }

    private fun showCameraAlreadyAssignedDialog() {
        // "Try another" dismisses the dialog and returns 102 to the caller; the guide button opens
        // the link from resources in an external viewer, leaving the dialog and screen in place.
        displayComplexDialog(
            context = this,
            title = getString(R.string.camera_already_assigned_dialog_title),
            description = getString(R.string.camera_already_assigned_dialog_message),
            negativeBtnText = getString(R.string.camera_already_assigned_try_another),
            negativeListener = { dialog ->
                dialog.dismiss()
                setResult(102)
                finish()
            },
            neutralBtnText = getString(R.string.camera_already_assigned_guide),
            neutralListener = {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.how_to_unassign_link)),
                    ),
                )
            },
        )
    }

    /**
     * The OK button has no handler of its own, so closing happens in the dismiss listener, which
     * also runs on Back or an outside tap.
     */
    private fun showVerificationAlreadyHasDFCErrorMessage() {
        AlertDialog
            .Builder(this, R.style.CameraSelfInstallTheme_CustomAlertDialogTheme)
            .setTitle(getString(R.string.dfc_identify_vehicle_dfc_already_installed_title))
            .setMessage(R.string.dfc_identify_vehicle_dfc_already_installed_error_message)
            .setPositiveButton(R.string.generic_dialog_button_ok, null)
            .setOnDismissListener {
                setResult(102)
                finish()
            }.show()
    }

    /**
     * Only the neutral button sets 102 and finishes the screen.
     */
    private fun showVehicleDoesNotHaveCameraInstallDialog() {
        AlertDialog
            .Builder(this, R.style.CameraSelfInstallTheme_CustomAlertDialogTheme)
            .apply {
                setTitle(getString(R.string.kp2_dfc_vehicle_does_not_have_camera_assigned_title))
                setMessage(getString(R.string.kp2_dfc_vehicle_does_not_have_camera_assigned_content))
                setNeutralButton(
                    getString(R.string.vehicle_list_already_assigned_try_another),
                ) { _, _ ->
                    setResult(102)
                    finish()
                }
            }.show()
    }

    /**
     * Same layout as the dialog above, with different title and message texts.
     */
    private fun showVehicleDoesNotHaveKp2DFCCameraInstalledDialog() {
        AlertDialog
            .Builder(this, R.style.CameraSelfInstallTheme_CustomAlertDialogTheme)
            .apply {
                setTitle(getString(R.string.kp2_dfc_vehicle_does_not_have_kp2_dfc_camera_assigned_title))
                setMessage(getString(R.string.kp2_dfc_vehicle_does_not_have_kp2_dfc_camera_assigned_content))
                setNeutralButton(
                    getString(R.string.vehicle_list_already_assigned_try_another),
                ) { _, _ ->
                    setResult(102)
                    finish()
                }
            }.show()
    }

    /**
     * getStringExtra yields null when the extra is absent, and toString() on that null returns the
     * four-character text "null", which is passed on to the check.
     */
    private fun getCameraEsNumber(): String = intent.getStringExtra(CAMERA_ES_NUMBER).toString()

    private fun getVehicleEsNumber(): String = intent.getStringExtra(VEHICLE_ES_NUMBER).toString()

    /**
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent within this app, and each onCreate
     * registers a new EsnCheckBroadcastReceiver instance.
     */
    private fun startInstallCameraResultEventBroadcastReceiver() {
        ContextCompat.registerReceiver(
            this,
            EsnCheckBroadcastReceiver(),
            IntentFilter("SELF_INSTALL_EVENT_COMPLETE"),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }

    /**
     * These keys are shared by newIntent and the two getters, so changing one side alone would
     * break the lookup.
     */
    companion object {
        private const val CAMERA_ES_NUMBER = "CAMERA_ES_NUMBER"
        private const val VEHICLE_ES_NUMBER = "VEHICLE_ES_NUMBER"

        /**
         * Callers start this screen through this builder, which puts both identifiers under the
         * keys read back in onCreate.
         */
        fun newIntent(
            context: Context,
            cameraEsNumber: String,
            vehicleEsNumber: String,
        ): Intent =
            Intent(context, EsnCheckKp2Activity::class.java).apply {
                putExtra(CAMERA_ES_NUMBER, cameraEsNumber)
                putExtra(VEHICLE_ES_NUMBER, vehicleEsNumber)
            }
    }
}
