/*
 * Sealed hierarchy of error kinds, each a Throwable so it can be thrown or carried as a value; its
 * optional text becomes the Throwable message.
 */
package com.telmera.selfinstall.domain.model

sealed class Failure(message: String?) : Throwable(message) {
    data class NetworkConnection(val msg: String? = null) : Failure(msg)
    data class UnknownError(val msg: String? = null) : Failure(msg)
    data class NotFound(val msg: String? = null) : Failure(msg)
    data class DuplicateError(val msg: String? = null) : Failure(msg)
    data class MapperArgument(val msg: String? = null) : Failure(msg)
}
