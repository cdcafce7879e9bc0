/*
 * Path constants; UserPreferencesAPI appends the classifications path to the preferences base
 * path.
 */
package com.telmera.ve.data.network.userPreference

object Endpoint {
    const val USER_PREFERENCES_ENDPOINT = "/v1/userpreferences"
    const val USER_PREFERENCES_CLASSIFICATIONS_ENDPOINT = "/classifications"
}
