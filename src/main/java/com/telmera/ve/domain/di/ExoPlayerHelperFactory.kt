/*
 * Builds an ExoPlayerHelper from the Application resolved through Koin.
 */
package com.telmera.ve.domain.di

import android.app.Application
import com.telmera.ve.domain.exoplayer.ExoPlayerHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs an Application binding in the scope, and Koin throws on the first invoke if none is
 * registered.
 */
class ExoPlayerHelperFactory : Function2<Scope, ParametersHolder, ExoPlayerHelper> {
    /**
     * Koin for dependency injection.
     * Inject ExoPlayerHelper into where required.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExoPlayerHelper = ExoPlayerHelper(scope.get<Application>())
}
