package com.telmera.vzcconfigmanager.models.api

/**
 * The sign-in flow a region's auth module names: [key] is its value in the configuration.
 */
enum class AuthFlowType(val key: String) {
    /**
     * key is matched against configuration text, so it must stay as spelled.
     */
    Pkce("pkce"),
    ResourceOwner("resourceOwner")
}
