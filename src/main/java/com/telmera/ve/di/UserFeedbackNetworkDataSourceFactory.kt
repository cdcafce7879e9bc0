/*
 * Koin definition for the user feedback network data source, built on the unqualified
 * IRetrofitClient from the scope. Modules registers it as factory, so each injection creates a new
 * instance.
 */
package com.telmera.ve.di

import com.telmera.ve.network.IRetrofitClient
import com.telmera.ve.network.eventDetail.userFeedback.IUserFeedbackNetworkDataSource
import com.telmera.ve.network.eventDetail.userFeedback.UserFeedbackNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserFeedbackNetworkDataSourceFactory :
    (Scope, ParametersHolder) -> IUserFeedbackNetworkDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IUserFeedbackNetworkDataSource {
        // Resolution throws if no IRetrofitClient without a qualifier is registered in the running
        // container.
        return UserFeedbackNetworkDataSource(
            scope.get<IRetrofitClient>()
        )
    }
}
