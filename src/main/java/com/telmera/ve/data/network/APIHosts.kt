/*
 * Names the two backends whose base URL a RetrofitClient can be bound to.
 */
package com.telmera.ve.data.network

enum class APIHosts {
    video,
    coaching
}
