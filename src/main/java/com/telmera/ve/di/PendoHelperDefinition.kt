/*
 * Builds the PendoHelper singleton from the Android Application and the UserPreferencesHelper
 * resolved from the scope, which in turn needs IUserSharedPreferencesHelper.
 */
package com.telmera.ve.di

import com.telmera.ve.pendo.IPendoHelper
import com.telmera.ve.pendo.PendoHelper
import com.telmera.ve.sharedPreferences.UserPreferencesHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PendoHelperDefinition : (Scope, ParametersHolder) -> IPendoHelper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IPendoHelper {
        // androidApplication() throws if Koin was started without an Android context.
        return PendoHelper(scope.androidApplication(), scope.get<UserPreferencesHelper>())
    }
}
