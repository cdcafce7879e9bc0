// Stand-in for com.auth0.android.request.Request (Auth0.Android v3): a request run on a background thread with
// start (its callback called on the main thread) or on the calling thread with execute.
package com.auth0.android.request

import android.os.Handler
import android.os.Looper
import com.auth0.android.callback.Callback

class Request<T, U : Exception>(private val call: () -> T, private val error: (Exception) -> U) {
    fun execute(): T = try {
        call()
    } catch (e: Exception) {
        throw error(e)
    }

    fun start(callback: Callback<T, U>) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val result = execute()
                main.post { callback.onSuccess(result) }
            } catch (e: Exception) {
                @Suppress("UNCHECKED_CAST")
                main.post { callback.onFailure(e as U) }
            }
        }.start()
    }
}
