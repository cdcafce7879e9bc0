package com.telmera.ve.data.model

import kotlinx.serialization.Serializable

//  Tracking data of an event, like
//  {
//      "sequence": 200,
//      "speed": { ... },
//      "speedLimit": { ... }
//  }

@Serializable
data class EventTracking(
    var sequence:Int =0,
    var speed: Speed = Speed(),
    var speedLimit: SpeedLimit?
)
