/*
 * Supplies the IExoPlayerHelper interface to Koin, backed by an ExoPlayerHelper built from the
 * Android Application held by the scope, so consumers see only the interface.
 */
package com.telmera.ve.di

import com.telmera.ve.exoplayer.ExoPlayerHelper
import com.telmera.ve.exoplayer.IExoPlayerHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExoPlayerHelperDefinition : (Scope, ParametersHolder) -> IExoPlayerHelper {
    override fun invoke(scope: Scope, parameter: ParametersHolder): IExoPlayerHelper =
        ExoPlayerHelper(scope.androidApplication())
}
