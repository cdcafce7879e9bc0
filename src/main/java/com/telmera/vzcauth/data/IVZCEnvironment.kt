package com.telmera.vzcauth.data

/**
 * A user discovery environment and its base URL.
 */
interface IVZCEnvironment {
    fun baseUrl(): String
}
