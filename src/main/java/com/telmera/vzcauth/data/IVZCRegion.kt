package com.telmera.vzcauth.data

/**
 * A region; [id] is sent to user discovery as regionId, [code] names it in the remote configuration.
 */
interface IVZCRegion {
    fun id(): Int
    fun code(): String
}
