/*
 * Groups a module name with its flow and its authentication info.
 */
package com.telmera.vzcconfigmanager.models

import com.telmera.vzcconfigmanager.models.api.AuthInfo

data class Module(
    val module: String,
    val flow: String,
    val authInfo: AuthInfo
)
