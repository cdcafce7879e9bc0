package com.telmera.ve.data.network

/**
 * HTTP Status Code: 402
 * When a client does not meet the data plan requirements to access an endpoint.
 */
class DataPlanExceededException(message: String = "", val code: Int = 402) : Exception(message)
