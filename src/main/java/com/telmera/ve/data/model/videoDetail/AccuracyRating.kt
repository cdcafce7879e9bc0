/*
 * Pairs each accuracy rating with its integer score: Success 5, NotAccurate 1.
 */
package com.telmera.ve.data.model.videoDetail

enum class AccuracyRating(val value: Int) {
    Success(5),
    NotAccurate(1),
}
