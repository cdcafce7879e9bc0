/*
 * Writes each message as a debug line through Timber under the VzcConfigManager tag.
 */
package com.telmera.module.vzcconfigmanager.logger.strategy

import com.telmera.module.vzcconfigmanager.logger.LoggerStrategy
import timber.log.Timber

class DebugLogger : LoggerStrategy {
    override fun log(message: String) {
        Timber.tag("VzcConfigManager").d(message)
    }
}
