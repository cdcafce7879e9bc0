/*
 * Provides the install-guide view model to Koin. invoke fetches four collaborators from the scope
 * by type and passes them by name to the constructor, returning a new instance per call. It needs
 * no repository, logger or dispatcher.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideViewModel
import com.telmera.selfinstall.util.RegionInfo

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class Kp2InstallGuideViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        // A missing definition for any of these types makes Koin throw here, before the view model
        // exists.
        val regionInfo: RegionInfo = scope.get()
        val vzcSdkAnalytics: VzcSelfInstallAnalytics = scope.get()
        val entryPointProvider: EntryPointProvider = scope.get()
        val savedStateHandle: SavedStateHandle = scope.get()

        return Kp2InstallGuideViewModel(
            regionInfo = regionInfo,
            analytics = vzcSdkAnalytics,
            entryPointProvider = entryPointProvider,
            savedStateHandle = savedStateHandle
        )
    }
}
