package com.telmera.ve.ui.screen.driverProfile.safetyScore

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R

// Icon shown for the safety score screen entry
internal val driverProfileSafetyScoreIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.driver_profile_safety_score_menu),
        contentDescription = null,
        modifier = Modifier
            .testTag("SafetyScoreScreenIcon")
            .size(28.dp),
        tint = Color.Black
    )
}
