/*
 * Supplies the container's DispatcherProvider as its StandardDispatchers variant, ignoring scope
 * and parameters; Modules keeps the result as a single shared instance.
 */
package com.telmera.ve.di

import com.telmera.ve.dispatcher.DispatcherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DispatcherProviderDefinition :
    (Scope, ParametersHolder) -> DispatcherProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DispatcherProvider {
        return DispatcherProvider.StandardDispatchers()
    }
}
