/*
 * Builds a new AppExecutors each time this function is invoked, using neither the scope nor the
 * parameters.
 */
package com.telmera.ve.di

import com.telmera.ve.AppExecutors
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppExecutorsDefinition : (Scope, ParametersHolder) -> AppExecutors {
    override fun invoke(scope: Scope, parameter: ParametersHolder): AppExecutors = AppExecutors()
}
