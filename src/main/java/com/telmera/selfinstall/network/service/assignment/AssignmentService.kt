/*
 * Retrofit endpoints for assigning control units. Both calls suspend and return a Response with no
 * body, so callers have to check the HTTP status themselves.
 */
package com.telmera.selfinstall.network.service.assignment

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Relative paths, resolved against the Retrofit base URL.
 */
private const val ASSIGNMENT_ENDPOINT = "v1/ctrlunit/assign/"
private const val ASSIGNMENT_DFC_ENDPOINT = "v1/ctrlunit/assign/camera"

internal interface AssignmentService {

    @POST(ASSIGNMENT_ENDPOINT)
    suspend fun assign(@Body assignmentDto: AssignmentDto): Response<Unit>

    @POST(ASSIGNMENT_DFC_ENDPOINT)
    suspend fun assignDFC(@Body assignmentDfcDto: AssignmentDfcDto): Response<Unit>
}
