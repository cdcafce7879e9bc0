/*
 * Pairs each accuracy rating with a fixed integer value: Success is 5, NotAccurate is 1.
 */
package com.telmera.ve.compose.domain.videoDetail.model

enum class AccuracyRating(val value: Int) {
    Success(5),
    NotAccurate(1)
}
