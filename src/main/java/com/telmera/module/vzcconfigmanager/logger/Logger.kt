/*
 * Hands each message to the strategy it was built with.
 */
package com.telmera.module.vzcconfigmanager.logger

class Logger(private val strategy: LoggerStrategy) {
    fun log(message: String) = strategy.log(message)
}
