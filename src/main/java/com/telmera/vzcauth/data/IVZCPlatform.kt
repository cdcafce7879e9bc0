package com.telmera.vzcauth.data

/**
 * A platform; [id] is sent to user discovery as systemId.
 */
interface IVZCPlatform {
    fun id(): Int
}
