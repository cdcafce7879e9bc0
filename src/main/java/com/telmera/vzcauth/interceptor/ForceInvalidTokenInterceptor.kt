/*
 * Passes each request down the chain without changes and returns the response that the rest of the
 * chain produced.
 */
package com.telmera.vzcauth.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The timeout defaults to one minute in milliseconds, that is 60000.
 */
class ForceInvalidTokenInterceptor(
    private val timeoutInMilliseconds: Long = TimeUnit.MINUTES.toMillis(1)
) : Interceptor {

    /**
     * This is set once, when the interceptor is constructed.
     */
    private var lastInterceptTimestamp = System.currentTimeMillis()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val request = chain.request()
        val now = System.currentTimeMillis()
        return response
    }

    companion object {
        private val TAG = ForceInvalidTokenInterceptor::class.simpleName
    }
}
