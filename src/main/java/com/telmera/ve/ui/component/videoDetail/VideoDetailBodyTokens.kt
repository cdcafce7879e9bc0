package com.telmera.ve.ui.component.videoDetail

import androidx.compose.ui.unit.dp

/** Sizes of the landscape camera switch (VideoPlayerLandscapeSwapCameraMenu). */
internal object VideoDetailBodyTokens {
    /**
     * Space around the switch icon, which is drawn 16dp square.
     */
    val switchCamPadding = 4.dp
    val switchCamSize = 16.dp
}
