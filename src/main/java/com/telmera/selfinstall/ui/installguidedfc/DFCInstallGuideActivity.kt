/*
 * Runs a multi-step camera install guide inside one fragment container, moving between step
 * fragments when DFCInstallGuideViewModel fires navigation events. onCreate takes the camera from
 * CameraProvider, builds the view model, binds it to the layout and then registers one observer
 * per event. Observers that move to a later step log an event first, and every step change after
 * the first screen goes onto the back stack, so going back retraces the steps. The activation
 * event leaves the guide: it opens the vehicle list when no vehicle is selected, and otherwise
 * goes to alignment or confirmation depending on the camera's direction.
 */
package com.telmera.selfinstall.ui.installguidedfc

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivityDfcInstallGuideBinding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.CameraDirection
import com.telmera.selfinstall.provider.CameraProvider
import com.telmera.selfinstall.provider.VehicleProvider
import com.telmera.selfinstall.ui.cameraalignment.CameraAlignmentActivity
import com.telmera.selfinstall.ui.confirmation.ConfirmationActivity
import com.telmera.selfinstall.ui.helpcentre.HelpCentreActivity
import com.telmera.selfinstall.ui.installguidedfc.steps.DFCInstallGuideStep1CameraAFragment
import com.telmera.selfinstall.ui.installguidedfc.steps.DFCInstallGuideStep1CameraBFragment
import com.telmera.selfinstall.ui.installguidedfc.steps.DFCInstallGuideStep1Fragment
import com.telmera.selfinstall.ui.installguidedfc.steps.DFCInstallGuideStep2Fragment
import com.telmera.selfinstall.ui.installguidedfc.steps.DFCInstallGuideStep3Fragment
import com.telmera.selfinstall.ui.installguidedfc.steps.DFCInstallGuideStep4Fragment
import com.telmera.selfinstall.ui.installguidedfc.steps.DFCInstallGuideStep5Fragment
import com.telmera.selfinstall.ui.vehicleList.VehicleListActivity
import com.telmera.selfinstall.util.InstallLinksResourceHelper
import com.telmera.selfinstall.util.InstallLinksResourceInterface
import com.telmera.selfinstall.util.logger.VideoSelfInstallDFCGuideStep1NextLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallDFCGuideStep2NextLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallDFCGuideStep2PlacementRecommendationsLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallDFCGuideStep3NextLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallDFCGuideStep4NextLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallDFCGuideStep5ActivateCameraLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallLogger

import org.koin.android.ext.android.inject

class DFCInstallGuideActivity : AppCompatActivity(), VsiComponent {
    private val cameraProvider by inject<CameraProvider>()
    private val logger by inject<VideoSelfInstallLogger>()
    private val vehicleProvider by inject<VehicleProvider>()
    /**
     * Supplies the resource id of the placement recommendations link; the id is resolved into a
     * string only when that link is tapped.
     */
    private val installLinksResourceHelper: InstallLinksResourceInterface = InstallLinksResourceHelper.getInstance(this)

