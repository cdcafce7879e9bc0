/*
 * Retrofit lookup of the locations for a username: a GET with the username as a query parameter,
 * returning a Location list.
 */
package com.telmera.vzcauth.network.userDiscovery

import com.telmera.vzcauth.data.Location
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

internal interface UserDiscoveryApi {
    @GET("api/v1/users/locations")
    fun discover(@Query("username") username: String): Call<List<Location>>
}
