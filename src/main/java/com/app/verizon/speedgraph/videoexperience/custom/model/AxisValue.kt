package com.app.verizon.speedgraph.videoexperience.custom.model

/**
 * A labelled position on an axis: value in chart units, label as drawn.
 */
class AxisValue(val value: Float, val label: CharArray)
