package com.telmera.ve.domain.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Extend this class to isolate any VE [KoinComponent]; dependencies are
 * resolved from [VEIsolatedKoinContext] instead of the global Koin instance.
 * */
abstract class VEIsolatedKoinComponent : KoinComponent {
    /**
     * Every subclass resolves from the isolated container, so initKoinApp must run before any
     * injection.
     */
    override fun getKoin(): Koin = VEIsolatedKoinContext.koin
}
