/*
 * Runs a setup screen that binds a view model to a data-bound layout and turns the view model's
 * navigation events into activity launches, logging an event for most of them. The camera comes
 * from the injected CameraProvider in onCreate. Both activation events open the vehicle list while
 * no vehicle is selected. Otherwise they open camera alignment for driver-facing cameras, or
 * confirmation for any other direction. When the pro install preference is true, leaving the
 * screen broadcasts a self-install result carrying the camera's check-in label.
 */
package com.telmera.selfinstall.ui.dfcsetup

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivityDfcSetupBinding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.CameraDirection
import com.telmera.selfinstall.provider.CameraProvider
import com.telmera.selfinstall.provider.VehicleProvider
import com.telmera.selfinstall.ui.cameraalignment.CameraAlignmentActivity
import com.telmera.selfinstall.ui.confirmation.ConfirmationActivity
import com.telmera.selfinstall.ui.helpcentre.HelpCentreActivity
import com.telmera.selfinstall.ui.installguidedfc.DFCInstallGuideActivity
import com.telmera.selfinstall.ui.installguidedfc.OrderOfInstallationFragment
import com.telmera.selfinstall.ui.util.setupClickableSectionForText
import com.telmera.selfinstall.ui.vehicleList.VehicleListActivity
import com.telmera.selfinstall.util.InstallLinksResourceHelper
import com.telmera.selfinstall.util.InstallLinksResourceInterface
import com.telmera.selfinstall.util.SelfInstallResultHelper
import com.telmera.selfinstall.util.SharedPreferencesUtil
import com.telmera.selfinstall.util.logger.VideoSelfInstallDFCActivateCameraLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallDFCOrderOfInstallationLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallDFCSkipAndActivateCameraLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallDFCViewGuideLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallLogger

import org.koin.android.ext.android.inject

class DFCSetupActivity : AppCompatActivity(), VsiComponent {

    private val logger: VideoSelfInstallLogger by inject()

    private val sharedPreferencesUtil: SharedPreferencesUtil by inject()

    private val cameraProvider: CameraProvider by inject()

    private val vehicleProvider: VehicleProvider by inject()

    /**
     * This is resolved when the activity object is constructed rather than in onCreate, and it is
     * used only to get the resource id of the SD-card help link.
     */
    private val installLinksResourceHelper: InstallLinksResourceInterface =
        InstallLinksResourceHelper.getInstance(this)

    private lateinit var viewModel: DFCSetupViewModel

    private lateinit var camera: Camera

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws unless the provider returns a Camera. Every observer below reads this
        // lateinit value, so it must be set before they are registered.
        camera = cameraProvider.getCamera() as Camera

        // The factory passes the application to the view model, and ViewModelProvider keeps the
        // same instance across configuration changes of this activity.
        viewModel = ViewModelProvider(this, DFCSetupViewModelFactory(application))
            .get(DFCSetupViewModel::class.java)

        val binding = DataBindingUtil.setContentView<ActivityDfcSetupBinding>(
            this,
            R.layout.activity_dfc_setup
        )
        binding.viewModel = viewModel

        // In the pro install flow the result is broadcast first, and then finishAffinity closes
        // this activity and those below it in the task. Otherwise only this screen finishes.
        viewModel.onNavigateBackPressed.observe(this) {
            if (sharedPreferencesUtil.getBoolean(SharedPreferencesUtil.Key.PREF_IS_PRO_INSTALL)) {
                // Result code reported back for the pro install flow
                SelfInstallResultHelper.sendBroadcastSelfInstallResult(
                    this,
                    104,
                    camera.getDeviceCheckInLabel()
                )
                this.finishAffinity()
            } else {
                finish()
            }
        }

        viewModel.onNavigateToInstallGuidePressed.observe(this) {
            logger.log(VideoSelfInstallDFCViewGuideLog())
            startActivity(DFCInstallGuideActivity.newIntent(this, camera))
        }

        viewModel.onNavigateToCameraActivationPressed.observe(this) {
            logger.log(VideoSelfInstallDFCActivateCameraLog())
            if (vehicleProvider.getSelectedVehicle() == null) {
                startActivity(VehicleListActivity.newIntent(this, camera))
            } else {
                navigateToNextStep()
            }
        }

        // This uses the same routing as the activation event above; only the logged event differs,
        // so logs tell the two entry points apart.
        viewModel.navigateToCameraActivationSkipInstallGuidePressed.observe(this) {
            logger.log(VideoSelfInstallDFCSkipAndActivateCameraLog())
            if (vehicleProvider.getSelectedVehicle() == null) {
                startActivity(VehicleListActivity.newIntent(this, camera))
            } else {
                navigateToNextStep()
            }
        }

        // This makes the "Learn more" part of the install guide message clickable. A tap resolves
        // the help link string from resources and opens it in the help centre screen.
        setupClickableSectionForText(binding.installGuideMessage, LEARN_MORE_STRING) {
            val externalLinkAddress = resources.getString(
                installLinksResourceHelper.getSDCardHelpExternalLink()
            )
            startActivity(
                HelpCentreActivity.newIntent(this, externalLinkAddress)
            )
        }

        // This is checked on each onCreate. Whenever the view model reports the guide was not
        // completed before, the order-of-installation dialog is logged and shown.
        if (!viewModel.guideCompletedPreviously) {
            logger.log(VideoSelfInstallDFCOrderOfInstallationLog())
            val fragment = OrderOfInstallationFragment()
            fragment.show(supportFragmentManager, fragment.tag)
        }
    }

    /**
     * Both callers reach this only after finding a selected vehicle. For a driver-facing camera,
     * the let block therefore yields an alignment intent with that vehicle and a null last
     * argument. Any other direction goes to confirmation with the selected vehicle.
     */
    private fun navigateToNextStep() {
        if (camera.cameraDirection == CameraDirection.DRIVER_FACING) {
            startActivity(
                vehicleProvider.getSelectedVehicle()?.let {
                    CameraAlignmentActivity.newIntent(
                        this,
                        camera,
                        it,
                        null
                    )
                }
            )
        } else {
            startActivity(
                ConfirmationActivity.newIntent(
                    this,
                    camera,
                    vehicleProvider.getSelectedVehicle()
                )
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The base call handles the back navigation first. In the pro install flow the same result
        // as the navigate-back event is then broadcast, but without finishAffinity.
        super.onBackPressed()
        if (sharedPreferencesUtil.getBoolean(SharedPreferencesUtil.Key.PREF_IS_PRO_INSTALL)) {
            SelfInstallResultHelper.sendBroadcastSelfInstallResult(
                this,
                104,
                camera.getDeviceCheckInLabel()
            )
        }
    }

    companion object {
        private const val INTENT_EXTRA_IDENTIFIED_CAMERA =
            "intent_extra_identified_camera"
        private const val LEARN_MORE_STRING = "Learn more"

        /**
         * This builds the intent that starts this screen, carrying the camera under a private
         * extra key.
         */
        fun newIntent(
            context: Context,
            camera: Camera
        ): Intent {
            val intent = Intent(context, DFCSetupActivity::class.java)
            intent.putExtra(INTENT_EXTRA_IDENTIFIED_CAMERA, camera)
            return intent
        }
    }
}
