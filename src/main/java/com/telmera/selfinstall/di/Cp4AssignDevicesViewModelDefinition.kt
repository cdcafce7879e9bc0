/*
 * Builds the device-assignment view model for Koin. invoke asks the scope for each collaborator by
 * type, then passes them to the constructor, so each call gives a new instance.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.repository.EvcRepository
import com.telmera.selfinstall.ui.cp4.assignment.Cp4AssignDevicesViewModel
import com.telmera.vzclogs.VzcLogger

import kotlin.jvm.functions.Function2

import kotlinx.coroutines.CoroutineDispatcher

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class Cp4AssignDevicesViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): ViewModel {
        // Lookups have no qualifier, so each takes the scope's unqualified definition for that
        // type. If one is missing, Koin throws before anything is built.
        val hEvcRepo: EvcRepository = scope.get()
        val vzcSdkAnalytics: VzcSelfInstallAnalytics = scope.get()
        val entryPointProvider: EntryPointProvider = scope.get()
        val vzcLogger: VzcLogger = scope.get()
        val defaultDispatcher: CoroutineDispatcher = scope.get()
        val savedStateHandle: SavedStateHandle = scope.get()

        // The unnamed savedStateHandle compiles only because every named argument before it sits
        // in its own position. Reordering those named arguments breaks the call.
        return Cp4AssignDevicesViewModel(
            hEvcRepo = hEvcRepo,
            analytics = vzcSdkAnalytics,
            entryPointProvider = entryPointProvider,
            logger = vzcLogger,
            defaultDispatcher = defaultDispatcher,
            savedStateHandle
        )
    }
}
