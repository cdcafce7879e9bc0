/*
 * Supplies the congratulations view model to Koin. invoke resolves five collaborators by type from
 * the scope, passes them to the constructor and returns a new instance each time. Unlike the other
 * step definitions, it requests no analytics object.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.repository.EvcRepository
import com.telmera.selfinstall.ui.cp4.congratulations.Cp4CongratulationsViewModel
import com.telmera.vzclogs.VzcLogger

import kotlin.jvm.functions.Function2

import kotlinx.coroutines.CoroutineDispatcher

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class Cp4CongratulationsViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): ViewModel {
        val hEvcRepo: EvcRepository = scope.get()
        val entryPointProvider: EntryPointProvider = scope.get()
        val vzcLogger: VzcLogger = scope.get()
        val defaultDispatcher: CoroutineDispatcher = scope.get()
        // SavedStateHandle goes through the same scope lookup, so the scope must be able to supply
        // one when the view model is requested, or Koin throws.
        val savedStateHandle: SavedStateHandle = scope.get()

        return Cp4CongratulationsViewModel(
            hEvcRepo = hEvcRepo,
            entryPointProvider = entryPointProvider,
            logger = vzcLogger,
            defaultDispatcher = defaultDispatcher,
            savedStateHandle
        )
    }
}
