/*
 * Pairs an update instruction with the message that goes with it.
 */
package com.telmera.vzcconfigmanager.models

data class LifecycleData(
    val instruction: UpdateType,
    val message: String,
)
