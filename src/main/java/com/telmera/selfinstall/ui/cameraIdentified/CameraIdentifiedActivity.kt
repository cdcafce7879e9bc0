/*
 * Shows the screen that follows camera identification and turns its view model's one-shot events
 * into navigation. onCreate reads the Camera from the launching intent, builds the view model
 * through a factory, and binds it to the layout. Confirming opens a placement screen chosen by
 * camera type. Denying opens the help centre with a troubleshooting link. Going back finishes with
 * a slide-out animation. newIntent stores the camera under the same extra key that onCreate reads
 * back.
 */
package com.telmera.selfinstall.ui.cameraIdentified

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivityCameraIdentifiedBinding
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.CameraType
import com.telmera.selfinstall.ui.helpcentre.HelpCentreActivity
import com.telmera.selfinstall.ui.placement.LtePlacementActivity
import com.telmera.selfinstall.ui.placement.PlacementActivity
import com.telmera.selfinstall.util.InstallLinksResourceHelper
import com.telmera.selfinstall.util.StringResourceProvider

class CameraIdentifiedActivity : AppCompatActivity() {
    private lateinit var viewModel: CameraIdentifiedViewModel
    lateinit var binding: ActivityCameraIdentifiedBinding
    lateinit var camera: Camera

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Precondition: the activity must be started with this extra, as newIntent does; a missing
        // extra makes the non-null cast throw before anything is shown.
        camera = intent?.extras?.get(INTENT_EXTRA_IDENTIFIED_CAMERA) as Camera

        val viewModelFactory = CameraIdentifiedViewModelFactory(application, camera)
        viewModel = ViewModelProvider(this, viewModelFactory).get(CameraIdentifiedViewModel::class.java)
        // Binding is inflated after the view model exists so it can be attached right away and
        // setStepCounter can write into it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_identified)
        binding.viewModel = viewModel

        setStepCounter()

        // Only 3G and 4G cameras navigate on confirm; any other camera type leaves the user on
        // this screen.
        viewModel.onSetupConfirmed.observe(this) {
            when(camera.cameraType) {
                CameraType.THREE_G_CAMERA -> startActivity(PlacementActivity.newIntent(this, camera))
                CameraType.FOUR_G_CAMERA -> startActivity(LtePlacementActivity.newIntent(this, camera))
                else -> { }
            }
        }

        viewModel.onSetupDenied.observe(this) {
            // 3G uses a fixed string resource, while every other type gets its string id from
            // InstallLinksResourceHelper for this context.
            val helpLink = when(camera.cameraType) {
                CameraType.THREE_G_CAMERA -> {
                    resources.getString(R.string.external_help_link_troubleshooting_guide)
                }
                else -> {
                    resources.getString(InstallLinksResourceHelper
                            .getInstance(this).externalHelpLinkLteTroubleshootingGuide)
                }
            }

            startActivity(HelpCentreActivity.newIntent(this, helpLink))
        }

        viewModel.onNavigateBack.observe(this) {
            finish()
            // Same exit animation as onBackPressed, so both ways out of the screen look alike.
            overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
        }
    }

    /**
     * A 4G camera gets the LTE-specific label for step 1; every other type shows the generic
     * step_1 string.
     */
    private fun setStepCounter() {
        when (camera.cameraType) {
            CameraType.FOUR_G_CAMERA -> {
                binding.scanStep.text = StringResourceProvider.getLTEStepCountLabelText(1)
            }
            else -> {
                binding.scanStep.text = getString(R.string.step_1)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
    }

    companion object {
        const val INTENT_EXTRA_IDENTIFIED_CAMERA = "INTENT_EXTRA_IDENTIFIED_CAMERA"

        fun newIntent(context: Context, camera: Camera): Intent {
            val intent = Intent(context, CameraIdentifiedActivity::class.java)
            intent.putExtra(INTENT_EXTRA_IDENTIFIED_CAMERA, camera)
            return intent
        }
    }
}
