/*
 * Holds the unsupported-version entries and defaults to an empty list.
 */
package com.telmera.vzcconfigmanager.models

data class Lifecycle(
    val unsupportedVersions: List<LifecycleData> = listOf()
)
