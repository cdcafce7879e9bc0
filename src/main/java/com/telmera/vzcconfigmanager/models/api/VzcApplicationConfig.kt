package com.telmera.vzcconfigmanager.models.api

/**
 * The app's remote configuration; [cached] tells that it came from the cache, not the service.
 */
data class VzcApplicationConfig(
    val regions: List<Region>,
    var cached: Boolean = false
)
