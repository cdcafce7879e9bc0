/*
 * Immutable navigation state: current screen, bottom bar visibility, snackbar padding and a
 * resource helper.
 */
package com.telmera.ve.ui.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import com.telmera.ve.domain.resourceHelper.VideoFleetResourceHelper

/**
 * Starts on StartingLoading with the bar hidden and zero padding; update it through copy.
 */
data class NavigationState(
    val videoFleetResourceHelper: VideoFleetResourceHelper = VideoFleetResourceHelper(true),
    val shouldShowBottomBar: Boolean = false,
    val currentScreen: Screen = Screen.StartingLoading,
    val snackBarPadding: PaddingValues = PaddingValues(0.dp),
)
