package com.telmera.ve.domain.di

import com.telmera.ve.domain.permissionsUtils.UserSubscription
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a UserSubscription with no dependencies and ignores both scope and parameters, so each
 * call yields a fresh instance.
 */
class UserSubscriptionFactory : Function2<Scope, ParametersHolder, UserSubscription> {
    /**
     * Koin for dependency injection.
     * Inject UserSubscription into where required.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserSubscription = UserSubscription()
}
