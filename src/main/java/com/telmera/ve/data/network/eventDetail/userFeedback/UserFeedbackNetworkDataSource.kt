/*
 * Adapts the Retrofit feedback API into nullable results, creating the API from the injected
 * client on each call. Unsuccessful responses and thrown exceptions become null, except a 404 on
 * read, which yields a feedback object whose httpRequestStatus is 404.
 */
package com.telmera.ve.data.network.eventDetail.userFeedback

import android.util.Log
import com.telmera.ve.data.network.IRetrofitClient
import com.telmera.ve.data.network.eventDetail.userFeedback.model.UserFeedbackResponse
import okhttp3.ResponseBody

class UserFeedbackNetworkDataSource(
    private val retrofitImpl: IRetrofitClient,
) : IUserFeedbackNetworkDataSource {

    override suspend fun getUserFeedback(eventKey: String):
            UserFeedbackResponse? {
        return try {
            val api = retrofitImpl.create(UserFeedbackAPI::class.java)
            val response = api.getUserFeedback(eventKey)
            if (response.isSuccessful) {
                // A successful response can still have a null body, which is passed through as
                // null.
                response.body()
            } else if (response.code() == 404) {
                // No feedback stored yet for this event
                UserFeedbackResponse(httpRequestStatus = 404)
            } else null
        } catch (e: Exception) {
            // Any exception, such as a network or parsing error, is printed and turned into null
            // instead of propagating.
            e.printStackTrace()
            null
        }
    }

    override suspend fun postUserFeedback(
        eventKey: String,
        userFeedback:
        UserFeedbackResponse
    ): ResponseBody? =
        try {
            val api = retrofitImpl.create(UserFeedbackAPI::class.java)
            val response = api.postUserEventClassification(eventKey, userFeedback)
            if (response.isSuccessful) {
                Log.d("PostUserfeedback", "User rating submitted successfully and has been queued for processing ")
                response.body()
            } else {
                // The caller gets no status code here, so every non-2xx reply looks the same.
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
}