    private lateinit var viewModel: DFCInstallGuideViewModel
    /**
     * Set in onCreate and read again by navigateToNextStep, so that method relies on onCreate
     * having run first.
     */
    private lateinit var camera: Camera
    companion object {
        private const val INTENT_EXTRA_IDENTIFIED_CAMERA =
            "intent_extra_identified_camera"

        /**
         * Builds the intent that opens this guide, with the camera attached under the key above;
         * the camera may be null.
         */
        fun newIntent(
            context: Context,
            camera: Camera?
        ) = Intent(
            context,
            DFCInstallGuideActivity::class.java
        ).apply {
            putExtra(INTENT_EXTRA_IDENTIFIED_CAMERA, camera)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        camera = cameraProvider.getCamera() as Camera

        viewModel = onCreateViewModel(application)
        val binding: ActivityDfcInstallGuideBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_dfc_install_guide
        )
        // Binding the view model lets the layout's controls trigger the events observed below.
        binding.viewModel = viewModel

        // The first step is added without a back stack entry, so the count is zero there and back
        // finishes the activity. Example: after step 1 → 2 → 3 the count is 2, and one pop returns
        // to step 2.
        viewModel.onNavigateBackPressed.observe(this) {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }

        // The camera A and camera B variants of step 1 replace the current step and can be popped
        // back, but they log nothing.
        viewModel.onNavigateToRoadCameraAPressed.observe(this) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, DFCInstallGuideStep1CameraAFragment())
                .addToBackStack("SelfInstall_DFCInstallGuideStep1CameraAFragment")
                .commit()
        }

        viewModel.onNavigateToRoadCameraBPressed.observe(this) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, DFCInstallGuideStep1CameraBFragment())
                .addToBackStack("SelfInstall_DFCInstallGuideStep1CameraBFragment")
                .commit()
        }

        // Each step handler logs the "next" event of the step being left before it shows the new
        // one. For example, reaching step 2 logs the step 1 event.
        viewModel.onNavigateToStep2Pressed.observe(this) {
            logger.log(VideoSelfInstallDFCGuideStep1NextLog())
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, DFCInstallGuideStep2Fragment())
                .addToBackStack("SelfInstall_DFCInstallGuideStep2Fragment")
                .commit()
        }

        // Opens the help centre on the external link and leaves the fragment stack as it is, so
        // returning lands on the same step.
        viewModel.onNavigateToPlacementRecommendationsPressed.observe(this) {
            logger.log(VideoSelfInstallDFCGuideStep2PlacementRecommendationsLog())
            val link = resources.getString(installLinksResourceHelper.getPlacementRecommendationsExternalLink())
            startActivity(HelpCentreActivity.newIntent(context = this, externalLink = link))
        }

        viewModel.onNavigateToStep3Pressed.observe(this) {
            logger.log(VideoSelfInstallDFCGuideStep2NextLog())
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, DFCInstallGuideStep3Fragment())
                .addToBackStack("SelfInstall_DFCInstallGuideStep3Fragment")
                .commit()
        }

        viewModel.onNavigateToStep4Pressed.observe(this) {
            logger.log(VideoSelfInstallDFCGuideStep3NextLog())
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, DFCInstallGuideStep4Fragment())
                .addToBackStack("SelfInstall_DFCInstallGuideStep4Fragment")
                .commit()
        }

        viewModel.onNavigateToStep5Pressed.observe(this) {
            logger.log(VideoSelfInstallDFCGuideStep4NextLog())
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, DFCInstallGuideStep5Fragment())
                .addToBackStack("SelfInstall_DFCInstallGuideStep5Fragment")
                .commit()
        }

        viewModel.onNavigateToCameraActivationPressed.observe(this) {
            logger.log(VideoSelfInstallDFCGuideStep5ActivateCameraLog())
            // Without a selected vehicle the user must pick one first, so the vehicle list
            // receives the camera to continue the flow.
            if (vehicleProvider.getSelectedVehicle() == null) {
                startActivity(
                    VehicleListActivity.newIntent(
                        this,
                        camera
                    )
                )
            } else {
                // Reached only when the check above found a selected vehicle.
                navigateToNextStep()
            }
        }

        // On recreation the FragmentManager restores the shown fragment and its back stack by
        // itself. Adding step 1 again would place a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, DFCInstallGuideStep1Fragment())
                .commit()
        }
    }

    /**
     * The factory supplies the Application. ViewModelProvider hands back the same instance across
     * configuration changes of this activity, so the observers in onCreate re-attach to the same
     * view model.
     */
    private fun onCreateViewModel(
        application: Application
    ) = ViewModelProvider(
        this,
        DFCInstallGuideViewModelFactory(application)
    ).get(DFCInstallGuideViewModel::class.java)

    /**
     * Driver-facing cameras go to camera alignment with the selected vehicle and a null last
     * argument. Any other direction goes straight to confirmation with the selected vehicle.
     */
    private fun navigateToNextStep() {
        val nextIntent: Intent?
        if (camera.cameraDirection == CameraDirection.DRIVER_FACING) {
            // The selected vehicle is read again here rather than taken from the caller's check.
            val vehicle = vehicleProvider.getSelectedVehicle()
            nextIntent = if (vehicle == null) {
                null
            } else {
                CameraAlignmentActivity.newIntent(this, camera, vehicle, null)
            }
            startActivity(nextIntent)
        } else {
            nextIntent = ConfirmationActivity.newIntent(
                this,
                camera,
                vehicleProvider.getSelectedVehicle()
            )
            startActivity(nextIntent)
        }
    }
}
