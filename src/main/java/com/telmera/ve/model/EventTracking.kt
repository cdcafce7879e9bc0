/*
 * Moshi-mapped record; speedLimit has no default, so every construction must pass it, even if
 * null.
 */
package com.telmera.ve.model

import com.squareup.moshi.Json

data class EventTracking(

	@Json(name = "sequence") var sequence: Int = 0,

	@Json(name = "speed") var speed: Speed = Speed(),

	@Json(name = "speedLimit") var speedLimit: SpeedLimit?
)
