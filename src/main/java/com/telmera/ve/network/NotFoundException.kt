/*
 * Exception that carries a numeric code, 404 unless the caller passes another.
 */
package com.telmera.ve.network

class NotFoundException(message: String = "", val code: Int = 404) : Exception(message)
