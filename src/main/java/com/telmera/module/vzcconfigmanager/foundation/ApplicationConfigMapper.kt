package com.telmera.module.vzcconfigmanager.foundation

import com.google.gson.Gson
import com.telmera.vzcconfigmanager.models.api.VzcApplicationConfig

/**
 * Reads the configuration service's JSON answer.
 */
fun ByteArray.toApplicationConfig(): VzcApplicationConfig =
    Gson().fromJson(String(this, Charsets.UTF_8), VzcApplicationConfig::class.java)
