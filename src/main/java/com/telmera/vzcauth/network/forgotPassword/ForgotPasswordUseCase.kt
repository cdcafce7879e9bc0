/*
 * Runs a forgot-password request only when the device reports a connection, choosing the provider
 * by platform and relaying its result unchanged to the caller's listener. Without a connection,
 * the listener gets NO_CONNECTION synchronously and no request is made; otherwise the result
 * arrives asynchronously from the provider.
 */
package com.telmera.vzcauth.network.forgotPassword

import android.content.Context
import com.telmera.vzcauth.data.VZCPlatform
import com.telmera.vzcauth.network.isConnected

internal class ForgotPasswordUseCase(private val context: Context) {
    fun forgotPassword(
        baseUrl: String, username: String, language: String,
        platform: VZCPlatform, forgotPasswordUseCaseListener: ForgotPasswordUseCaseListener
    ) {
        if (!context.isConnected()) {
            forgotPasswordUseCaseListener.onFailure(ForgotPasswordErrorType.NO_CONNECTION)
            return
        }

        // A new provider is created for each call, so no client state carries over between
        // requests.
        ForgotPasswordProviderFactory.getProvider(platform, baseUrl)
            .forgotPassword(username, language,
                object : ForgotPasswordProvider.ForgotPasswordCallback {
                    override fun onSuccess() {
                        forgotPasswordUseCaseListener.onSuccess()
                    }

                    override fun onFailure(forgotPasswordErrorType: ForgotPasswordErrorType) {
                        forgotPasswordUseCaseListener.onFailure(forgotPasswordErrorType)
                    }
                })
    }

}
