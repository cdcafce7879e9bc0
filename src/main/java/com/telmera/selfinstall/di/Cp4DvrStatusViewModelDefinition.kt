/*
 * Koin definition for the DVR status view model. invoke pulls a device repository and five other
 * collaborators out of the scope by type, then constructs one new view model per call.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.repository.DeviceRepository
import com.telmera.selfinstall.ui.cp4.dvrstatus.Cp4DvrStatusViewModel
import com.telmera.vzclogs.VzcLogger

import kotlin.jvm.functions.Function2

import kotlinx.coroutines.CoroutineDispatcher

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class Cp4DvrStatusViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): ViewModel {
        // This step reads a DeviceRepository, not the EvcRepository that the assign, alignment and
        // channel definitions request.
        val hDeviceRepo: DeviceRepository = scope.get()
        val vzcSdkAnalytics: VzcSelfInstallAnalytics = scope.get()
        val entryPointProvider: EntryPointProvider = scope.get()
        val vzcLogger: VzcLogger = scope.get()
        val defaultDispatcher: CoroutineDispatcher = scope.get()
        val savedStateHandle: SavedStateHandle = scope.get()

        // Only the last argument is positional. It is valid after the named ones because each of
        // them keeps its declared slot.
        return Cp4DvrStatusViewModel(
            hDeviceRepo = hDeviceRepo,
            analytics = vzcSdkAnalytics,
            entryPointProvider = entryPointProvider,
            logger = vzcLogger,
            defaultDispatcher = defaultDispatcher,
            savedStateHandle
        )
    }
}
