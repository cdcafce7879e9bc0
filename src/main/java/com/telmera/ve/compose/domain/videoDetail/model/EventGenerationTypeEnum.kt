/*
 * Gives each event generation type a fixed integer id, from 1 to 4.
 */
package com.telmera.ve.compose.domain.videoDetail.model

enum class EventGenerationTypeEnum(val id: Int) {
    HDE(1),
    VOD(2),
    ADAS(3),
    DMS(4),
}
