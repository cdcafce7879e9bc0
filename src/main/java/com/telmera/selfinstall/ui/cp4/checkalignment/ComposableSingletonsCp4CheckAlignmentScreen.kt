/*
 * Defines composable content blocks for the check-alignment screen as top-level lambdas, so each
 * block is created once. Four of them show bold subheaders and primary-colored body text from
 * string resources, forming two heading-and-body pairs.
 */
package com.telmera.selfinstall.ui.cp4.checkalignment

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyMedium
import com.telmera.selfinstall.ui.common.TitleMedium

/**
 * Pairs with lambda2 below; lambda3 and lambda4 repeat the pattern with the second subheader and
 * body strings.
 */
internal val lambda1: @Composable () -> Unit = {
    TitleMedium(
        text = stringResource(R.string.evc_check_alignment_subheader_1),
        fontWeight = FontWeight.Bold
    )
}

internal val lambda2: @Composable () -> Unit = {
    BodyMedium(
        text = stringResource(R.string.evc_check_alignment_body_1),
        color = MaterialTheme.colorScheme.primary
    )
}

internal val lambda3: @Composable () -> Unit = {
    TitleMedium(
        text = stringResource(R.string.evc_check_alignment_subheader_2),
        fontWeight = FontWeight.Bold
    )
}

internal val lambda4: @Composable () -> Unit = {
    BodyMedium(
        text = stringResource(R.string.evc_check_alignment_body_2),
        color = MaterialTheme.colorScheme.primary
    )
}

internal val lambda5: @Composable () -> Unit = {}

internal val lambda6: @Composable () -> Unit = {
    stringResource(R.string.evc_camera_location_dropdown_select_option)
}
