/*
 * Hands the container the self-install authorization object that VECoordinator already holds
 * instead of creating one. Because Modules registers it as single, whatever the property holds at
 * first injection is kept for every later injection.
 */
package com.telmera.ve.di

import com.telmera.selfinstall.access.ProvidesSelfInstallAuthorization
import com.telmera.ve.access.VECoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelfInstallAuthorizationDefinition : (Scope, ParametersHolder) -> ProvidesSelfInstallAuthorization {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProvidesSelfInstallAuthorization {
        return VECoordinator.selfInstallVideoAuthorization
    }
}
