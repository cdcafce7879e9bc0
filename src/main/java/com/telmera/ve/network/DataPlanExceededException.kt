/*
 * Exception that carries a numeric code, 402 unless the caller passes another.
 */
package com.telmera.ve.network

class DataPlanExceededException(message: String = "", val code: Int = 402) : Exception(message)
