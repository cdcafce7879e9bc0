package com.telmera.ve.data.network

/**
 * HTTP Status Code: 403
 * When the user is authorised but not permitted to perform the requested operation.
 */
class ForbiddenException(message: String = "", val code: Int = 403) : Exception(message)
