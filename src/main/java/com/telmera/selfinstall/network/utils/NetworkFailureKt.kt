/*
 * Maps connection, timeout, unknown-host and Retrofit HTTP errors to a NetworkFailure that keeps
 * only their message; any other throwable comes back unchanged.
 */
@file:JvmName("NetworkFailureKt")

package com.telmera.selfinstall.network.utils

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

fun Throwable.networkFailure(): Throwable {
    return when (this) {
        is ConnectException,
        is SocketTimeoutException,
        is UnknownHostException,
        is HttpException
        -> NetworkFailure(message)
        else
        -> this
    }
}
