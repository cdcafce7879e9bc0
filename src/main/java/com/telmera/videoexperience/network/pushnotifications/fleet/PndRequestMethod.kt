/*
 * Path segments that choose between adding and removing a push token.
 */
package com.telmera.videoexperience.network.pushnotifications.fleet

enum class PndRequestMethod(val value: String) {
    ADD_METHOD("add_token"),
    REMOVE_METHOD("remove_token")
}
