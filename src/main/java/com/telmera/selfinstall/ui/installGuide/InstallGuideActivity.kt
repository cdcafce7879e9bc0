/*
 * Shows an install guide screen that plays an LTE install video and a horizontal list of install
 * links, with navigation driven by view model events. The player belongs to the view model and is
 * moved between two player views, one for portrait and one for landscape, to match the current
 * orientation. Playback starts in onStart and stops in onStop on API levels above 23; on 23 and
 * below it starts in onResume and stops in onPause. Leaving with result code 104 sends a broadcast
 * with the camera's label and then calls finishAffinity.
 */
package com.telmera.selfinstall.ui.installGuide

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivityInstallGuideBinding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.ui.cameraIdentified.CameraIdentifiedActivity
import com.telmera.selfinstall.util.InstallLinksResourceHelper
import com.telmera.selfinstall.util.InstallLinksResourceInterface
import com.telmera.selfinstall.util.SelfInstallResultHelper
import com.telmera.selfinstall.util.SharedPreferencesUtil
import org.koin.core.component.inject

class InstallGuideActivity : AppCompatActivity(), VsiComponent {

    private lateinit var viewModel: InstallGuideViewModel
    private lateinit var binding: ActivityInstallGuideBinding
    private lateinit var adapter: InstallGuideAdapter
    private lateinit var portraitPlayerView: PlayerView
    private lateinit var landscapePlayerView: PlayerView

    /**
     * The helper is fetched while the activity is being constructed, with the activity itself as
     * its context.
     */
    private val installGuideResourceHelper: InstallLinksResourceInterface = InstallLinksResourceHelper.getInstance(this)

    lateinit var camera: Camera

    /**
     * Koin resolves this on first access, not at construction.
     */
    private val sharedPreferencesUtil: SharedPreferencesUtil by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key matches the one newIntent writes. If the extra is missing, casting null to the
        // non-null Camera type throws.
        camera = intent?.extras?.get("intent_extra_identified_camera") as Camera
        val factory = InstallGuideViewModelFactory(application)
        // ViewModelProvider returns the same view model after a configuration change, so the
        // player and its position carry over.
        viewModel = ViewModelProvider(this, factory).get(InstallGuideViewModel::class.java)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_install_guide)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // These views are cached before initView and the orientation setup run, because both need
        // them.
        portraitPlayerView = binding.videoViewPortrait
        landscapePlayerView = binding.videoViewLandscape
        initView()
        initialiseVideoPlayerViewForOrientationConfig()
    }


    /**
     * Hides the unused player view and moves the player onto the visible one. switchTargetView
     * detaches the player from the old view, so it never renders in both. For any orientation
     * other than these two, visibility stays as the layout sets it.
     */
    private fun initialiseVideoPlayerViewForOrientationConfig() {
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                portraitPlayerView.visibility = View.GONE
                binding.idPotraitViewGroup.visibility = View.GONE
                landscapePlayerView.visibility = View.VISIBLE
                PlayerView.switchTargetView(viewModel.player, landscapePlayerView, portraitPlayerView)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                portraitPlayerView.visibility = View.VISIBLE
                landscapePlayerView.visibility = View.GONE
                binding.idPotraitViewGroup.visibility = View.VISIBLE
                PlayerView.switchTargetView(viewModel.player, portraitPlayerView, landscapePlayerView)
            }
        }
    }

    private fun initView() {
        // Finishes this activity and the activities below it that share its affinity, after
        // reporting result 104.
        viewModel.onNavigateBackPressed.observe(this, {
            SelfInstallResultHelper.sendBroadcastSelfInstallResult(this, 104, camera.deviceCheckInLabel)
            finishAffinity()
        })
        viewModel.onNavigateForwardPressed.observe(this, {
            // This activity stays on the back stack beneath the next screen.
            startActivity(CameraIdentifiedActivity.newIntent(this, camera))
        })
        adapter = InstallGuideAdapter(this, viewModel)
        // Horizontal and not reversed, so the first link appears at the left.
        binding.installGuideLinksListView.layoutManager = PeekingLinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL, false
        )
        binding.installGuideLinksListView.adapter = adapter
    }

    /**
     * Sets the requested orientation to the opposite of the current one. For example, in portrait
     * it requests landscape, and the next call requests portrait. Setting requestedOrientation
     * locks the screen to that orientation until it changes again.
     */
    fun resizeVideo(v: View) {
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onStart() {
        super.onStart()
        // Attaches the player to the view for the current orientation, then starts the video from
        // the URL string resource chosen by the helper.
        if (Util.SDK_INT > 23) {
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    landscapePlayerView.player = viewModel.player
                }
                Configuration.ORIENTATION_PORTRAIT -> {
                    portraitPlayerView.player = viewModel.player
                }
            }
            // Any orientation that is not landscape also gets the portrait view, which matches the
            // else branch in onResume.
            if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) portraitPlayerView.player = viewModel.player
            viewModel.playVideo(getString(installGuideResourceHelper.getInstallLteVideoLinkUrlResource()))
        }
    }


    /**
     * Sets only the window fullscreen flag; the per-view immersive flags are set separately in
     * hideSystemUIForPlayer.
     */
    private fun hideStatusBar() {
        val window = window
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onResume() {
        super.onResume()
        // When the system reports that the status bar is showing again, meaning the fullscreen bit
        // is cleared, the immersive flags are applied again.
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility: Int ->
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                hideSystemUIForPlayer()
            }
        }
        hideStatusBar()
        // This is the API 23 and below start path, paired with the stop in onPause.
        if (Util.SDK_INT <= 23) {
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    landscapePlayerView.player = viewModel.player
                }
                else -> {
                    portraitPlayerView.player = viewModel.player
                }
            }
            viewModel.playVideo(getString(installGuideResourceHelper.getInstallLteVideoLinkUrlResource()))
        }
    }

    /**
     * Applies sticky immersive flags to the player view for the current orientation. The layout
     * flags keep content sized as if the bars were hidden, so the video does not jump when the
     * bars appear.
     */
    private fun hideSystemUIForPlayer() {
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                portraitPlayerView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        or View.SYSTEM_UI_FLAG_LOW_PROFILE
                        or View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                landscapePlayerView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        or View.SYSTEM_UI_FLAG_LOW_PROFILE
                        or View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
        }
    }

    override fun onBackPressed() {
        // In landscape, back switches to portrait instead of leaving the screen. In portrait, a
        // pro install reports 104 and closes the task's affinity stack; otherwise the default back
        // behaviour runs.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> resizeVideo(portraitPlayerView)
            else -> if (sharedPreferencesUtil.getBoolean(SharedPreferencesUtil.Key.PREF_IS_PRO_INSTALL)) {
                SelfInstallResultHelper.sendBroadcastSelfInstallResult(this, 104, camera.deviceCheckInLabel)
                finishAffinity()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // This stop pairs with the start in onStart, so each start and stop runs exactly once per
        // visibility cycle on the matching API levels.
        if (Util.SDK_INT > 23) {
            viewModel.stopPlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        // This stop pairs with the start in onResume for API 23 and below.
        if (Util.SDK_INT <= 23) {
            viewModel.stopPlayer()
        }
    }

    companion object {
        /**
         * Builds the intent that onCreate expects, storing the camera under the same extra key.
         */
        fun newIntent(context: Context, camera: Camera): Intent {
            val i = Intent(context, InstallGuideActivity::class.java)
            i.putExtra("intent_extra_identified_camera", camera)
            return i
        }
    }
}
