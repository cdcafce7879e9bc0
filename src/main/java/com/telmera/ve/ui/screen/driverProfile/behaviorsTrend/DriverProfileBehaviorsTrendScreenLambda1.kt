package com.telmera.ve.ui.screen.driverProfile.behaviorsTrend

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R

/**
 * Black behaviors trend icon, tagged for UI tests.
 */
internal val driverProfileBehaviorsTrendIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.driver_profile_behaviors_trend),
        contentDescription = null,
        modifier = Modifier
            .testTag("VideoClassificationIcon")
            .size(28.dp),
        tint = Color.Black,
    )
}
