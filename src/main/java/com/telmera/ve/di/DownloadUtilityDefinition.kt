/*
 * Builds the download utility from the container's Android context; Modules registers it as
 * single, so this runs once.
 */
package com.telmera.ve.di

import com.telmera.ve.download.DownloadUtility
import com.telmera.ve.download.IDownloadUtility
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadUtilityDefinition : (Scope, ParametersHolder) -> IDownloadUtility {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IDownloadUtility {
        // androidContext() throws if Koin was started without an Android context.
        return DownloadUtility(scope.androidContext())
    }
}
