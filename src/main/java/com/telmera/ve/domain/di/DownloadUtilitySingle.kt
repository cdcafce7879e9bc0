/*
 * Constructs a DownloadUtility from the Context registered in the Koin scope.
 */
package com.telmera.ve.domain.di

import android.content.Context
import com.telmera.ve.domain.download.DownloadUtility
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A Context binding, such as the one androidContext supplies, must exist before the first lookup.
 */
class DownloadUtilitySingle : Function2<Scope, ParametersHolder, DownloadUtility> {
    /**
     * Koin for dependency injection.
     * Inject DownloadUtility into where required.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadUtility = DownloadUtility(scope.get<Context>())
}
