package com.telmera.module.vzcconfigmanager.logger.strategy

import com.telmera.module.vzcconfigmanager.logger.LoggerStrategy

/**
 * Production builds do not log the configuration calls.
 */
class ProdLogger : LoggerStrategy {
    /**
     * Drops the message, though callers still build the string first.
     */
    override fun log(message: String) = Unit
}
