/*
 * Reads and submits event feedback by asking the injected client for a UserFeedbackAPI on each
 * call and running that call synchronously with execute. Outcomes become nullable returns, and any
 * thrown Exception is printed and becomes null rather than being rethrown.
 */
package com.telmera.ve.network.eventDetail.userFeedback

import com.telmera.ve.network.IRetrofitClient
import com.telmera.ve.network.eventDetail.userFeedback.model.UserFeedbackResponse
import okhttp3.ResponseBody
import timber.log.Timber

internal class UserFeedbackNetworkDataSource(
    private val retrofitImpl: IRetrofitClient,
) : IUserFeedbackNetworkDataSource {

    override suspend fun getUserFeedback(eventKey: String): UserFeedbackResponse? {
        return try {
            val response = retrofitImpl.create(UserFeedbackAPI::class.java).getUserFeedback(
                eventKey,
            ).execute()

            when {
                response.isSuccessful -> {
                    response.body()
                }
                // A 404 becomes a marker object with httpRequestStatus 404 rather than null, so
                // callers can tell it apart from other failures, which return null.
                response.code() == 404 -> {
                    UserFeedbackResponse(httpRequestStatus = 404)
                }
                else -> {
                    null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun postUserFeedback(
        eventKey: String,
        userFeedback: UserFeedbackResponse,
    ): ResponseBody? {
        return try {
            val response = retrofitImpl.create(UserFeedbackAPI::class.java)
                .postUserEventClassification(
                    eventKey,
                    userFeedback,
                )
                .execute()

            if (response.isSuccessful) {
                // Only 2xx responses reach this log, and the body is returned as it came.
                Timber.d("User rating submitted successfully and has been queued for processing ")
                response.body()
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
