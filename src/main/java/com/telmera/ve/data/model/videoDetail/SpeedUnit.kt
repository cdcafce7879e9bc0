/*
 * Lists the two speed units, each with its display text.
 */
package com.telmera.ve.data.model.videoDetail

enum class SpeedUnit(val text: String) {
    Kph("Kph"),
    Mph("Mph")
}
