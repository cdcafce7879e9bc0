/*
 * Koin definition that ignores both the scope and the parameters and always returns
 * Dispatchers.IO. As an object, it exists as one shared instance.
 */
package com.telmera.selfinstall.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IoDispatcherFactory : Function2<Scope, ParametersHolder, CoroutineDispatcher> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CoroutineDispatcher {
        return Dispatchers.IO
    }
}
