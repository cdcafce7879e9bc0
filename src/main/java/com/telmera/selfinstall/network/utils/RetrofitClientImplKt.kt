/*
 * Read and connect timeout, in seconds, for clients built by RetrofitClientImpl.
 */
@file:JvmName("RetrofitClientImplKt")

package com.telmera.selfinstall.network.utils

const val HTTP_TIMEOUT = 600L
