/*
 * Lists the four event generation types, each with a fixed integer id from 1 to 4.
 */
package com.telmera.ve.data.model.videoDetail

enum class EventGenerationTypeEnum(val id: Int) {
    HDE(id = 1),
    VOD(id = 2),
    ADAS(id = 3),
    DMS(id = 4)
}
