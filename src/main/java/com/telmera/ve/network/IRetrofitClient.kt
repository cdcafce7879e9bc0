package com.telmera.ve.network

import okhttp3.OkHttpClient

/**
 * Builds Retrofit service instances; setupRetrofit must run before create is called.
 */
interface IRetrofitClient {
    /*
    * Create a instance from Interface for network request.
    * */
    fun <T> create(api: Class<T>): T

    /*
    * Create a instance for retrofit.
    * */
    fun setupRetrofit()

    /*
    * Create a instance for OkHttpClient.
    * */
    fun client(): OkHttpClient

}
