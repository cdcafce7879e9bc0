/*
 * Produces the IUserPermission implementation as a UserPermissionDmsAdas. It is registered as
 * factory, so each injection gets a new object.
 */
package com.telmera.ve.di

import com.telmera.ve.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.userPermission.IUserPermission
import com.telmera.ve.userPermission.UserPermissionDmsAdas
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserPermissionDefinition : (Scope, ParametersHolder) -> IUserPermission {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IUserPermission {
        // Every instance shares the single UserPreferencesHelper, so they all read the same
        // preferences.
        return UserPermissionDmsAdas(scope.get<UserPreferencesHelper>())
    }
}
