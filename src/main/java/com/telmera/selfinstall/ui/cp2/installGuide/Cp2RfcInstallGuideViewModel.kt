/*
 * Drives the CP2 installation guide screen. It loads the video URL into the given player and picks
 * default or reveal step links, based on whether the entry contract is a pro install. It exposes a
 * one-time UI state and a queue of navigation side effects. Screen events prepare the player,
 * pause it before moving on, or push routes, and the player is released when the view model is
 * cleared.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.lifecycle.ViewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.cp2.installGuide.components.PlayerWrapper
import com.telmera.selfinstall.ui.util.MutableSideEffectQueue
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class Cp2RfcInstallGuideViewModel(
    entryPointProvider: EntryPointProvider,
    player: Player,
    videoUrl: String
) : ViewModel() {

    private val playerWrapper: PlayerWrapper
    private val linksResource: Cp2RfcInstallationLinksResource

    init {
        player.setMediaItem(MediaItem.fromUri(videoUrl))
        playerWrapper = PlayerWrapper(videoUrl, player)

        // Pro installs get the reveal links and every other contract gets the default set; both
        // implement one interface, so only the step URLs differ.
        linksResource = if (entryPointProvider.contract.isProInstall) {
            Cp2RfcInstallationLinksRevealImp()
        } else {
            Cp2RfcInstallationLinksImp()
        }
    }

    /**
     * Keep this below the init block: Kotlin runs initializers in declaration order, so
     * getInitialState needs playerWrapper and linksResource to be assigned already.
     */
    private val _state = MutableStateFlow(getInitialState())
    val state: StateFlow<Cp2RfcInstallGuideUiState> = _state

    private val _sideEffectQueue: MutableSideEffectQueue<Cp2RfcInstallGuideSideEffect> =
        mutableSideEffectQueue<Cp2RfcInstallGuideSideEffect>()
    val sideEffectQueue: SideEffectQueue<Cp2RfcInstallGuideSideEffect> = _sideEffectQueue

    fun onEvent(event: Cp2RfcInstallGuideEvent) {
        when (event) {
            Cp2RfcInstallGuideEvent.OnStart -> {
                playerWrapper.exoPlayer.prepare()
            }

            Cp2RfcInstallGuideEvent.OnNavigationBack -> _sideEffectQueue.push(Cp2RfcInstallGuideSideEffect.NavigateBack)
            // The player is paused only if it is playing and is not released here, because release
            // happens only in onCleared.
            Cp2RfcInstallGuideEvent.OnNext -> {
                with(playerWrapper.exoPlayer) {
                    if (isPlaying) {
                        pause()
                    }
                }
                pushRoute(Route.Cp2RfcIdentifiedRoute)
            }
            is Cp2RfcInstallGuideEvent.OnStepClick -> {
                pushRoute(Route.WebViewRoute(event.stepUrl))
            }
        }
    }

    private fun getInitialState(): Cp2RfcInstallGuideUiState {
        return playerWrapper.run {
            // Setting playWhenReady before OnStart calls prepare() makes playback begin as soon as
            // the media is ready.
            exoPlayer.playWhenReady = true
            Cp2RfcInstallGuideUiState(
                playerWrapper = this,
                steps = Cp2RfcInstallationSteps(linksResource).items
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This ties the player's lifetime to the view model, so the player must not be used after
        // this point.
        playerWrapper.exoPlayer.release()
    }

    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(Cp2RfcInstallGuideSideEffect.NavigateTo(route))
    }
}
