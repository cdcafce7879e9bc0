/*
 * Creates a MyOkHttpClient that takes the IVideoAuthorizationProvider resolved from the Koin
 * scope.
 */
package com.telmera.ve.domain.di

import com.telmera.ve.data.network.MyOkHttpClient
import com.telmera.ve.domain.access.IVideoAuthorizationProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The provider is requested by interface, so the client gets whichever implementation is bound to
 * IVideoAuthorizationProvider.
 */
class MyOkHttpClientSingle : Function2<Scope, ParametersHolder, MyOkHttpClient> {
    /**
     * Koin for dependency injection.
     * Inject MyOkHttpClient into where required.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MyOkHttpClient =
        MyOkHttpClient(scope.get<IVideoAuthorizationProvider>())
}
