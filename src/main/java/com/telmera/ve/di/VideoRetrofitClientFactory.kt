/*
 * Builds a RetrofitClient aimed at the video host from APIHosts, and gives it the
 * ProvidesVideoAuthorization resolved from the Koin scope.
 */
package com.telmera.ve.di

import com.telmera.ve.access.ProvidesVideoAuthorization
import com.telmera.ve.network.APIHosts
import com.telmera.ve.network.IRetrofitClient
import com.telmera.ve.network.RetrofitClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoRetrofitClientFactory : (Scope, ParametersHolder) -> IRetrofitClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IRetrofitClient {
        // This mirrors the replay client factory except for the host, and both use the same
        // authorization type.
        return RetrofitClient(
            url = APIHosts.video,
            authorization = scope.get<ProvidesVideoAuthorization>()
        )
    }
}
