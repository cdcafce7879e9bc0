package com.telmera.ve.data.network

/**
 * HTTP Status Code: 401
 * When a user credential is not valid / not supplied.
 */
class UnauthorizedException(message: String = "", val code: Int = 401) : Exception(message)
