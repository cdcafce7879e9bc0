/*
 * Builds the date format helper for the Koin container from nothing in the scope or parameters;
 * Modules registers it as single, so it is built once.
 */
package com.telmera.ve.di

import com.telmera.ve.format.DateFormatHelper
import com.telmera.ve.format.IDateFormatHelperApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DateFormatHelperDefinition : (Scope, ParametersHolder) -> IDateFormatHelperApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IDateFormatHelperApi {
        return DateFormatHelper()
    }
}
