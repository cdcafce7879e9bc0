/*
 * Host choices; RetrofitClient maps each one to a base URL taken from the authorization provider.
 */
package com.telmera.ve.network

enum class APIHosts {
    video,
    replay
}
