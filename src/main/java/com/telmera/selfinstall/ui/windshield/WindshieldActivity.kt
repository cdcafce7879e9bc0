/*
 * Shows a paged walkthrough of windshield preparation steps for the camera held by CameraProvider,
 * then sends the user to the next screen. onCreate has to read that camera first, because the page
 * count, the fragments and the forward route all depend on `camera`. A FOUR_G_CAMERA gets 2 pages
 * and every other type gets 3. The adapter and the arrow listener both take their page count from
 * one function, so they always agree. View-model events turn the next button on and off, scroll
 * the pager, and trigger leaving the screen.
 */
package com.telmera.selfinstall.ui.windshield

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivityWindshieldBinding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.CameraDirection
import com.telmera.selfinstall.model.CameraType
import com.telmera.selfinstall.model.ModelType
import com.telmera.selfinstall.provider.CameraProvider
import com.telmera.selfinstall.provider.VehicleProvider
import com.telmera.selfinstall.ui.alignment.LteAlignmentActivity
import com.telmera.selfinstall.ui.cameraalignment.CameraAlignmentActivity
import com.telmera.selfinstall.ui.confirmation.ConfirmationActivity
import com.telmera.selfinstall.ui.helpcentre.HelpCentreActivity
import com.telmera.selfinstall.ui.kp2Flow.beforeYouBegin.BeforeYouBeginKP2Activity
import com.telmera.selfinstall.ui.vehicleList.VehicleListActivity
import org.koin.android.ext.android.inject

class WindshieldActivity : AppCompatActivity(), VsiComponent {
    private lateinit var viewModel: WindshieldViewModel
    lateinit var binding: ActivityWindshieldBinding
    private val vehicleProvider : VehicleProvider by inject()
    private val cameraProvider : CameraProvider by inject()
    /**
     * Assigned in onCreate from cameraProvider. The cast there fails if the provider returns null
     * or a non-Camera value.
     */
    lateinit var camera: Camera

