/*
 * Throwable subclass marking a network-level failure, with an optional message.
 */
package com.telmera.selfinstall.network.utils

class NetworkFailure(
    message: String? = null
) : Throwable(message)
