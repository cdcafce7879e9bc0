package com.telmera.vzcauth.data

import android.content.Context

/**
 * The base URLs of one region of a platform, and its name on screen.
 */
interface IRegionConfig {
    fun authBaseUrl(): String
    fun apiBaseUrl(): String
    fun description(context: Context): String
}
