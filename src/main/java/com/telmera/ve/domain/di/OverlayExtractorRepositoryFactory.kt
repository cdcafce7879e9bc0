/*
 * Builds an OverlayExtractorRepository from an OverlayExtractorOkHttpClient and a
 * kotlinx.serialization Json instance, both looked up in the Koin scope.
 */
package com.telmera.ve.domain.di

import com.telmera.ve.data.network.eventDetail.videoNetwork.OverlayExtractorOkHttpClient
import com.telmera.ve.data.network.eventDetail.videoNetwork.OverlayExtractorRepository
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Json comes from Koin, so its configuration is whatever the module registers and is not set
 * here.
 */
class OverlayExtractorRepositoryFactory : Function2<Scope, ParametersHolder, OverlayExtractorRepository> {
    /**
     * Koin for dependency injection.
     * Inject OverlayExtractorRepository into where required.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OverlayExtractorRepository =
        OverlayExtractorRepository(scope.get<OverlayExtractorOkHttpClient>(), scope.get<Json>())
}
