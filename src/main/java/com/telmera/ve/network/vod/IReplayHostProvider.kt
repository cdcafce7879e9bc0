/*
 * Contract for supplying the replay host as a plain string.
 */
package com.telmera.ve.network.vod

interface IReplayHostProvider {
    fun getReplayHost(): String
}
