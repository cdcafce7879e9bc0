/*
 * Holds the state behind the install guide screen: a fixed list of eight guides built at
 * construction, two navigation events for the view to observe, and one ExoPlayer that lives as
 * long as the view model. The player is built in init before the list is filled. playVideo loads
 * progressive media from a URL into it, and stopPlayer stops it after saving its position, item
 * index and play-when-ready flag. onCleared releases it. The saved fields are read only in
 * initializePlayer, when the player is built.
 */
package com.telmera.selfinstall.ui.installGuide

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

/**
 * ViewModel for the installGuide experience.
 */
class InstallGuideViewModel(application: Application) :
    AndroidViewModel(application),
    VsiComponent {

    /**
     * These back onNavigateBackPressed and onNavigateForwardPressed, which expose them as
     * read-only LiveData. navigateBack and navigateForward fire them through call(), and the Any
     * payload carries nothing.
     */
    private val navigateBackEvent = SingleLiveEvent<Any>()
    private val navigateForwardEvent = SingleLiveEvent<Any>()
    /**
     * Playback state is written by stopPlayer and releasePlayer and read by initializePlayer. The
     * defaults are: start playing, first item, position 0.
     */
    private var playWhenReady = true
    private var currentWindow = 0
    private var playbackPosition: Long = 0
    /**
     * This is declared above the init block, so it is already set when init reads the guide URLs.
     * Kotlin runs property initializers and init blocks in source order.
     */
    private val installGuideResourceHelper: InstallLinksResourceInterface =
        InstallLinksResourceHelper.getInstance(getApplication<Application>())

    /**
     * The order of the adds below sets the order of the list, with ids running from "1" to "8".
     */
    var installGuides: MutableList<InstallGuide> = mutableListOf()

    init {
        // This runs first in init. It reads playWhenReady, currentWindow and playbackPosition,
        // which already hold their defaults because they are declared above this block.
        initializePlayer()
        val videoLink = installGuideResourceHelper.getConnectTheCameraCablesUrl()
        installGuides.add(
            InstallGuide(
                "1",
                R.string.install_guide_connect_cables_title,
                R.string.install_guide_connect_cables_subtitle,
                "5 mins",
                videoLink
            )
        )
        installGuides.add(
            InstallGuide(
                "2",
                R.string.install_guide_connect_to_power_title,
                R.string.install_guide_connect_to_power_subtitle,
                "5 mins",
                installGuideResourceHelper.getInstallGuideConnectToPowerExternalUrl()
            )
        )
        installGuides.add(
            InstallGuide(
                "3",
                R.string.install_guide_switch_camera_on_title,
                R.string.install_guide_switch_camera_on_subtitle,
                "1 min",
                installGuideResourceHelper.getInstallGuideSwitchCameraOnExternalLinkUrl()
            )
        )
        // For this entry the helper returns a string resource id, not a URL, so
        // application.getString resolves it. Entries "6" and "7" work the same way.
        installGuides.add(
            InstallGuide(
                "4",
                R.string.install_guide_choose_placement_title,
                R.string.install_guide_choose_placement_subtitle,
                "1 min",
                application.getString(
                    installGuideResourceHelper.getCameraPlacementLteHelpExternalLink()
                )
            )
        )
        installGuides.add(
            InstallGuide(
                "5",
                R.string.install_guide_stick_to_wind_shield_title,
                R.string.install_guide_stick_to_wind_shield_subtitle,
                "2 mins",
                installGuideResourceHelper.getInstallGuideStickToWindShieldExternalLinkUrl()
            )
        )
        installGuides.add(
            InstallGuide(
                "6",
                R.string.install_guide_align_the_camera_title,
                R.string.install_guide_align_the_camera_subtitle,
                "2 mins",
                application.getString(
                    installGuideResourceHelper.getInstallGuideAlignTheCameraExternalLink()
                )
            )
        )
        installGuides.add(
            InstallGuide(
                "7",
                R.string.install_guide_tidy_away_the_cables_title,
                R.string.install_guide_tidy_away_the_cables_subtitle,
                "2 mins",
                application.getString(
                    installGuideResourceHelper.getTidyAwayWiresLteHelpExternalLink()
                )
            )
        )
        installGuides.add(
            InstallGuide(
                "8",
                R.string.install_guide_pair_with_a_vehicle_title,
                R.string.install_guide_pair_with_a_vehicle_subtitle,
                "5 mins",
                installGuideResourceHelper.getInstallGuidePairWithAVehicleExternalLinkUrl()
            )
        )
    }

    /**
     * A [LiveData] object to be observed by the View to find out when the View should navigate
     * back to the previous screen.
     */
    val onNavigateBackPressed: LiveData<Any>
        get() = navigateBackEvent

    /**
     * A [LiveData] object to be observed by the View to find out when the View should navigate
     * forward to the next screen.
     */
    val onNavigateForwardPressed: LiveData<Any>
        get() = navigateForwardEvent

    /**
     * This is assigned by initializePlayer during init, so it is set before any other member can
     * use it.
     */
    lateinit var player: ExoPlayer

    fun navigateBack() {
        navigateBackEvent.call()
    }

    fun navigateForward() {
        navigateForwardEvent.call()
    }

    /**
     * Loads the video at [url] into the player and prepares it.
     */
    fun playVideo(url: String) {
        val uri = Uri.parse(url)
        val mediaSource = buildMediaSource(uri)
        // Passing false for resetPosition keeps the player's current position instead of jumping
        // to the start of the new item. prepare then begins loading, and playback starts once the
        // media is ready if playWhenReady is true.
        player.setMediaSource(mediaSource, false)
        player.prepare()
    }

    /**
     * Saves the playback state and stops the player.
     */
    fun stopPlayer() {
        // Position, item index and the play flag are captured before stop. Unlike release, stop
        // leaves the player usable, so a later playVideo can prepare it again.
        playbackPosition = player.currentPosition
        currentWindow = player.currentMediaItemIndex
        playWhenReady = player.playWhenReady
        player.stop()
    }

    /**
     * Saves the playback state and releases the player.
     */
    private fun releasePlayer() {
        // This captures the same state as stopPlayer, but release frees the player for good. It is
        // called only from onCleared, and the player must not be used afterwards.
        playbackPosition = player.currentPosition
        currentWindow = player.currentMediaItemIndex
        playWhenReady = player.playWhenReady
        player.release()
    }

    /**
     * Build the ExoPlayer MediaSource.
     */
    private fun buildMediaSource(uri: Uri): ProgressiveMediaSource {
        val mediaItem = MediaItem.fromUri(uri)
        // The default data source reads local, asset and content URIs itself. It hands network
        // URIs to the HTTP factory, which sends a user agent built from the app context and
        // "selfInstallApp".
        val dataSourceFactory =
            DefaultDataSource.Factory(
                getApplication(),
                DefaultHttpDataSource.Factory().setUserAgent(
                    Util.getUserAgent(
                        getApplication(),
                        "selfInstallApp"
                    )
                )
            )
        // A progressive source plays a single media file, such as MP4. It does not play adaptive
        // streams such as HLS or DASH.
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    }

    private fun initializePlayer() {
        player = ExoPlayer
            .Builder(getApplication())
            .build()
            .apply {
                // The qualified this is needed because inside apply, playWhenReady alone would
                // resolve to the player's own property, not the saved field.
                setPlayWhenReady(this@InstallGuideViewModel.playWhenReady)
                // With the defaults, this seeks to item 0 at 0 ms.
                seekTo(currentWindow, playbackPosition)
            }
    }

    override fun onCleared() {
        // The player is released before super.onCleared, so its resources are freed when the view
        // model is discarded.
        releasePlayer()
        super.onCleared()
    }
}
