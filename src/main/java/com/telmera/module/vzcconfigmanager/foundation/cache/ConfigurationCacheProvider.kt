package com.telmera.module.vzcconfigmanager.foundation.cache

/**
 * Keeps the last configuration answer for when the service cannot give one.
 */
interface ConfigurationCacheProvider {
    fun save(data: ByteArray)
    /**
     * Returns null when no answer has been saved yet.
     */
    fun get(): ByteArray?
}
