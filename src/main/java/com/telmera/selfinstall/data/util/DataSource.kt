/*
 * Base for remote data sources. handleApiCall runs a Retrofit call only when connected, and
 * rethrows each failure as the Failure built by onError, which subclasses may override.
 */
package com.telmera.selfinstall.data.util

import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.network.utils.ConnectivityCheck
import com.telmera.selfinstall.network.utils.NetworkFailure
import com.telmera.selfinstall.network.utils.networkFailure
import okhttp3.ResponseBody
import retrofit2.Response

abstract class DataSource(private val connectivityCheck: ConnectivityCheck) {

    open fun onError(throwable: Throwable): Failure {
        // Maps the converted throwable: a NetworkFailure becomes NetworkConnection with its
        // message, an existing Failure passes through, and anything else becomes UnknownError.
        return when (val networkFailure = throwable.networkFailure()) {
            is NetworkFailure -> Failure.NetworkConnection(networkFailure.message)
            is Failure -> networkFailure
            else -> Failure.UnknownError(networkFailure.message)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun <T> handleApiCall(
        apiCall: suspend () -> Response<T>,
        onApiError: (Int, ResponseBody?) -> T?
    ): T? {
        if (!connectivityCheck.isConnected()) {
            throw Failure.NetworkConnection()
        }
        val response = try {
            apiCall()
        } catch (throwable: Throwable) {
            throw onError(throwable)
        }
        return try {
            // A successful response can still return null from body(). A non-success code goes to
            // onApiError, and exceptions it throws are also mapped through onError.
            response.run { if (isSuccessful) body() else onApiError(code(), errorBody()) }
        } catch (throwable: Throwable) {
            throw onError(throwable)
        }
    }
}
