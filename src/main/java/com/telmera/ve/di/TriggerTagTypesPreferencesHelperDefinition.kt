/*
 * Builds the trigger tag types preferences helper on top of the shared
 * IUserSharedPreferencesHelper. Both are singles, so they are created once each.
 */
package com.telmera.ve.di

import com.telmera.ve.sharedPreferences.IUserSharedPreferencesHelper
import com.telmera.ve.sharedPreferences.TriggerTagTypesPreferencesHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TriggerTagTypesPreferencesHelperDefinition :
    (Scope, ParametersHolder) -> TriggerTagTypesPreferencesHelper {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TriggerTagTypesPreferencesHelper {
        // Resolving the SharedPreferencesHelper here needs the Android context, so Koin must be
        // started with one.
        return TriggerTagTypesPreferencesHelper(scope.get<IUserSharedPreferencesHelper>())
    }
}
