/*
 * Creates a UserFeedbackNetworkDataSource around the IRetrofitClient resolved from the Koin scope.
 */
package com.telmera.ve.domain.di

import com.telmera.ve.data.network.IRetrofitClient
import com.telmera.ve.data.network.eventDetail.userFeedback.UserFeedbackNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each invoke builds a new instance, and how many are kept depends on how the module registers
 * this factory.
 */
class UserFeedbackNetworkDataSourceFactory : Function2<Scope, ParametersHolder, UserFeedbackNetworkDataSource> {
    /**
     * Koin for dependency injection.
     * Inject UserFeedbackNetworkDataSource into where required.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserFeedbackNetworkDataSource =
        UserFeedbackNetworkDataSource(scope.get<IRetrofitClient>())
}
