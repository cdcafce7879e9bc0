/*
 * Mutable tag record: names with a current index, second range, speed value and Rect.
 */
package com.app.verizon.speedgraphshared

import android.graphics.Rect

data class TagBoundingBox(
    var currentTagNameIndex: Int,
    var tagNames: MutableList<String>,
    var startSecond: Double,
    var endSecond: Double,
    var speedValue: Int,
    var boundingBox: Rect
)
