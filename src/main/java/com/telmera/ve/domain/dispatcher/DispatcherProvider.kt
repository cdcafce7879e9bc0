/*
 * Puts the four coroutine dispatchers behind an interface so callers can receive them as a
 * dependency. StandardDispatchers maps each one to the matching kotlinx Dispatchers value, using
 * getters that read it on every access.
 */
package com.telmera.ve.domain.dispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface DispatcherProvider {

    val main: CoroutineDispatcher
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
    val unconfined: CoroutineDispatcher

    class StandardDispatchers : DispatcherProvider {

        override val main: CoroutineDispatcher
            get() = Dispatchers.Main

        override val io: CoroutineDispatcher
            get() = Dispatchers.IO

        override val default: CoroutineDispatcher
            get() = Dispatchers.Default

        override val unconfined: CoroutineDispatcher
            get() = Dispatchers.Unconfined
    }
}
