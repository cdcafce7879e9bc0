/*
 * Shows the introduction screen for a KP2 camera install. It reads the camera, vehicle and
 * optional vehicle info from the launching intent and binds a view model that owns a video player.
 * It attaches that player to whichever of two PlayerViews matches the current orientation. It
 * builds a bulleted instruction list and turns back, skip and forward events from the view model's
 * LiveData into navigation. Playback is started and stopped in different lifecycle callbacks
 * depending on SDK level: onStart/onStop above 23, onResume/onPause at 23 and below. The
 * companion's newIntent sends add-on cameras to the DFC variant of this screen.
 */
package com.telmera.selfinstall.ui.kp2Flow.beforeYouBegin

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.os.Bundle
import android.text.style.BulletSpan
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.View.SYSTEM_UI_FLAG_LOW_PROFILE
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivityBeforeYouBeginKp2Binding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.PreviewScreenType
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.kp2DFC.beforeYouBegin.BeforeYouBeginKp2DFCActivity
import com.telmera.selfinstall.ui.kp2DFC.cameraPreview.CameraPreviewKp2DFCActivity
import com.telmera.selfinstall.ui.kp2DFC.sidePanel.SidePanelDFCActivity
import com.telmera.selfinstall.ui.kp2Flow.ConnectToPower.ConnectToPowerActivity
import com.telmera.selfinstall.ui.kp2Flow.cameraPreview.CameraPreviewKP2Activity
import com.telmera.selfinstall.ui.util.spannableExtensions.breakLineTwice
import com.telmera.selfinstall.ui.util.spannableExtensions.clickableLink
import com.telmera.selfinstall.util.InstallLinksResourceHelper
import com.telmera.selfinstall.util.InstallLinksResourceInterface
import com.telmera.selfinstall.util.SelfInstallResultHelper
import com.telmera.selfinstall.util.SharedPreferencesUtil
import com.telmera.selfinstall.util.setTextWithLinkMovementMethod
import org.koin.core.component.inject

/**
 * This activity screen represents a space where have a introduction about Kp2 camera installation.
 */
class BeforeYouBeginKP2Activity : AppCompatActivity(), VsiComponent {

    /**
     * Injected by Koin; only the PREF_IS_PRO_INSTALL flag is read, and it decides whether leaving
     * this screen abandons the whole install or just closes the screen.
     */
    private val sharedPreferencesUtil: SharedPreferencesUtil by inject()
    /**
     * Built when the activity object is constructed, with the activity as context; it only
     * supplies the string resource ID of the install video URL, which is resolved with getString
     * each time playback starts.
     */
    private val installGuideResourceHelper: InstallLinksResourceInterface =
        InstallLinksResourceHelper.getInstance(this)

    /**
     * Scoped to this activity by ViewModelProvider, so the same view model and its player survive
     * recreation on rotation; that is why the player is moved between views rather than rebuilt.
     */
    private lateinit var viewModel: BeforeYouBeginKP2ViewModel
    lateinit var binding: ActivityBeforeYouBeginKp2Binding
    lateinit var camera: Camera
    lateinit var vehicle: Vehicle
    /**
     * Nullable because the extra is optional; a null value blocks the add-on skip path, which
     * needs it.
     */
    private var vehicleInfo: VehicleInfo? = null
    /**
     * Both views exist in the layout at once; only the one for the current orientation is visible
     * and holds the player.
     */
    private lateinit var portraitPlayerView: PlayerView
    private lateinit var landscapePlayerView: PlayerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Callers must supply non-null camera and vehicle extras; a missing one makes the non-null
        // cast throw here.
        camera = intent?.extras?.get("INTENT_EXTRA_CONFIRMATION_CAMERA") as Camera
        vehicle = intent?.extras?.get("INTENT_EXTRA_CONFIRMATION_VEHICLE") as Vehicle
        // The nullable cast lets this extra be absent without failing.
        vehicleInfo = intent?.extras?.get("INTENT_EXTRA_VEHICLE_INFO") as VehicleInfo?

