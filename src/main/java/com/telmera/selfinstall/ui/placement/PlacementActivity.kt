/*
 * Runs a three-page placement walkthrough for a camera taken from the launching intent, then
 * passes that camera on to the windshield step. The activity binds a PlacementViewModel to the
 * layout and reacts to its events by paging the ViewPager, finishing, or starting the next
 * activity. Forward and back arrows are shown according to the selected page index. The Next
 * button is disabled whenever the adapter builds a page, and is enabled again only when an image
 * load completes while the third page is showing.
 */
package com.telmera.selfinstall.ui.placement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivityPlacementBinding
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.ui.windshield.WindshieldActivity
import com.telmera.selfinstall.util.StringResourceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PlacementActivity : AppCompatActivity(), CoroutineScope by MainScope() {

    private lateinit var camera: Camera
    private lateinit var binding: ActivityPlacementBinding
    private lateinit var viewModel: PlacementViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(PlacementViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_placement)
        binding.viewModel = viewModel

        // The cast throws if the extra is missing or of another type, so this activity must be
        // started with an intent built by newIntent.
        camera = intent?.extras?.get("INTENT_EXTRA_PLACEMENT_CAMERA") as Camera
        viewModel.camera = ObservableField(camera)

        binding.pager.adapter = ScreenSlidePagerAdapter(supportFragmentManager)
        binding.dotsIndicator.setViewPager(binding.pager)
        // The listener below fires only on page changes, not for the initial page 0, so the back
        // arrow is hidden here by hand.
        binding.viewPagerBack.visibility = View.INVISIBLE

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageSelected(position: Int) {
                // Indexes run from 0 to 2, matching getCount. Index 0 hides back, index 2 hides
                // forward, and index 1 shows both.
                when (position) {
                    0 -> {
                        binding.viewPagerForward.visibility = View.VISIBLE
                        binding.viewPagerBack.visibility = View.INVISIBLE
                    }
                    2 -> {
                        binding.viewPagerForward.visibility = View.INVISIBLE
                        binding.viewPagerBack.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.viewPagerForward.visibility = View.VISIBLE
                        binding.viewPagerBack.visibility = View.VISIBLE
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // no-op
            }

            override fun onPageScrollStateChanged(state: Int) {
                // no-op
            }
        })

        viewModel.onNavigateBack.observe(this) {
            finish()
            overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
        }

        viewModel.onNavigateForward.observe(this) {
            startActivity(WindshieldActivity.newIntent(this, camera))
        }

        viewModel.onPagerForward.observe(this) {
            binding.pager.arrowScroll(View.FOCUS_RIGHT)
        }

        viewModel.onPagerBack.observe(this) {
            binding.pager.arrowScroll(View.FOCUS_LEFT)
        }

        viewModel.onImageLoadComplete.observe(this) {
            // Image results change the Next button only on index 2, the page built as PAGE3, whose
            // makeAPICall returns true. On other pages these results are ignored.
            if (binding.pager.currentItem == 2) {
                enableNextButton()
            }
        }

        viewModel.onImageLoadFailed.observe(this) {
            if (binding.pager.currentItem == 2) {
                disableNextButton()
            }
        }

        setStepLabel(binding)
    }

    /**
     * Sets the step label based on the step count.
     *
     * @param placementBinding The binding
     */
    private fun setStepLabel(placementBinding: ActivityPlacementBinding) {
        placementBinding.scanStep.text = StringResourceProvider.getLTEStepCountLabelText(2)
    }

    override fun onDestroy() {
        // Cancels the MainScope so that any tryAgain coroutine still running stops along with the
        // activity.
        cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Every resume, including a return from WindshieldActivity, resets the walkthrough to its
        // first page.
        binding.pager.currentItem = 0
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
    }

    /**
     * On listener method used by "try again"
     *
     * @param v The view tied to this listener
     */
    fun tryAgain(v: View) {
        // Runs on the main scope, so viewModel.tryAgain is cancelled if the activity is destroyed.
        launch {
            viewModel.tryAgain()
        }
    }

    private fun enableNextButton() {
        binding.placementNextButton.isEnabled = true
    }

    private fun disableNextButton() {
        binding.placementNextButton.isEnabled = false
    }

    private inner class ScreenSlidePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            // The pager can ask for neighbouring pages as well as the visible one. Building any
            // page's fragment therefore disables Next until a later image load on index 2 enables
            // it.
            disableNextButton()

            // Pager index is 0-based while PlacementPage.position is 1-based. Index 1 maps to
            // PAGE2, whose position() is 2.
            return when (position) {
                0 -> PlacementSliderFragment.newInstance(PlacementPage.PAGE1)
                1 -> PlacementSliderFragment.newInstance(PlacementPage.PAGE2)
                else -> PlacementSliderFragment.newInstance(PlacementPage.PAGE3)
            }
        }

        override fun getCount() = 3
    }

    companion object {
        fun newIntent(context: Context, camera: Camera): Intent {
            val intent = Intent(context, PlacementActivity::class.java)
            // This key must match the one read in onCreate.
            intent.putExtra("INTENT_EXTRA_PLACEMENT_CAMERA", camera)
            return intent
        }
    }
}
