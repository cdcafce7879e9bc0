package com.telmera.mavi.client

/**
 * Enum to hold Platform
 */
enum class Platform(val value: Int) {
    /**
     * The server receives this number, not the name, in the request path.
     */
    ANDROID(1)
}
