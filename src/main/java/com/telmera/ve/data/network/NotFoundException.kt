package com.telmera.ve.data.network

/**
 * HTTP Status Code: 404
 * When a resource identified by the path was not found.
 */
class NotFoundException(message: String = "", val code: Int = 404) : Exception(message)
