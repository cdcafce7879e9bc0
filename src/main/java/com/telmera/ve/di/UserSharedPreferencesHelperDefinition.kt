/*
 * Builds the single IUserSharedPreferencesHelper as a SharedPreferencesHelper over the Android
 * context. Both preferences helpers resolve it.
 */
package com.telmera.ve.di

import com.telmera.ve.sharedPreferences.IUserSharedPreferencesHelper
import com.telmera.ve.sharedPreferences.SharedPreferencesHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserSharedPreferencesHelperDefinition :
    (Scope, ParametersHolder) -> IUserSharedPreferencesHelper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IUserSharedPreferencesHelper {
        // androidContext() throws if Koin was started without an Android context.
        return SharedPreferencesHelper(scope.androidContext())
    }
}
