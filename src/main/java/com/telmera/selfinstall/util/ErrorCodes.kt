/*
 * Pairs each install failure with a numeric code and an exception, and renders both together as
 * the constant's text.
 */
package com.telmera.selfinstall.util

import com.telmera.selfinstall.util.exceptions.CameraAssignmentFailedException
import com.telmera.selfinstall.util.exceptions.CameraAssignmentFailedNoInternetException
import com.telmera.selfinstall.util.exceptions.CameraInformationMissingException
import com.telmera.selfinstall.util.exceptions.VehicleInformationMissingException

/**
 * Each constant builds its exception once, when the enum is initialised, so every use of a
 * constant shares that one instance.
 */
enum class ErrorCodes(val code: Int, val exception: Exception) {
    NO_INTERNET_CONNECTION_REVEAL_FLOW(
        31,
        CameraAssignmentFailedNoInternetException()
    ),
    CAMERA_ASSIGN_ERROR(32, CameraAssignmentFailedException()),
    CAMERA_INFORMATION_MISSING(34, CameraInformationMissingException()),
    VEHICLE_INFORMATION_MISSING(35, VehicleInformationMissingException());

    /**
     * For example, CAMERA_ASSIGN_ERROR prints as its exception's message followed by " - 32".
     */
    override fun toString() = "${exception.message} - $code"
}
