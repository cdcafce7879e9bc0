// Stand-in for com.auth0.android.authentication.storage.CredentialsManager (Auth0.Android v3): keeps the hosted-login
// credentials in a Storage. Credentials count as valid while an access or refresh token is stored. Only the members
// this app calls.
package com.auth0.android.authentication.storage

import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.result.Credentials

class CredentialsManager(private val apiClient: AuthenticationAPIClient, private val storage: Storage) {

    fun saveCredentials(credentials: Credentials) {
        storage.store(KEY_ACCESS_TOKEN, credentials.accessToken)
        storage.store(KEY_REFRESH_TOKEN, credentials.refreshToken)
        storage.store(KEY_ID_TOKEN, credentials.idToken)
    }

    fun clearCredentials() {
        listOf(KEY_ACCESS_TOKEN, KEY_REFRESH_TOKEN, KEY_ID_TOKEN).forEach(storage::remove)
    }

    /**
     * No expiry check here, unlike the library.
     */
    fun hasValidCredentials(): Boolean =
        !storage.retrieveString(KEY_ACCESS_TOKEN).isNullOrEmpty() || !storage.retrieveString(KEY_REFRESH_TOKEN).isNullOrEmpty()

    private companion object {
        const val KEY_ACCESS_TOKEN = "com.auth0.access_token"
        const val KEY_REFRESH_TOKEN = "com.auth0.refresh_token"
        const val KEY_ID_TOKEN = "com.auth0.id_token"
    }
}
