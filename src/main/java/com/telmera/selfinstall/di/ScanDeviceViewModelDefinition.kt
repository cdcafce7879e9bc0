/*
 * Builds the device-scan view model for Koin from five scope lookups, passed positionally to the
 * constructor. Unlike the other definitions, it requests no SavedStateHandle.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.ViewModel

import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.repository.DeviceRepository
import com.telmera.selfinstall.ui.scanInput.ScanDeviceViewModel
import com.telmera.vzclogs.VzcLogger

import kotlin.jvm.functions.Function2

import kotlinx.coroutines.CoroutineDispatcher

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ScanDeviceViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): ViewModel {
        // Resolved by type only, so the scope's unqualified DeviceRepository definition is the one
        // handed over.
        val deviceRepository: DeviceRepository = scope.get()
        val vzcSdkAnalytics: VzcSelfInstallAnalytics = scope.get()
        val entryPointProvider: EntryPointProvider = scope.get()
        val vzcLogger: VzcLogger = scope.get()
        val defaultDispatcher: CoroutineDispatcher = scope.get()
        // All arguments are positional, so their order must match the constructor's parameter
        // order. Adding or reordering a constructor parameter means updating this list in step.
        return ScanDeviceViewModel(
            deviceRepository,
            vzcSdkAnalytics,
            entryPointProvider,
            vzcLogger,
            defaultDispatcher
        )
    }
}
