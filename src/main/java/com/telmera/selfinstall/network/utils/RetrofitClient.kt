/*
 * Contract for building Retrofit services against two backends, video experience and support, and
 * the OkHttpClient they share.
 */
package com.telmera.selfinstall.network.utils

import okhttp3.OkHttpClient

import retrofit2.Retrofit

interface RetrofitClient {
    fun <T> createVideoExperience(api: Class<T>): T
    fun <T> createSupport(api: Class<T>): T

    fun setupVideoExperienceRetrofit(): Retrofit

    fun setupSupportRetrofit(): Retrofit

    fun client(): OkHttpClient
}
