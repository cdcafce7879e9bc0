/*
 * Forwards each logging call to every registered VzcLogger, in the order they were registered,
 * through one lazily created shared instance. Call initialise once, with at least one logger,
 * before any logging call. A second initialise throws AlreadyInitializedException. Initialising
 * with no loggers throws InitializationException. Logging before setup throws
 * NotInitializedException.
 */
package com.telmera.vzclogs

import com.telmera.vzclogs.exceptions.AlreadyInitializedException
import com.telmera.vzclogs.exceptions.InitializationException
import com.telmera.vzclogs.exceptions.NotInitializedException

internal class VzcLogs : VzcLogger {

    companion object {
        val instance: VzcLogs by lazy { VzcLogs() }
    }

    /**
     * The list being non-empty is the only sign of initialisation; no separate flag exists.
     */
    private var loggers = ArrayList<VzcLogger>()

    /**
     * The already-initialised check runs first, so a repeat call with no loggers throws
     * AlreadyInitializedException, not InitializationException.
     */
    fun initialise(vararg loggers: VzcLogger) {
        checkAlreadyInitialized()
        checkForLoggers(*loggers)
        this.loggers.addAll(loggers)
    }

    private fun checkAlreadyInitialized() {
        if (loggers.isNotEmpty()) {
            throw AlreadyInitializedException()
        }
    }

    private fun checkForLoggers(vararg loggers: VzcLogger) {
        if (loggers.isEmpty()) {
            throw InitializationException()
        }
    }

    override fun verbose(tag: String, msg: String) {
        log {
            it.verbose(tag, msg)
        }
    }

    override fun debug(tag: String, msg: String) {
        log {
            it.debug(tag, msg)
        }
    }

    override fun info(tag: String, msg: String) {
        log {
            it.info(tag, msg)
        }
    }

    override fun warn(tag: String, msg: String) {
        log {
            it.warn(tag, msg)
        }
    }

    override fun error(tag: String, msg: String) {
        log {
            it.error(tag, msg)
        }
    }

    override fun error(tag: String, t: Throwable) {
        log {
            it.error(tag, t)
        }
    }

    override fun error(tag: String, msg: String, t: Throwable) {
        log {
            it.error(tag, msg, t)
        }
    }

    override fun log(msg: String) {
        log {
            it.log(msg)
        }
    }

    /**
     * Every public logging method delegates here, so all of them share the not-initialised check.
     */
    private fun log(logFunction: (VzcLogger) -> Unit) {
        if (loggers.isEmpty()) {
            throw NotInitializedException()
        } else {
            // If one logger throws, the loop stops, and the loggers after it never receive that
            // message.
            loggers.forEach { logger -> logFunction(logger) }
        }
    }
}
