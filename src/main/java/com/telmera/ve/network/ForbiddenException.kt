/*
 * Exception that carries a numeric code, 403 unless the caller passes another.
 */
package com.telmera.ve.network

class ForbiddenException(message: String = "", val code: Int = 403) : Exception(message)
