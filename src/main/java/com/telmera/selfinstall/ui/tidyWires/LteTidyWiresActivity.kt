/*
 * Runs the LTE tidy-wires step: onCreate takes the camera and selected vehicle from the injected
 * providers, builds a TidyWiresViewModel through its factory, binds it to the layout and observes
 * its two navigation events. Going forward opens the vehicle list or the confirmation screen, and
 * going back closes this screen; onLearnMore opens the help centre on the tidy-wires help link.
 */
package com.telmera.selfinstall.ui.tidyWires

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivityLteTidyWiresAcitvityBinding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.provider.CameraProvider
import com.telmera.selfinstall.provider.VehicleProvider
import com.telmera.selfinstall.ui.confirmation.ConfirmationActivity
import com.telmera.selfinstall.ui.helpcentre.HelpCentreActivity
import com.telmera.selfinstall.ui.vehicleList.VehicleListActivity
import com.telmera.selfinstall.util.InstallLinksResourceHelper
import com.telmera.selfinstall.util.StringResourceProvider

import org.koin.android.ext.android.inject

class LteTidyWiresActivity : AppCompatActivity(), VsiComponent {
    private val vehicleProvider: VehicleProvider by inject()
    private val cameraProvider: CameraProvider by inject()
    private var vehicle: Vehicle? = null

    lateinit var camera: Camera
    private lateinit var viewModel: TidyWiresViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the provider returns null or a non-Camera, so a camera must be
        // identified before this screen starts.
        camera = cameraProvider.getCamera() as Camera
        // Read only here; the forward observer uses this snapshot, so a vehicle chosen later is
        // seen only after the activity is recreated.
        vehicle = vehicleProvider.getSelectedVehicle()
        val viewModelFactory =
            LteTidyUpWiresViewModelFactory(
                application,
                camera
            )
        // ViewModelProvider returns the existing instance after a configuration change, so the
        // factory's camera applies only on first creation.
        viewModel = ViewModelProvider(this, viewModelFactory)[TidyWiresViewModel::class.java]
        val binding = DataBindingUtil.setContentView<ActivityLteTidyWiresAcitvityBinding>(
            this, R.layout.activity_lte_tidy_wires_acitvity
        )
        binding.viewModel = viewModel
        viewModel.onNavigateForward.observe(
            this,
            Observer {
                // Without a selected vehicle the user has to pick one first
                if (vehicle == null) {
                    startActivity(VehicleListActivity.newIntent(this, camera))
                } else {
                    startActivity(ConfirmationActivity.newIntent(this, camera, vehicle))
                }
            }
        )
        viewModel.onNavigateBack.observe(
            this,
            Observer {
                finish()
                // Called right after finish so the closing transition slides this screen out to
                // the left.
                overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
            }
        )
        // Passes 5 to the LTE step-count label text for this screen's heading.
        binding.scanStep.text = StringResourceProvider.getLTEStepCountLabelText(5)
    }

    fun onLearnMore(v: View) {
        val tidyWiresLteHelpUrl = getString(
            InstallLinksResourceHelper
                .getInstance(this)
                .tidyAwayWiresLteHelpExternalLink
        )
        startActivity(HelpCentreActivity.newIntent(this, tidyWiresLteHelpUrl))
    }

    companion object {
        fun newInstance(context: Context, camera: Camera): Intent {
            return Intent(context, LteTidyWiresActivity::class.java).apply {
                putExtra("INTENT_EXTRA_IDENTIFIED_CAMERA", camera)
            }
        }
    }
}
