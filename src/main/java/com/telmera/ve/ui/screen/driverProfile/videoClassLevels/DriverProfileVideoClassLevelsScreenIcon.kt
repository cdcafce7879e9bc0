/*
 * Holds a composable slot that draws the classification-level drawable as a 28dp black icon,
 * tagged for UI tests.
 */
package com.telmera.ve.ui.screen.driverProfile.videoClassLevels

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
 * Stored as a typed lambda value, not a function, so it can be passed directly to a parameter that
 * expects a composable slot.
 */
internal val driverProfileClassificationIconLambda: @Composable (() -> Unit) = {
    Icon(
        painter = painterResource(id = R.drawable.driver_profile_classification_level),
        contentDescription = null, // decorative
        modifier = Modifier
            .testTag("VideoClassificationIcon")
            .size(28.dp),
        tint = Color.Black
    )
}
