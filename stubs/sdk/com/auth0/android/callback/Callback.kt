// Stand-in for com.auth0.android.callback.Callback (Auth0.Android v3): the result of an asynchronous request.
package com.auth0.android.callback

interface Callback<T, U : Exception> {
    fun onSuccess(result: T)
    fun onFailure(error: U)
}
