/*
 * Holds the relative paths for the user-preferences REST endpoints.
 */
package com.telmera.ve.network.userPreference

object Endpoint {
    const val USER_PREFERENCES_ENDPOINT = "/v1/userpreferences"
    const val USER_PREFERENCES_CLASSIFICATIONS_ENDPOINT = "/classifications"
}
