/*
 * Runs the before-you-begin screen. At construction it reads the camera from the saved navigation
 * route, picks one of two video URLs, loads that video into the given player and builds the
 * initial layout state. onEvent handles user events: on start it prepares playback and logs a
 * screen view, and it turns back, skip, next and link clicks into side effects pushed onto a queue
 * for the screen to consume. Declaration order matters because args is read by both getVideoUrl
 * and getInitialState while the object is being built. The player is released when the ViewModel
 * is cleared.
 */
package com.telmera.selfinstall.ui.kp2.beforeBegin

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.navigation.toRoute

import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.model.CameraDirection
import com.telmera.selfinstall.domain.model.isRfcChannel
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.cp2.installGuide.components.PlayerWrapper
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.util.RegionInfo

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class Kp2BeforeBeginViewModel(
    private val regionInfo: RegionInfo,
    private val analytics: VzcSelfInstallAnalytics,
    private val entryPointProvider: EntryPointProvider,
    player: Player,
    rfcVideoUrl: String,
    dfcVideoUrl: String,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * This must stay above videoUrl and _state, because their initializers read args through
     * getVideoUrl and getInitialState.
     */
    private val args: Route.Kp2BeforeBeginRoute = savedStateHandle.toRoute<Route.Kp2BeforeBeginRoute>(Argument.argCamera)

    private val videoUrl = getVideoUrl(rfcVideoUrl, dfcVideoUrl)
    /**
     * apply sets the media item on the given player and returns that same instance, so the wrapper
     * holds a loaded but not yet prepared player.
     */
    private val playerWrapper = PlayerWrapper(videoUrl, player.apply {
        setMediaItem(MediaItem.fromUri(videoUrl))
    })

    /**
     * getInitialState reads playerWrapper, so this property must stay declared below it.
     */
    private val _state = MutableStateFlow(getInitialState())
    val state: StateFlow<Kp2BeforeBeginUiState> = _state

    private val _sideEffectQueue = mutableSideEffectQueue<Kp2BeforeBeginSideEffect>()
    val sideEffectQueue: SideEffectQueue<Kp2BeforeBeginSideEffect> = _sideEffectQueue

    fun onEvent(event: Kp2BeforeBeginEvent) {
        when (event) {
            Kp2BeforeBeginEvent.OnStart -> {
                // getInitialState already set playWhenReady to true, so playback starts on its own
                // once preparation finishes.
                playerWrapper.exoPlayer.prepare()
                analytics.trackEvent(
                    VZCSelfInstallEventsImp.ScreenView.BeforeYouBegin()
                )
            }

            Kp2BeforeBeginEvent.OnNavigationBack -> _sideEffectQueue.push(
                Kp2BeforeBeginSideEffect.NavigateBack
            )

            // Skip and Next share onNext. They differ only in the analytics action and the
            // skipIntro flag passed to the guide route.
            Kp2BeforeBeginEvent.OnSkip -> onNext(skipIntro = true)

            Kp2BeforeBeginEvent.OnNext -> onNext(skipIntro = false)

            is Kp2BeforeBeginEvent.OnBulletClick -> pushRoute(
                Route.WebViewRoute(event.url)
            )
        }
    }

    private fun onNext(skipIntro: Boolean) {
        val exoPlayer = playerWrapper.exoPlayer
        // Pausing stops the video before the screen navigates to the guide.
        if (exoPlayer.isPlaying) {
            exoPlayer.pause()
        }
        if (skipIntro) {
            analytics.trackEvent(
                VZCSelfInstallEventsImp.TrackAction.SkipInstructionsAction
            )
        } else {
            analytics.trackEvent(
                VZCSelfInstallEventsImp.TrackAction.StartInstructionsAction
            )
        }
        // If the cached vehicle is null, requireNotNull throws IllegalArgumentException and no
        // route is pushed. vehicleInfo may be null.
        pushRoute(
            Route.Kp2InstallGuideRoute(
                skipIntro,
                args.camera,
                vehicle = requireNotNull(entryPointProvider.cache.vehicle),
                vehicleInfo = entryPointProvider.cache.vehicleInfo
            )
        )
    }

    private fun getInitialState(): Kp2BeforeBeginUiState {
        playerWrapper.exoPlayer.playWhenReady = true
        // Unknown falls through to the road-facing layout. The driver-facing branch skips the
        // region lookup entirely.
        return when (args.camera.cameraDirection) {
            CameraDirection.DualCamera -> {
                Kp2BeforeBeginUiState.DualFacing(
                    playerWrapper = playerWrapper,
                    isFahrenheit = regionInfo.isFahrenheit()
                )
            }

            CameraDirection.DriverFacingCamera -> {
                Kp2BeforeBeginUiState.DriverFacing(
                    playerWrapper = playerWrapper
                )
            }

            CameraDirection.RoadFacingCamera,
            CameraDirection.Unknown -> {
                Kp2BeforeBeginUiState.RoadFacing(
                    playerWrapper = playerWrapper,
                    isFahrenheit = regionInfo.isFahrenheit()
                )
            }
        }
    }

    private fun getVideoUrl(rfcVideoUrl: String, dfcVideoUrl: String): String {
        // When isRfcChannel is true the rfcVideoUrl is chosen. In every other case dfcVideoUrl is
        // used.
        return if (args.camera.isRfcChannel()) {
            rfcVideoUrl
        } else {
            dfcVideoUrl
        }
    }

    override fun onCleared() {
        super.onCleared()
        // After release the player must not be used again, so nothing in this ViewModel may touch
        // it past this point.
        playerWrapper.exoPlayer.release()
    }

    private fun pushRoute(route: Route) {
        // Navigation is only queued here as a NavigateTo side effect. The screen collecting the
        // queue performs it.
        _sideEffectQueue.push(Kp2BeforeBeginSideEffect.NavigateTo(route))
    }
}
