/*
 * Builds a RetrofitClient aimed at the replay host from APIHosts, and passes it the
 * ProvidesVideoAuthorization resolved from the Koin scope.
 */
package com.telmera.ve.di

import com.telmera.ve.access.ProvidesVideoAuthorization
import com.telmera.ve.network.APIHosts
import com.telmera.ve.network.IRetrofitClient
import com.telmera.ve.network.RetrofitClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReplayRetrofitClientFactory : (Scope, ParametersHolder) -> IRetrofitClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IRetrofitClient {
        // This differs from the video client factory only in the host taken from APIHosts.
        return RetrofitClient(
            url = APIHosts.replay,
            authorization = scope.get<ProvidesVideoAuthorization>()
        )
    }
}
