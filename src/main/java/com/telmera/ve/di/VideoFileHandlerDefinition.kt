/*
 * Supplies the IVideoFileHandler interface to Koin as a VideoFileHandler built from the Android
 * context and a DownloadManagerProvider resolved from the scope.
 */
package com.telmera.ve.di

import com.telmera.ve.download.IVideoFileHandler
import com.telmera.ve.download.VideoFileHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoFileHandlerDefinition : (Scope, ParametersHolder) -> IVideoFileHandler {
    /**
     * The DownloadManagerProvider is resolved at this point, so its definition must be registered
     * too.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): IVideoFileHandler = VideoFileHandler(
        context = scope.androidContext(),
        downloadManagerProvider = scope.get(),
    )
}
