package com.telmera.vzcconfigmanager.models.api

import com.telmera.vzcconfigmanager.models.Module

/**
 * The modules configured for one region ([region] is the region code, e.g. "us").
 */
data class Region(
    val region: String,
    val modules: List<Module>
)
