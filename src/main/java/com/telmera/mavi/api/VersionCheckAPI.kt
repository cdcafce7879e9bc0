/*
 * Retrofit endpoint for a version status; app id, platform and app version each fill one URL path
 * segment.
 */
package com.telmera.mavi.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface VersionCheckAPI {

    @GET("api/v1/VersionStatus/{appId}/{platform}/{appVersion}")
    fun getVersionInfo(@Path("appId") appId: String, @Path("platform") platform: String, @Path("appVersion") appVersion: String): Call<VersioningResponse>

}
