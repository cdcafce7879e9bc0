package com.telmera.vzcconfigmanager.models.api

/**
 * A module's sign-in settings: the API base URL, and for the hosted login its client id and domain.
 */
data class AuthInfo(
    val baseUrl: String = "",
    val clientID: String? = null,
    val loginDomain: String? = null
)
