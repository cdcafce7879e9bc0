/*
 * Shows the LTE camera placement steps. It reads the Camera passed by newIntent and hands it to
 * PlacementViewModel. It then turns the view model's events into actions: closing with a
 * slide-out, moving on to WindshieldActivity, paging the ViewPager, or opening the help centre.
 * The view model triggers every navigation, and this activity only carries it out.
 */
package com.telmera.selfinstall.ui.placement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivityLtePlacementBinding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.ui.helpcentre.HelpCentreActivity
import com.telmera.selfinstall.ui.windshield.WindshieldActivity
import com.telmera.selfinstall.util.InstallLinksResourceHelper
import com.telmera.selfinstall.util.StringResourceProvider

class LtePlacementActivity() : AppCompatActivity(), VsiComponent {

    lateinit var camera: Camera
    private lateinit var viewModel: PlacementViewModel
    private lateinit var binding: ActivityLtePlacementBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider keeps the same PlacementViewModel across configuration changes while
        // this activity is alive.
        viewModel = ViewModelProvider(this).get(PlacementViewModel::class.java)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_lte_placement)
        binding.viewModel = viewModel
        // Glide loads the raw placement resource into the image view.
        Glide.with(this).load(R.raw.placement_screen1).into(binding.placementImage)

        // The activity must be started with the extra set by newIntent under this same key. If the
        // extra is missing, the cast to non-null Camera throws.
        camera = intent?.extras?.get("INTENT_EXTRA_PLACEMENT_CAMERA") as Camera
        viewModel.setCamera(ObservableField(camera))

        val lifecycleOwner = this
        viewModel.onNavigateBack.observe(lifecycleOwner) {
            // overridePendingTransition is called right after finish so the exit uses
            // slide_out_left.
            finish()
            overridePendingTransition(
                R.anim.no_anim,
                R.anim.slide_out_left
            )
        }

        viewModel.onNavigateForward.observe(lifecycleOwner) {
            // The same camera is passed on so the windshield step keeps working with it.
            startActivity(
                WindshieldActivity.newIntent(
                    this,
                    camera = camera
                )
            )
        }

        val pager: ViewPager = findViewById(R.id.pager)
        // arrowScroll moves the pager one page in the given direction.
        viewModel.onPagerForward.observe(lifecycleOwner) { pager.arrowScroll(View.FOCUS_RIGHT) }
        viewModel.onPagerBack.observe(lifecycleOwner) { pager.arrowScroll(View.FOCUS_LEFT) }

        viewModel.onHelp.observe(lifecycleOwner) {
            startActivity(
                HelpCentreActivity.newIntent(
                    this,
                    getString(InstallLinksResourceHelper.getInstance(this).cameraPlacementLteHelpExternalLink)
                )
            )
        }

        // Labels this screen as step 2 of the LTE install flow.
        binding.scanStep.text = StringResourceProvider.getLTEStepCountLabelText(2)
    }

    companion object {

        fun newIntent(context: Context, camera: Camera) =
            Intent(context, LtePlacementActivity::class.java)
                .putExtra("INTENT_EXTRA_PLACEMENT_CAMERA", camera as Parcelable)
    }
}