    companion object {
        /**
         * Builds a launch intent that carries the camera as an extra.
         */
        fun newIntent(context: Context, camera: Camera): Intent {
            val intent = Intent(context, WindshieldActivity::class.java)
            intent.putExtra("INTENT_EXTRA_WINDSHIELD_CAMERA", camera)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(WindshieldViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_windshield)
        binding.viewModel = viewModel

        // This must come before the pager setup below, which reads camera. A lateinit field that
        // has not been assigned throws when read.
        camera = cameraProvider.getCamera() as Camera

        binding.pager.adapter = ScreenSlidePagerAdapter(supportFragmentManager)
        binding.dotsIndicator.setViewPager(binding.pager)
        // The first page has no page before it, so the back arrow starts hidden.
        binding.viewPagerBack.visibility = View.INVISIBLE
        getViewPagerPageCountPerCameraType()

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Shows the forward arrow on every page but the last, and the back arrow on every page
            // but the first. For example, a 4G camera has 2 pages, so position 1 hides forward.
            // With 2 pages the middle branch is never reached.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.viewPagerForward.visibility = View.VISIBLE
                    binding.viewPagerBack.visibility = View.INVISIBLE
                } else if (position == getViewPagerPageCountPerCameraType() - 1) {
                    binding.viewPagerForward.visibility = View.INVISIBLE
                    binding.viewPagerBack.visibility = View.VISIBLE
                } else {
                    binding.viewPagerForward.visibility = View.VISIBLE
                    binding.viewPagerBack.visibility = View.VISIBLE
                }
            }
        })

        viewModel.onEnableControls.observe(this) {
            enableNextButton()
        }

        viewModel.onDisableControls.observe(this) {
            disableNextButton()
        }

        viewModel.onNavigateForward.observe(this) {
            onNavigateForwardClicked()
        }

        // Leaves with the same slide-out animation as onBackPressed.
        viewModel.onNavigateBack.observe(this) {
            finish()
            overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
        }

        // arrowScroll moves one page. The page change then runs onPageSelected, which updates the
        // arrows.
        viewModel.onPagerForward.observe(this) {
            binding.pager.arrowScroll(View.FOCUS_RIGHT)
        }

        viewModel.onPagerBack.observe(this) {
            binding.pager.arrowScroll(View.FOCUS_LEFT)
        }
    }

    /**
     * 4G cameras skip vehicle selection and go straight to LTE alignment.
     */
    private fun onNavigateForwardClicked() {
        when (camera.cameraType) {
            CameraType.FOUR_G_CAMERA -> startActivity(
                LteAlignmentActivity.newIntent(
                    this,
                    camera
                )
            )
            else -> selectVehicleOrContinue()
        }
    }

    /**
     * A vehicle must be selected before the later steps. Without one, the vehicle list opens with
     * the camera.
     */
    private fun selectVehicleOrContinue() {
        if (vehicleProvider.getSelectedVehicle() == null) {
            startActivity(VehicleListActivity.newIntent(this, camera))
        } else {
            navigateToNextStep()
        }
    }

    /**
     * The KP2 check comes first, so a driver-facing KP2 camera goes to the KP2 flow, not to camera
     * alignment. Confirmation receives the selected vehicle, which may be null.
     */
    private fun navigateToNextStep() {
        val isKp2Camera = ModelType.isKp2Camera(camera.cameraModelType)

        if (isKp2Camera) {
            startActivity(
                vehicleProvider.getSelectedVehicle()?.let {
                    BeforeYouBeginKP2Activity.newIntent(
                        this,
                        camera,
                        it
                    )
                }
            )

        } else if (camera.cameraDirection == CameraDirection.DRIVER_FACING) {
            startActivity(
                vehicleProvider.getSelectedVehicle()?.let {
                    CameraAlignmentActivity.newIntent(this, camera, it, null)
                }
            )

        } else {
            startActivity(
                ConfirmationActivity.newIntent(
                    this, camera, vehicleProvider.getSelectedVehicle()
                )
            )
        }
    }

    /**
     * Returns 2 for FOUR_G_CAMERA and 3 otherwise. Both getCount and onPageSelected call this, so
     * the arrows match the pages that actually exist.
     */
    private fun getViewPagerPageCountPerCameraType(): Int {
        var pages = 3
        when (camera.cameraType) {
            CameraType.FOUR_G_CAMERA -> pages = 2
            else -> pages = 3
        }
        return pages
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen resumes, the walkthrough rewinds to its first page.
        binding.pager.currentItem = 0
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
    }

    private inner class ScreenSlidePagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {


        override fun getCount(): Int {
            return getViewPagerPageCountPerCameraType()
        }

        /**
         * Each time a fragment is created, the next button is turned off. It comes back on only
         * through the view model's onEnableControls event.
         */
        override fun getItem(position: Int): Fragment {
            disableNextButton()
            return getFragmentForCameraType(camera.cameraType, position)
        }

        /**
         * For 4G cameras, positions 0 and 1 map to the LTE pages, and any other position throws.
         * getCount returns 2 for 4G, so the pager never asks for more. For other types, positions
         * 0 and 1 map to PAGE1 and PAGE2, and any other position gives PAGE3.
         */
        fun getFragmentForCameraType(
            cameraType: CameraType,
            position: Int
        ): Fragment {
            return if (cameraType == CameraType.FOUR_G_CAMERA) {
                when (position) {
                    0 -> LteWindshieldSliderFragment.newInstance(
                        WindshieldPage.PAGE_LTE_1, cameraType
                    )
                    1 -> LteWindshieldSliderFragment.newInstance(
                        WindshieldPage.PAGE_LTE_2, cameraType
                    )
                    else -> throw IllegalAccessException("Invalid screen position . this step has 2 stages only")
                }
            } else {
                when (position) {
                    0 -> WindshieldSliderFragment.newInstance(WindshieldPage.PAGE1, cameraType)
                    1 -> WindshieldSliderFragment.newInstance(WindshieldPage.PAGE2, cameraType)
                    else -> WindshieldSliderFragment.newInstance(
                        WindshieldPage.PAGE3, cameraType
                    )
                }
            }
        }
    }

    private fun enableNextButton() {
        binding.windshieldNextButton.isEnabled = true
    }

    private fun disableNextButton() {
        binding.windshieldNextButton.isEnabled = false
    }

    /**
     * The View argument is not read. The method opens the help centre with this step's help string
     * resource.
     */
    fun learnMore(v: View) {
        val text = resources.getString(R.string.external_help_link_windshield_wires_learn_more)
        startActivity(HelpCentreActivity.newIntent(this, text))
    }
}
