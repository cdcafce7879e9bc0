package com.telmera.ve.dispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * A provider interface that can return a CoroutineDispatcher to avoid hard coding of e.g.
 * Dispatchers.Main for unit tests
 */

interface DispatcherProvider {

    /**
     * Implementations can return a test dispatcher here so code never touches Dispatchers.Main
     * directly.
     */
    val main: CoroutineDispatcher
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
    val unconfined: CoroutineDispatcher

    /**
     * Returns a standard dispatchers
     */
    class StandardDispatchers : DispatcherProvider {
        /**
         * Getters are re-read on every access, so each use returns the current global dispatcher
         * rather than a value captured at construction.
         */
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
