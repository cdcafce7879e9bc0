package com.app.verizon.speedgraph.videoexperience.custom.model

/**
 * One point of the line: x in seconds (the tracking sequence), y in speed.
 */
data class PointValue(val x: Float, val y: Float) {
    /**
     * Lets whole-number seconds and speeds be passed without converting them first.
     */
    constructor(x: Int, y: Int) : this(x.toFloat(), y.toFloat())
}
