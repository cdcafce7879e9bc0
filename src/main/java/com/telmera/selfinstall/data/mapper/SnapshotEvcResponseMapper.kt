/*
 * Copies the snapshot DTO's channel number, URL path and error message into a SnapshotEvcResponse
 * unchanged.
 */
package com.telmera.selfinstall.data.mapper

import com.telmera.selfinstall.domain.model.SnapshotEvcResponse
import com.telmera.selfinstall.network.service.evc.SnapshotEvcResponseDto

object SnapshotEvcResponseMapper {
    fun SnapshotEvcResponseDto.toDomain(): SnapshotEvcResponse {
        return SnapshotEvcResponse(
            channelNumber = channelNumber,
            urlPath = urlPath,
            errorMessage = errorMessage
        )
    }
}
