/*
 * Exposes the video authorization object that VECoordinator holds, without creating one.
 */
package com.telmera.ve.di

import com.telmera.ve.access.ProvidesVideoAuthorization
import com.telmera.ve.access.VECoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoAuthorizationDefinition :
    (Scope, ParametersHolder) -> ProvidesVideoAuthorization {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProvidesVideoAuthorization {
        // As a single, the value read at first injection is kept for every later injection.
        return VECoordinator.providesVideoAuthorization
    }
}
