/*
 * Builds a Retrofit setup and creates typed API implementations from it.
 */
package com.telmera.ve.data.network

interface IRetrofitClient {

    fun setupRetrofit()

    fun <T> create(api: Class<T>): T
}
