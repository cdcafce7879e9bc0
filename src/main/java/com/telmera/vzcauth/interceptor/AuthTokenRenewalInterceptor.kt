/*
 * Attaches the stored session token as a Bearer header, sends the request and, when a logged-in
 * session gets a 401, tries to recover before returning. Recovery runs under the shared
 * TokenRefreshLock. If another thread has already replaced the stored token, the request is simply
 * resent with it. Otherwise a new token is obtained through the basic flow (a blocking login with
 * the stored username and password) or the PKCE flow (renewal with the stored refresh token), and
 * the original request is replayed. When recovery fails, AuthHelper logs the user out and the
 * original 401 is returned.
 */
package com.telmera.vzcauth.interceptor

import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.result.Credentials
import com.telmera.vzcauth.AuthHelper
import com.telmera.vzcauth.di.VzcAuth
import com.telmera.vzcauth.network.token.RequestTokenResponseType
import com.telmera.vzcauth.preferences.SessionPreferenceProvider
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

class AuthTokenRenewalInterceptor : Interceptor {

    /**
     * Resolved on first use, so VzcAuth.koinApp must be set up before the first request passes
     * through; otherwise the !! throws inside intercept.
     */
    private val authHelper: AuthHelper by lazy { VzcAuth.koinApp?.koin?.get<AuthHelper>()!! }
    private val sessionPrefs: SessionPreferenceProvider by lazy {
        VzcAuth.koinApp?.koin?.get<SessionPreferenceProvider>()!!
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val authorizedRequest = addAuthorizationHeader(originalRequest)
        val response = chain.proceed(authorizedRequest)

        // Only a 401 on a logged-in session starts recovery; every other response is returned
        // untouched.
        return if (shouldRefreshToken(response)) {
            handleTokenRefresh(chain, originalRequest, authorizedRequest, response)
        } else {
            response
        }
    }

    private fun addAuthorizationHeader(request: Request): Request {
        val token = authHelper.sessionPreferences.sessionToken
        // A blank token leaves the request without an Authorization header, so
        // extractTokenFromRequest later returns null for it.
        return if (token.isNotBlank()) {
            request
                .newBuilder()
                .header(AUTHORIZATION_HEADER, "$BEARER_PREFIX$token")
                .build()
        } else {
            request
        }
    }

    private fun shouldRefreshToken(response: Response): Boolean {
        return authHelper.sessionPreferences.loggedIn && response.code == HTTP_UNAUTHORIZED
    }

    private fun handleTokenRefresh(
        chain: Interceptor.Chain,
        originalRequest: Request,
        requestWithAuth: Request,
        response: Response
    ): Response {
        Timber.tag(TAG).d("Received 401 for ${originalRequest.url}. Attempting token refresh.")

        val lock = TokenRefreshLock.lock
        // The lock is held through the refresh and the resent call, so concurrent 401s queue here;
        // the first thread refreshes and the others then find a changed token.
        lock.lock()
        try {
            val currentToken = authHelper.sessionPreferences.sessionToken
            return when {
                // Example: a request went out with token "A" and another thread has since stored
                // "B", so it is resent with "B" and no refresh is made. A request sent without the
                // header yields null, which never equals the stored string, so it also takes this
                // branch.
                currentToken != extractTokenFromRequest(requestWithAuth) ->
                    retryWithNewToken(chain, originalRequest, currentToken, response)
                // In this case the 401 is returned as is, with no refresh and no logout.
                isSessionInvalid() -> response
                else -> performTokenRefresh(chain, originalRequest, response)
            }
        } finally {
            lock.unlock()
        }
    }

    private fun extractTokenFromRequest(request: Request): String? {
        return request.header(AUTHORIZATION_HEADER)?.removePrefix(BEARER_PREFIX)
    }

    private fun retryWithNewToken(
        chain: Interceptor.Chain,
        originalRequest: Request,
        newToken: String,
        oldResponse: Response
    ): Response {
        Timber.tag(TAG).d("Token already refreshed by another thread. Retrying request with new token.")
        // The unused 401 is closed so its connection is released before the request is sent again.
        oldResponse.close()
        return chain.proceed(
            originalRequest.newBuilder()
                .header(AUTHORIZATION_HEADER, "$BEARER_PREFIX$newToken")
                .build()
        )
    }

    private fun performTokenRefresh(
        chain: Interceptor.Chain,
        originalRequest: Request,
        response: Response
    ): Response {
        Timber.tag(TAG).d("Executing token refresh logic.")

        // The basic flow wins when its credentials are valid; PKCE is tried only when a non-empty
        // refresh token is also stored.
        return when {
            // Basic Flow
            authHelper.hasValidBasicFlowCreds() ->
                refreshBasicFlow(chain, originalRequest, response)

            // PKCE Flow
            authHelper.hasValidPkceCreds() &&
                !authHelper.sessionPreferences.refreshToken.isNullOrEmpty() ->
                refreshPkceFlow(chain, originalRequest, response)

            // No valid credentials
            else -> {
                Timber.tag(TAG).d("No valid credentials found. Forcing logout.")
                // After logout the caller still receives the original 401.
                authHelper.exit()
                response
            }
        }
    }

