package com.telmera.videoexperience.network.pushnotifications

/**
 * Push token registration for one account type; both calls return a status string, or null when
 * nothing was sent or the call failed.
 */
interface IPushRegistration {

    /**
     * Registers push token to receive push notifications.
     * @return String: The registration status, or null.
     */
    suspend fun postDevicePushTokenRegistration(): String?

    /**
     * Deletes push token to stop receiving push notifications.
     * @return String: The removal status, or null.
     */
    suspend fun deleteDevicePushTokenRegistration(): String?
}
