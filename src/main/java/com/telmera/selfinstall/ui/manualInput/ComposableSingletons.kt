/*
 * Holds a composable lambda that shows the manual-input identification hint as large body text in
 * the theme's outline color.
 */
package com.telmera.selfinstall.ui.manualInput

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge

object ComposableSingletons {
    internal val lambda1: @Composable () -> Unit = {
        BodyLarge(
            text = stringResource(R.string.manual_input_identification_hint),
            color = MaterialTheme.colorScheme.outline,
        )
    }
}
