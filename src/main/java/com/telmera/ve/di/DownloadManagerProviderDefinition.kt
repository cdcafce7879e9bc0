/*
 * Creates a DownloadManagerProvider for Koin from the Android context held by the resolving scope,
 * and ignores the parameters.
 */
package com.telmera.ve.di

import com.telmera.ve.download.DownloadManagerProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadManagerProviderDefinition : (Scope, ParametersHolder) -> DownloadManagerProvider {
    /**
     * androidContext() needs a context registered when Koin was started, and fails otherwise.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): DownloadManagerProvider =
        DownloadManagerProvider(scope.androidContext())
}
