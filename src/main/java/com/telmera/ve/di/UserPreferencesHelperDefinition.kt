/*
 * Builds the UserPreferencesHelper singleton on the IUserSharedPreferencesHelper from the scope.
 */
package com.telmera.ve.di

import com.telmera.ve.sharedPreferences.IUserSharedPreferencesHelper
import com.telmera.ve.sharedPreferences.UserPreferencesHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserPreferencesHelperDefinition :
    (Scope, ParametersHolder) -> UserPreferencesHelper {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): UserPreferencesHelper {
        // PendoHelper and UserPermissionDmsAdas resolve this instance, so all of them share one
        // chain of preferences helpers.
        return UserPreferencesHelper(scope.get<IUserSharedPreferencesHelper>())
    }
}
