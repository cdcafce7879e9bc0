/*
 * Pairs each speed unit with its display text, Kph or Mph.
 */
package com.telmera.ve.compose.domain.videoDetail.model

enum class SpeedUnit(val text: String) {
    Kph("Kph"),
    Mph("Mph")
}