    private fun refreshBasicFlow(
        chain: Interceptor.Chain,
        originalRequest: Request,
        response: Response
    ): Response {
        Timber.tag(TAG).d("Starting token refresh via Basic Flow.")

        // Runs synchronously on the interceptor thread while the refresh lock is held, so every
        // queued request waits for this login.
        val (tokenRenewalResponse, tokenRenewalResponseType) =
            authHelper.loginUseCase.blockingLogin(
                authHelper.getSelectedAuthUrl(),
                authHelper.sessionPreferences.username,
                authHelper.sessionPreferences.password,
                authHelper.getSelectedPlatform()
            )

        return when {
            // Either condition counts as failure, so a SUCCESSFUL type with a blank token still
            // leads to logout.
            tokenRenewalResponseType != RequestTokenResponseType.SUCCESSFUL ||
                tokenRenewalResponse.isBlank() -> {
                handleFailedBasicRefresh(tokenRenewalResponseType)
                response
            }
            else -> handleSuccessfulBasicRefresh(
                tokenRenewalResponse,
                chain,
                originalRequest,
                response
            )
        }
    }

    private fun handleSuccessfulBasicRefresh(
        token: String,
        chain: Interceptor.Chain,
        originalRequest: Request,
        response: Response
    ): Response {
        Timber.tag(TAG).d("Basic Flow token refresh successful.")
        // The new token is stored before the replay, so threads waiting on the lock see it differ
        // from the token they sent.
        authHelper.onStsTokenRenewal(token)
        response.close()
        return updateCallWithToken(token, originalRequest, chain)
    }

    private fun handleFailedBasicRefresh(tokenRenewalResponse: RequestTokenResponseType) {
        Timber.tag(TAG).d("Basic Flow token refresh failed. Forcing logout.")
        // AuthHelper decides from the failure type whether and how to log out.
        authHelper.forceLogoutBasedOnLogoutOnErrorBehaviour(tokenRenewalResponse)
    }

    private fun refreshPkceFlow(
        chain: Interceptor.Chain,
        originalRequest: Request,
        response: Response
    ): Response {
        Timber.tag(TAG).d("Starting token refresh via PKCE Flow.")

        val apiClient: AuthenticationAPIClient = authHelper.buildAuthenticationAPIClient()
        return try {
            // execute() blocks until the renewal answers; the refresh token was checked as
            // non-empty before this branch was chosen.
            val credentials = apiClient
                .renewAuth(authHelper.sessionPreferences.refreshToken.orEmpty())
                .execute()

            when {
                credentials.accessToken.isEmpty() -> {
                    handleEmptyPkceToken()
                    response
                }
                else -> handleSuccessfulPkceRefresh(credentials, chain, originalRequest, response)
            }
        } catch (ex: AuthenticationException) {
            // Only AuthenticationException is handled here; any other exception leaves intercept,
            // and the finally block still releases the lock.
            handlePkceException()
            response
        }
    }

    private fun handleEmptyPkceToken() {
        Timber.tag(TAG).d("PKCE Flow token refresh failed. Token is empty.")
        // An empty access token is reported as GENERAL_ERROR to the logout logic.
        authHelper.forceLogoutBasedOnLogoutOnErrorBehaviour(
            RequestTokenResponseType.GENERAL_ERROR
        )
    }

    private fun handleSuccessfulPkceRefresh(
        credentials: Credentials,
        chain: Interceptor.Chain,
        originalRequest: Request,
        response: Response
    ): Response {
        when {
            // A missing refresh token after renewal is only reported to analytics; the new access
            // token is still used.
            credentials.refreshToken.isNullOrEmpty() ->
                AuthHelper.authAnalytics?.sendEvent(
                    "Auth0EmptyRefreshTokenAfterRenewal"
                )
        }

        Timber.tag(TAG).d("PKCE Flow token refresh successful.")
        authHelper.onAuth0CredentialsSuccess(credentials)
        // The session token is written here, so the stored value matches the token used for the
        // replay and seen by waiting threads.
        sessionPrefs.sessionToken = credentials.accessToken
        response.close()
        return updateCallWithToken(credentials.accessToken, originalRequest, chain)
    }

    private fun handlePkceException() {
        Timber.tag(TAG).d("PKCE Flow token refresh failed with AuthenticationException.")

        when {
            // Analytics records whether the refresh token was already empty; exit follows in
            // either case.
            authHelper.sessionPreferences.refreshToken.isNullOrEmpty() ->
                AuthHelper.authAnalytics?.sendEvent(
                    "Auth0EmptyRefreshTokenBeforeRenewal"
                )
        }

        authHelper.exit()
    }

    private fun isSessionInvalid(): Boolean {
        // True only when basic credentials are valid, the Auth0 flow is selected, and there are no
        // valid PKCE credentials.
        return authHelper.hasValidBasicFlowCreds() &&
            authHelper.isAuth0Flow() &&
            !authHelper.hasValidPkceCreds()
    }

    private fun updateCallWithToken(
        token: String,
        originalRequest: Request,
        chain: Interceptor.Chain
    ): Response {
        // The header is rebuilt from the original request, replacing any earlier token, and the
        // request goes through the rest of the chain again.
        return chain.proceed(
            originalRequest
                .newBuilder()
                .header(AUTHORIZATION_HEADER, "$BEARER_PREFIX$token")
                .build()
        )
    }

    companion object {
        private const val AUTHORIZATION_HEADER = "Authorization"
        private const val BEARER_PREFIX = "Bearer "
        private const val HTTP_UNAUTHORIZED = 401
        private const val TAG = "AuthInterceptor"
    }
}