        val viewModelFactory = BeforeYouBeginKP2ViewModelFactory(application)
        viewModel =
            ViewModelProvider(
                this,
                viewModelFactory,
            ).get(BeforeYouBeginKP2ViewModel::class.java)
        // Assigning viewModel and lifecycleOwner lets layout bindings reach the view model and
        // observe its LiveData.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_before_you_begin_kp2)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        portraitPlayerView = binding.videoViewPortrait
        landscapePlayerView = binding.videoViewLandscape

        // Observers are registered before the player is attached, so events can navigate as soon
        // as the screen starts.
        initView()

        initialiseVideoPlayerViewForOrientationConfig()
    }

    /**
     * Routes the shared player to the view for the current orientation. For example, after
     * rotation to landscape, the landscape view is shown, the portrait view and its view group are
     * hidden, and switchTargetView moves the player off the portrait view onto the landscape one.
     * An undefined orientation leaves the layout's default visibilities unchanged.
     */
    private fun initialiseVideoPlayerViewForOrientationConfig() {
        when (this.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                portraitPlayerView.visibility = View.VISIBLE
                landscapePlayerView.visibility = View.GONE
                // The portrait view group is hidden together with the portrait player in
                // landscape, so only the video remains on screen.
                binding.idPotraitViewGroup.visibility = View.VISIBLE
                PlayerView.switchTargetView(viewModel.player, portraitPlayerView, landscapePlayerView)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                portraitPlayerView.visibility = View.GONE
                binding.idPotraitViewGroup.visibility = View.GONE
                landscapePlayerView.visibility = View.VISIBLE
                PlayerView.switchTargetView(viewModel.player, landscapePlayerView, portraitPlayerView)
            }
            else -> { // other configuration changes
            }
        }
    }

    private fun initView() {
        // A pro install abandons the entire flow through a broadcast and finishAffinity; otherwise
        // only this screen closes.
        viewModel.onNavigateBackPressed.observe(this) {
            if (sharedPreferencesUtil.getBoolean(SharedPreferencesUtil.Key.PREF_IS_PRO_INSTALL)) {
                abandonInstallationAndClose()
            } else {
                this.finish()
            }
        }
        // Skip goes straight to camera preview tagged PRO_INSTALL, while forward tags
        // SELF_INSTALL. Add-on cameras use the DFC preview, which takes a non-null vehicle info,
        // so a null vehicleInfo produces a null intent.
        viewModel.onNavigateSkipPressed.observe(this) {
            val intent: Intent? = if (camera.isKp2AddonCamera) {
                vehicleInfo?.let {
                    CameraPreviewKp2DFCActivity.newIntent(
                        this,
                        camera.kp2CameraDirection,
                        camera,
                        vehicle,
                        it,
                        InstallerType.PRO_INSTALL,
                        PreviewScreenType.DEFAULT,
                    )
                }
            } else {
                // The non-add-on preview accepts vehicleInfo as it is, null included.
                CameraPreviewKP2Activity.newIntent(
                    this,
                    camera.kp2CameraDirection,
                    camera,
                    vehicle,
                    vehicleInfo,
                    InstallerType.PRO_INSTALL,
                    PreviewScreenType.DEFAULT,
                )
            }
            // A null intent starts nothing, so the skip event is silently ignored in that case.
            intent?.let { startActivity(it) }
        }
        // Forward goes to the side panel screen for add-on cameras and to the connect-to-power
        // step otherwise.
        viewModel.onNavigateForwardPressed.observe(this) {
            if (camera.isKp2AddonCamera) {
                startActivity(
                    SidePanelDFCActivity.newIntent(
                        this,
                        InstallerType.SELF_INSTALL,
                        camera,
                        vehicle,
                        vehicleInfo,
                    ),
                )
            } else {
                startActivity(
                    ConnectToPowerActivity.newIntent(
                        this,
                        InstallerType.SELF_INSTALL,
                        camera,
                        vehicle,
                        vehicleInfo,
                    ),
                )
            }
        }
        // Runs after the observers and needs the camera field set in onCreate, because the bullet
        // list depends on isKp2AddonCamera.
        setTextContent()
    }

    /**
     * Requests the orientation opposite to the current one. Because a fixed value is requested,
     * the screen stays locked there and no longer follows sensor rotation while this activity is
     * open. An undefined orientation requests nothing.
     */
    fun resizeVideo(v: View) {
        when (this.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    @SuppressLint("InlinedApi")
    private fun hideStatusBar() {
        // Passing the same value as flags and mask turns FLAG_FULLSCREEN on and leaves every other
        // window flag untouched.
        val flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
        window.setFlags(flags, flags)
    }

    private fun setTextContent() {
        val descriptionTextView1 = binding.descriptionTextView1
        val context: Context = this
        descriptionTextView1.setTextWithLinkMovementMethod(
            buildSpannedString {
                // The bullet gap comes from a dimension resource truncated to whole pixels, with
                // the bullet drawn in the black colour resource; the same span settings are
                // repeated for every bullet.
                inSpans(
                    BulletSpan(
                        context.resources.getDimension(com.telmera.selfinstall.R.dimen.bullet_point_margin_start).toInt(),
                        ContextCompat.getColor(context, com.telmera.selfinstall.R.color.black),
                    ),
                ) {
                    // The link bullet takes both the link and its display text from string
                    // resources.
                    clickableLink(
                        this@BeforeYouBeginKP2Activity,
                        getString(com.telmera.selfinstall.R.string.before_you_begin_link),
                        getString(com.telmera.selfinstall.R.string.before_you_begin_link_text),
                    )
                }
                // Add-on cameras get a shorter list with their own second line
                if (camera.isKp2AddonCamera) {
                    breakLineTwice()
                    inSpans(
                        BulletSpan(
                            context.resources.getDimension(com.telmera.selfinstall.R.dimen.bullet_point_margin_start).toInt(),
                            ContextCompat.getColor(context, com.telmera.selfinstall.R.color.black),
                        ),
                    ) {
                        append(getString(com.telmera.selfinstall.R.string.before_you_begin_kp2_dfc_line_2))
                    }
                    breakLineTwice()
                    inSpans(
                        BulletSpan(
                            context.resources.getDimension(com.telmera.selfinstall.R.dimen.bullet_point_margin_start).toInt(),
                            ContextCompat.getColor(context, com.telmera.selfinstall.R.color.black),
                        ),
                    ) {
                        append(getString(com.telmera.selfinstall.R.string.before_you_begin_description_line_3))
                    }
                } else {
                    breakLineTwice()
                    inSpans(
                        BulletSpan(
                            context.resources.getDimension(com.telmera.selfinstall.R.dimen.bullet_point_margin_start).toInt(),
                            ContextCompat.getColor(context, com.telmera.selfinstall.R.color.black),
                        ),
                    ) {
                        append(getString(com.telmera.selfinstall.R.string.before_you_begin_description_line_1))
                    }
                    breakLineTwice()
                    inSpans(
                        BulletSpan(
                            context.resources.getDimension(com.telmera.selfinstall.R.dimen.bullet_point_margin_start).toInt(),
                            ContextCompat.getColor(context, com.telmera.selfinstall.R.color.black),
                        ),
                    ) {
                        append(getString(com.telmera.selfinstall.R.string.before_you_begin_description_line_2))
                    }
                    breakLineTwice()
                    inSpans(
                        BulletSpan(
                            context.resources.getDimension(com.telmera.selfinstall.R.dimen.bullet_point_margin_start).toInt(),
                            ContextCompat.getColor(context, com.telmera.selfinstall.R.color.black),
                        ),
                    ) {
                        append(getString(com.telmera.selfinstall.R.string.before_you_begin_description_line_3))
                    }
                    breakLineTwice()
                    inSpans(
                        BulletSpan(
                            context.resources.getDimension(com.telmera.selfinstall.R.dimen.bullet_point_margin_start).toInt(),
                            ContextCompat.getColor(context, com.telmera.selfinstall.R.color.black),
                        ),
                    ) {
                        append(getString(com.telmera.selfinstall.R.string.before_you_begin_description_line_4))
                    }
                }
            },
        )
    }

    /**
     * Above SDK 23, playback is attached and started here and stopped in onStop. In the
     * portrait/landscape choice, an undefined orientation attaches no view, although playVideo
     * still runs. On an SDK 30 device, for instance, this branch runs and the SDK check in
     * onResume skips its copy.
     */
    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > 23) {
            when (this.resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    portraitPlayerView.player = viewModel.player
                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                    landscapePlayerView.player = viewModel.player
                }
            }
            // The URL is read from resources on every start, so playback restarts from the view
            // model each time the activity becomes visible.
            viewModel.playVideo(
                getString(installGuideResourceHelper.getInstallKp2VideoLinkUrlResource()),
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener re-applies immersive mode whenever the fullscreen bit is cleared, for
        // example when the user reveals the bars. Infix and binds tighter than ==, so the mask is
        // applied before the comparison.
        this.window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
                hideSystemUIForPlayer()
            }
        }

        // Runs on every resume, so fullscreen is restored after returning from another screen.
        hideStatusBar()
        // At SDK 23 and below, attach and play happen here, paired with stopPlayer in onPause.
        // Unlike onStart, any orientation other than landscape falls back to the portrait view.
        if (Util.SDK_INT <= 23) {
            when (this.resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    landscapePlayerView.player = viewModel.player
                }
                else -> {
                    portraitPlayerView.player = viewModel.player
                }
            }
            viewModel.playVideo(
                getString(installGuideResourceHelper.getInstallKp2VideoLinkUrlResource()),
            )
        }
    }

    /**
     * Method to hide system UI to watch video in full screen
     */
    private fun hideSystemUIForPlayer() {
        // The flags go only on the view for the current orientation. Sticky immersive mode lets
        // swiped-in bars hide again on their own.
        when (this.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                portraitPlayerView.systemUiVisibility = (
                    SYSTEM_UI_FLAG_LOW_PROFILE
                        or SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or SYSTEM_UI_FLAG_FULLSCREEN
                        or SYSTEM_UI_FLAG_IMMERSIVE
                        or SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                landscapePlayerView.systemUiVisibility = (
                    SYSTEM_UI_FLAG_LOW_PROFILE
                        or SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or SYSTEM_UI_FLAG_FULLSCREEN
                        or SYSTEM_UI_FLAG_IMMERSIVE
                        or SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
            }
        }
    }

    /**
     * In landscape, back rotates the screen to portrait instead of leaving. In portrait or an
     * undefined orientation, it follows the same pro-install rule as the navigate-back event.
     */
    override fun onBackPressed() {
        when (this.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> resizeVideo(portraitPlayerView)
            else -> {
                if (sharedPreferencesUtil.getBoolean(SharedPreferencesUtil.Key.PREF_IS_PRO_INSTALL)) {
                    abandonInstallationAndClose()
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * Broadcasts an install result with code 104 and the camera's check-in label. finishAffinity
     * then closes this activity and those below it with the same affinity in the task, so the user
     * cannot return into the flow.
     */
    private fun abandonInstallationAndClose() {
        SelfInstallResultHelper.sendBroadcastSelfInstallResult(
            this,
            104,
            camera.deviceCheckInLabel,
        )
        finishAffinity()
    }

    override fun onStop() {
        super.onStop()
        // Paired with the SDK check in onStart, so each started player is stopped exactly once per
        // visible period.
        if (Util.SDK_INT > 23) viewModel.stopPlayer()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the SDK check in onResume for SDK 23 and below.
        if (Util.SDK_INT <= 23) viewModel.stopPlayer()
    }

    companion object {
        /**
         * Picks the target class from the camera: add-on cameras go to the DFC before-you-begin
         * screen. The add-on branches inside this class therefore run only when it is launched
         * with an intent not built here.
         */
        fun newIntent(
            context: Context,
            camera: Camera,
            vehicle: Vehicle?,
            vehicleInfo: VehicleInfo? = null,
        ): Intent {
            val intent = Intent()
            if (camera.isKp2AddonCamera) {
                intent.setClass(context, BeforeYouBeginKp2DFCActivity::class.java)
            } else {
                intent.setClass(context, BeforeYouBeginKP2Activity::class.java)
            }
            intent.putExtra("INTENT_EXTRA_CONFIRMATION_CAMERA", camera)
            // vehicle may be null here, but onCreate casts it to a non-null Vehicle, so a null
            // vehicle makes the non-null cast there throw.
            intent.putExtra("INTENT_EXTRA_CONFIRMATION_VEHICLE", vehicle)
            intent.putExtra("INTENT_EXTRA_VEHICLE_INFO", vehicleInfo)
            return intent
        }
    }
}
