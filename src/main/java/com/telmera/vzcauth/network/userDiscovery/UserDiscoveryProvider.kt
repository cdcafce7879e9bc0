/*
 * Runs a user discovery lookup against a base URL that the caller supplies and forwards the result
 * to a DiscoveryCallback. Each call builds its own Retrofit client and enqueues the request, so
 * the callback runs later, when the answer arrives.
 */
package com.telmera.vzcauth.network.userDiscovery

import com.telmera.vzcauth.data.Location
import com.telmera.vzcauth.network.RetrofitProvider
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * User discovery over HTTP: the answer lists the user's locations (systemId, regionId); an unsuccessful
 * answer or a failed call is reported as onFailure.
 */
class UserDiscoveryProvider : IUserDiscoveryProvider {

    override fun discoverUserPlatformRegionList(
        baseUrl: String,
        username: String,
        callback: IUserDiscoveryProvider.DiscoveryCallback
    ) {
        // BODY-level logging includes the username in the query and the returned location list.
        RetrofitProvider.Builder()
            .baseUrl(baseUrl)
            .loggingLevel(HttpLoggingInterceptor.Level.BODY)
            .build()
            .create(UserDiscoveryApi::class.java)
            .discover(username)
            .enqueue(object : Callback<List<Location>> {
                override fun onResponse(call: Call<List<Location>>, response: Response<List<Location>>) {
                    val body = response.body()
                    // A 2xx answer with no body goes to onFailure, so onResponse always gets a
                    // non-null list. An empty list still counts as a response.
                    if (response.isSuccessful && body != null) {
                        callback.onResponse(body)
                    } else {
                        callback.onFailure()
                    }
                }

                override fun onFailure(call: Call<List<Location>>, t: Throwable) {
                    callback.onFailure()
                }
            })
    }
}
