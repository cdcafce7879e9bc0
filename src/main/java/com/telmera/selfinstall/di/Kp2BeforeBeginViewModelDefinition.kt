/*
 * Koin definition for the before-begin view model. invoke resolves region data, analytics, the
 * entry-point provider, a media player, two video URLs and the saved state from the scope. It then
 * builds the view model with every argument named, producing a new instance per call.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.media3.common.Player

import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.ui.kp2.beforeBegin.Kp2BeforeBeginViewModel
import com.telmera.selfinstall.util.RegionInfo

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class Kp2BeforeBeginViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        val regionInfo: RegionInfo = scope.get()
        val vzcSdkAnalytics: VzcSelfInstallAnalytics = scope.get()
        val entryPointProvider: EntryPointProvider = scope.get()
        // The player is requested through the media3 Player interface type, so the view model gets
        // whatever implementation the scope binds to Player.
        val exoPlayer: Player = scope.get()
        // The two unqualified String lookups take the destination's two parameters in order:
        // the road-facing video URL, then the driver-facing one.
        val rfcVideoUrl: String = scope.get()
        val dfcVideoUrl: String = scope.get()
        // Unlike the Cp4 definitions, saved state is passed by name here, so argument order does
        // not matter for it.
        val savedStateHandle: SavedStateHandle = scope.get()

        return Kp2BeforeBeginViewModel(
            regionInfo = regionInfo,
            analytics = vzcSdkAnalytics,
            entryPointProvider = entryPointProvider,
            player = exoPlayer,
            rfcVideoUrl = rfcVideoUrl,
            dfcVideoUrl = dfcVideoUrl,
            savedStateHandle = savedStateHandle,
        )
    }
}
