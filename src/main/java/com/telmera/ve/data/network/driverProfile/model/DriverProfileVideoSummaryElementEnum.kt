/*
 * Pairs each video summary state with a string resource for its label, a fixed key string and a
 * composable that draws its Material icon, so a caller can render both label and icon from one
 * constant.
 */
package com.telmera.ve.data.network.driverProfile.model

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.telmera.ve.R

/**
 * Each eventKey spells out its constant's own name, so keys and constants map one to one.
 */
enum class DriverProfileVideoSummaryElementEnum(
    @StringRes val text: Int,
    val eventKey: String,
    val icon: @Composable () -> Unit
) {
    ReviewPending(
        R.string.coaching_review_pending,
        "ReviewPending",
        { Icon(imageVector = Icons.Filled.Info, contentDescription = null) }
    ),
    CoachingNeeded(
        R.string.coaching_needed,
        "CoachingNeeded",
        { Icon(imageVector = Icons.Filled.Warning, contentDescription = null) }
    ),
    Starred(
        R.string.driver_profile_video_summary_starred,
        "Starred",
        { Icon(imageVector = Icons.Filled.Star, contentDescription = null) }
    ),
    Requested(
        R.string.driver_profile_video_summary_requested,
        "Requested",
        { Icon(imageVector = Icons.Filled.Send, contentDescription = null) }
    )
}
