/*
 * Contract for a Retrofit wrapper: setupRetrofit builds it, create makes service proxies, and
 * client supplies OkHttp.
 */
package com.telmera.videoexperience.network

import okhttp3.OkHttpClient

interface IAuthRetrofit {
    fun <T> create(api: Class<T>): T
    fun setupRetrofit()
    fun client(): OkHttpClient
}
