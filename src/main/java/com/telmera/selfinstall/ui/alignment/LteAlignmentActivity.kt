/*
 * Runs a three-page alignment walkthrough for a camera passed in as an Intent extra, with a
 * swipeable pager, dot indicator and back/forward arrows whose visibility follows the selected
 * page. The view model drives navigation: its events close the screen, open the tidy-wires step
 * with the same camera, or scroll the pager one page either way. The Next button is disabled
 * whenever the adapter builds a page, and is enabled only once an image-load event, success or
 * failure, has arrived and the last page is showing. The adapter, the page listener and the
 * observers share that state through one flag.
 */
package com.telmera.selfinstall.ui.alignment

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
import com.telmera.selfinstall.databinding.ActivityLteAlignmentBinding
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.ui.helpcentre.HelpCentreActivity
import com.telmera.selfinstall.ui.tidyWires.LteTidyWiresActivity
import com.telmera.selfinstall.util.InstallLinksResourceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * newIntent writes and onCreate reads the camera under this one key, so both must keep using it.
 */
private const val INTENT_EXTRA_ALIGNMENT_CAMERA = "INTENT_EXTRA_ALIGNMENT_CAMERA"
/**
 * Page count for the adapter; index 2, the last page, decides the arrow visibility and when Next
 * may be enabled.
 */
private const val ALIGNMENT_VIEWPAGER_NUM_PAGES = 3

class LteAlignmentActivity : AppCompatActivity(), CoroutineScope by MainScope() {

    lateinit var viewModel: AlignmentViewModel
    private lateinit var binding: ActivityLteAlignmentBinding
    lateinit var camera: Camera
    /**
     * Set to true by an image load success or failure, and reset to false when the adapter builds
     * the last page.
     */
    private var lastPageImageLoaded = false

    companion object {
        fun newIntent(context: Context, camera: Camera): Intent {
            val intent = Intent(context, LteAlignmentActivity::class.java)
            intent.putExtra(INTENT_EXTRA_ALIGNMENT_CAMERA, camera)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(AlignmentViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lte_alignment)
        binding.viewModel = viewModel

        // Expects the extra that newIntent puts in; if the extra is missing, this non-null cast
        // throws.
        camera = intent?.extras?.get(INTENT_EXTRA_ALIGNMENT_CAMERA) as Camera
        viewModel.setCamera(ObservableField(camera))

        binding.pager.adapter = this.ScreenSlidePagerAdapter(this.supportFragmentManager)
        val indicator = binding.dotsIndicator
        indicator.setViewPager(binding.pager)

        // The pager opens on page 0, so the back arrow starts hidden, just as onPageSelected does
        // for position 0.
        binding.viewPagerBack.visibility = View.INVISIBLE

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.viewPagerForward.visibility = View.VISIBLE
                        binding.viewPagerBack.visibility = View.INVISIBLE
                    }
                    (ALIGNMENT_VIEWPAGER_NUM_PAGES - 1) -> {
                        // On page 2 Next is enabled at once if the image event came while an
                        // earlier page was showing.
                        binding.viewPagerForward.visibility = View.INVISIBLE
                        binding.viewPagerBack.visibility = View.VISIBLE
                        if (lastPageImageLoaded) enableNextButton()
                    }
                    else -> {
                        binding.viewPagerForward.visibility = View.VISIBLE
                        binding.viewPagerBack.visibility = View.VISIBLE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        viewModel.getOnNavigateBack().observe(this, {
            finish()
            overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
        })

        viewModel.getOnNavigateForward().observe(
            this,
            {
                startActivity(LteTidyWiresActivity.newInstance(this, camera))
            }
        )

        viewModel.getOnPagerForward().observe(this, {
            // arrowScroll moves the pager one page in the given direction, as an arrow key would.
            binding.pager.arrowScroll(View.FOCUS_RIGHT)
        })
        viewModel.getOnPagerBack().observe(this, {
            binding.pager.arrowScroll(View.FOCUS_LEFT)
        })
        viewModel.getOnImageLoadComplete().observe(this, {
            // The Next button is enabled only once the last page's image has finished loading,
            // successfully or not; an event while an earlier page is showing is remembered and
            // applied when the last page is selected.
            lastPageImageLoaded = true
            if (binding.pager.currentItem == (ALIGNMENT_VIEWPAGER_NUM_PAGES - 1))
                enableNextButton()
        })
        viewModel.getOnImageLoadFailed().observe(this, {
            // A failed load counts the same as a completed one, so the user is not stuck on the
            // last page.
            lastPageImageLoaded = true
            if (binding.pager.currentItem == (ALIGNMENT_VIEWPAGER_NUM_PAGES - 1))
                enableNextButton()
        })
    }

    override fun onResume() {
        super.onResume()
        // Each resume, including a return from help or the tidy-wires step, puts the walkthrough
        // back on the first page.
        binding.pager.currentItem = 0
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
    }

    /**
     * The View parameter fits a layout onClick hook; viewModel.tryAgain runs in a coroutine on the
     * main-thread MainScope.
     */
    fun tryAgain(v: View) {
        launch {
            viewModel.tryAgain()
        }
    }

    fun onHelp(v: View) {
        // The helper supplies a string resource id, which getString turns into the link text for
        // the help screen.
        val linkMonitorsExternalLinkResource = InstallLinksResourceHelper.getInstance(this).alignCameraLteHelpExternalLink
        val linkMonitorsExternalLink = this.getString(linkMonitorsExternalLinkResource)
        startActivity(HelpCentreActivity.newIntent(this, linkMonitorsExternalLink))
    }

    private fun enableNextButton() {
        binding.placementNextButton.isEnabled = true
    }

    private fun disableNextButton() {
        binding.placementNextButton.isEnabled = false
    }

    private inner class ScreenSlidePagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int = ALIGNMENT_VIEWPAGER_NUM_PAGES

        override fun getItem(position: Int): Fragment {
            // FragmentStatePagerAdapter calls getItem whenever it creates a page, including
            // neighbours built ahead of time. So Next goes off on every page build, and it must
            // wait for a new image event before it comes back.
            disableNextButton()
            // With 3 pages only position 2 meets this test, so rebuilding the last page discards
            // any earlier image-loaded result.
            if (position >= ALIGNMENT_VIEWPAGER_NUM_PAGES - 1) lastPageImageLoaded = false
            return when (position) {
                0 -> AlignmentSliderFragment.newInstance(AlignmentPage.PAGE1)
                1 -> AlignmentSliderFragment.newInstance(AlignmentPage.PAGE2)
                else -> AlignmentSliderFragment.newInstance(AlignmentPage.PAGE3)
            }
        }
    }
}
