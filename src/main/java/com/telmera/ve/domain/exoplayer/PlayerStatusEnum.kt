/*
 * Closed set of player states, from Loading through Error and Replay.
 */
package com.telmera.ve.domain.exoplayer

enum class PlayerStatusEnum {
    Loading, Playing, Paused, Error, Replay
}
