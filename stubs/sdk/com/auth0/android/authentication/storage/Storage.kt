// Stand-in for com.auth0.android.authentication.storage.Storage (Auth0.Android v3): where CredentialsManager keeps
// the credentials.
package com.auth0.android.authentication.storage

interface Storage {
    fun store(name: String, value: String?)
    fun retrieveString(name: String): String?
    fun remove(name: String)
}
