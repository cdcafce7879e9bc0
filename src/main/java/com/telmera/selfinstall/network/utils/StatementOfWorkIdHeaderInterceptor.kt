/*
 * Adds the statement-of-work id header to outgoing requests, reading the provider on each request
 * so later updates apply.
 */
package com.telmera.selfinstall.network.utils

import okhttp3.Interceptor
import okhttp3.Response

class StatementOfWorkIdHeaderInterceptor(private val statementOfWorkIdProvider: StatementOfWorkIdProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        // A null id leaves the request unchanged; header() replaces any existing value.
        statementOfWorkIdProvider.statementOfWorkId?.let {
            builder.header(HEADER_STATEMENT_OF_WORK_ID, it)
        }

        return chain.proceed(
            builder
                .method(request.method, request.body)
                .build()
        )
    }

    companion object {
        private const val HEADER_STATEMENT_OF_WORK_ID = "vzc-ctx-statement-of-work-id"
    }
}
