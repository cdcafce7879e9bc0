/*
 * Shows a tappable line of help text that slides in or out as isVisible changes and reports each
 * tap through onClick; the caller owns both the visibility state and the tap handling. A preview
 * renders it visible inside the app theme.
 */
package com.telmera.selfinstall.ui.vehiclelist.components

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.TitleMedium
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * The composable takes no Modifier parameter, so callers cannot resize or position it; this
 * suppresses the lint warning about that.
 */
@SuppressLint("ComposeModifierMissing")
@Composable
internal fun VehicleListHelpComponent(
    isVisible: Boolean,
    onClick: () -> Unit
) {
    // When isVisible turns false, the box animates out and then leaves composition, so it cannot
    // be tapped while hidden.
    AnimatedVisibility(visible = isVisible) {
        Box(modifier = Modifier
            .padding(vertical = 8.dp)
            .testTag(VehicleListHelpComponentTag.HELP_LINK)
            .clickable {
                onClick()
            }
        ) {
            TitleMedium(
                text = stringResource(id = R.string.vehicle_list_cant_find_vehicle),
                color = colorResource(id = R.color.navy_blue)
            )
        }
    }
}

@Composable
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
private fun VehicleListHelpPreview() {
    // Wrapped in VsiTheme so the text styles resolve as they do in the app.
    VsiTheme {
        VehicleListHelpComponent(
            isVisible = true,
            onClick = {}
        )
    }
}
