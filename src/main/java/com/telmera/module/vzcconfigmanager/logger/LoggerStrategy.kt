/*
 * Where Logger sends messages; DebugLogger writes them, ProdLogger drops them.
 */
package com.telmera.module.vzcconfigmanager.logger

interface LoggerStrategy {
    fun log(message: String)
}
