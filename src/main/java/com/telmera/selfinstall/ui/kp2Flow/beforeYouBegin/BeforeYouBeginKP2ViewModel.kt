/*
 * Backs a pre-install screen with three one-shot navigation events, a video player for guide
 * clips, and eight install guides. The constructor does everything in a fixed order: it fetches
 * the links helper, creates the player from the saved playback fields, then builds the guides from
 * the helper's links. playVideo loads a URL into that player. stopPlayer saves position, item
 * index and play flag before stopping, and onCleared saves them again before releasing the player
 * for good.
 */
package com.telmera.selfinstall.ui.kp2Flow.beforeYouBegin

import android.app.Application
import android.net.Uri

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.telmera.selfinstall.R
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.InstallGuide
import com.telmera.selfinstall.ui.lifecycle.SingleLiveEvent
import com.telmera.selfinstall.util.InstallLinksResourceHelper
import com.telmera.selfinstall.util.InstallLinksResourceInterface

class BeforeYouBeginKP2ViewModel(application: Application) :
    AndroidViewModel(application),
    VsiComponent {

    /**
     * Each action has its own event, emitted by call() and exposed below only as read-only
     * LiveData.
     */
    private val navigateBackEvent = SingleLiveEvent<Any>()
    private val navigateSkipEvent = SingleLiveEvent<Any>()
    private val navigateForwardEvent = SingleLiveEvent<Any>()

    /**
     * Assigned during init, so it is usable as soon as the ViewModel exists, but not after
     * onCleared has released it.
     */
    lateinit var player: ExoPlayer
    /**
     * These three values start at position 0, item 0 and auto-play; stopPlayer and releasePlayer
     * overwrite them, and initializePlayer reads them.
     */
    private var playbackPosition = 0L
    private var currentWindow = 0
    private var playWhenReady = true

    private var installGuideResourceHelper: InstallLinksResourceInterface
    private var installGuides: MutableList<InstallGuide> = mutableListOf()

    init {
        // This must come before the guide list, because every guide link below is read from this
        // helper.
        installGuideResourceHelper = InstallLinksResourceHelper.getInstance(getApplication())
        this.initializePlayer()

        // Guides get ids "1" to "8" in insertion order. Some links are string properties of the
        // helper, while others are resource IDs resolved through application.getString, as in
        // guides 4, 6 and 7.
        installGuides.add(
            InstallGuide(
                id = "1",
                title = R.string.install_guide_connect_cables_title,
                description = R.string.install_guide_connect_cables_subtitle,
                duration = "5 mins",
                link = installGuideResourceHelper.connectTheCameraCablesUrl
            )
        )
        installGuides.add(
            InstallGuide(
                id = "2",
                title = R.string.install_guide_connect_to_power_title,
                description = R.string.install_guide_connect_to_power_subtitle,
                duration = "5 mins",
                link = installGuideResourceHelper.installGuideConnectToPowerExternalUrl
            )
        )
        installGuides.add(
            InstallGuide(
                id = "3",
                title = R.string.install_guide_switch_camera_on_title,
                description = R.string.install_guide_switch_camera_on_subtitle,
                duration = "1 min",
                link = installGuideResourceHelper.installGuideSwitchCameraOnExternalLinkUrl
            )
        )
        installGuides.add(
            InstallGuide(
                id = "4",
                title = R.string.install_guide_choose_placement_title,
                description = R.string.install_guide_choose_placement_subtitle,
                duration = "1 min",
                link = application.getString(installGuideResourceHelper.cameraPlacementLteHelpExternalLink)
            )
        )
        installGuides.add(
            InstallGuide(
                id = "5",
                title = R.string.install_guide_stick_to_wind_shield_title,
                description = R.string.install_guide_stick_to_wind_shield_subtitle,
                duration = "2 mins",
                link = installGuideResourceHelper.installGuideStickToWindShieldExternalLinkUrl
            )
        )
        installGuides.add(
            InstallGuide(
                id = "6",
                title = R.string.install_guide_align_the_camera_title,
                description = R.string.install_guide_align_the_camera_subtitle,
                duration = "2 mins",
                link = application.getString(installGuideResourceHelper.installGuideAlignTheCameraExternalLink)
            )
        )
        installGuides.add(
            InstallGuide(
                id = "7",
                title = R.string.install_guide_tidy_away_the_cables_title,
                description = R.string.install_guide_tidy_away_the_cables_subtitle,
                duration = "2 mins",
                link = application.getString(installGuideResourceHelper.tidyAwayWiresLteHelpExternalLink)
            )
        )
        installGuides.add(
            InstallGuide(
                id = "8",
                title = R.string.install_guide_pair_with_a_vehicle_title,
                description = R.string.install_guide_pair_with_a_vehicle_subtitle,
                duration = "5 mins",
                link = installGuideResourceHelper.installGuidePairWithAVehicleExternalLinkUrl
            )
        )
    }

    val onNavigateBackPressed: LiveData<Any>
        get() = navigateBackEvent

    val onNavigateSkipPressed: LiveData<Any>
        get() = navigateSkipEvent

    val onNavigateForwardPressed: LiveData<Any>
        get() = navigateForwardEvent

    fun navigateBack() {
        navigateBackEvent.call()
    }

    fun navigateSkip() {
        navigateSkipEvent.call()
    }

    fun navigateForward() {
        navigateForwardEvent.call()
    }

    /**
     * With resetPosition false, the player keeps its current position instead of jumping to the
     * new source's default position. prepare() starts loading, and playback begins on its own only
     * if playWhenReady is true.
     */
    fun playVideo(url: String) {
        val videoUri = Uri.parse(url)

        val mediaSource = buildMediaSource(videoUri)

        player.setMediaSource(mediaSource, false)
        player.prepare()
    }

    /**
     * stop(), unlike release(), leaves the player reusable, so a later playVideo can load a new
     * source into it.
     */
    fun stopPlayer() {
        playbackPosition = player.currentPosition
        currentWindow = player.currentMediaItemIndex
        playWhenReady = player.playWhenReady
        player.stop()
    }

    /**
     * Only onCleared calls this; afterwards the player must not be used again.
     */
    private fun releasePlayer() {
        playbackPosition = player.currentPosition
        currentWindow = player.currentMediaItemIndex
        playWhenReady = player.playWhenReady
        player.release()
    }

    /**
     * DefaultDataSource handles local schemes itself and passes http and https to the HTTP
     * factory. That factory sends a user agent built from the app context and "selfInstallApp".
     */
    private fun buildMediaSource(uri: Uri): ProgressiveMediaSource {
        val mediaItem = MediaItem.fromUri(uri)
        return ProgressiveMediaSource.Factory(
            DefaultDataSource.Factory(
                getApplication(),
                DefaultHttpDataSource.Factory().setUserAgent(
                    Util.getUserAgent(getApplication(), "selfInstallApp")
                )
            )
        ).createMediaSource(mediaItem)
    }

    /**
     * seekTo(index, position) uses the saved fields; at construction these are still their
     * defaults, so playback starts at item 0, position 0.
     */
    private fun initializePlayer() {
        player = ExoPlayer.Builder(getApplication()).build()
        player.playWhenReady = playWhenReady
        player.seekTo(currentWindow, playbackPosition)
    }

    /**
     * The player is released before super.onCleared so its decoders and network resources do not
     * outlive the ViewModel.
     */
    override fun onCleared() {
        releasePlayer()
        super.onCleared()
    }
}
