/*
 * Declares the Retrofit endpoint that fetches version status for an app identifier, platform and
 * app version.
 */
package com.telmera.mavi.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Data querying API
 */
interface MaviAPI {
    @GET("api/v1/VersionStatus/{appId}/{platform}/{appVersion}")
    Call<MaviResponse> getVersionInfo(@Path("appId") String appId,
                                      @Path("platform") String platform,
                                      @Path("appVersion") String appVersion);
}
