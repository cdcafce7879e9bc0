package com.telmera.selfinstall.network.temporaryaccess

import com.telmera.selfinstall.access.TemporaryAccessAuthorizationProvider
import com.telmera.selfinstall.network.RetrofitImpl
import com.telmera.selfinstall.network.util.UnauthorizedException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.Interceptor
import okhttp3.Response

class TemporaryAccessHeaderInterceptor(
    private val baseUrl: String,
    private val accessCode: String,
    private val cameraESN: String,
    private val accessAuthorizationProvider: TemporaryAccessAuthorizationProvider
): Interceptor, CoroutineScope {
    /**
     * Launched coroutines run on the main dispatcher under this job. The shown code never cancels
     * the job.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // This first response is what gets returned unless the variable is reassigned before the
        // return below.
        var response = chain.proceed(originalRequest)

        // On an auth failure, fetch a new token and retry with it
        if (accessAuthorizationProvider.isLoggedIn() && (response.code == 401 || response.code == 403)) {
            // The block runs on the calling thread and completes before the return below, so a
            // retried response is what gets returned.
            run {
                try {
                    // The token is fetched through a separate Retrofit instance built from
                    // baseUrl, not through this chain.
                    val retrofit = RetrofitImpl.getCleanRetrofit(baseUrl)
                    val token = (TemporaryAccessRetriever.getTokenBlocking(accessCode, cameraESN, retrofit))
                    // A blank token is ignored, so nothing is saved and no retry is made.
                    if (token.isNotBlank()) {
                        accessAuthorizationProvider.saveToken(token)
                        response.close()
                        response = chain.proceed(originalRequest.newBuilder()
                            .header("Authorization", "Bearer $token")
                            .build())
                    }
                } catch (e: UnauthorizedException) {
                    // Only UnauthorizedException logs the user out. Any other exception escapes
                    // intercept.
                    accessAuthorizationProvider.logoutInvalidUser()
                }
            }
        }
        return response
    }
}
