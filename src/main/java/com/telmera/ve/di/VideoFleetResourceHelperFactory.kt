/*
 * Produces the IVideoFleetResourceHelper from VideoFleetResourceHelper.getInstance with the
 * Android context. The factory registration calls getInstance on each injection.
 */
package com.telmera.ve.di

import com.telmera.ve.resourceHelper.IVideoFleetResourceHelper
import com.telmera.ve.resourceHelper.VideoFleetResourceHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoFleetResourceHelperFactory :
    (Scope, ParametersHolder) -> IVideoFleetResourceHelper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IVideoFleetResourceHelper {
        // The cast throws ClassCastException if the returned object does not implement
        // IVideoFleetResourceHelper.
        return VideoFleetResourceHelper.getInstance(scope.androidContext()) as IVideoFleetResourceHelper
    }
}
