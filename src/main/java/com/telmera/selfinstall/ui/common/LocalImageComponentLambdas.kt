/*
 * Shows the windshield-cleaning image with the windshield title as its accessible description,
 * once on its own and once inside a themed Surface.
 */
package com.telmera.selfinstall.ui.common

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telmera.selfinstall.ui.R

internal object `ComposableSingletons$LocalImageComponentKt` {
    internal val lambda_1: @Composable () -> Unit = {
        LocalImageComponent(
            imageRes = R.drawable.clean_windshield,
            contentDescription = stringResource(R.string.windshield_title),
        )
    }
    /**
     * Wraps lambda_1 so the image sits on the theme's surface colour.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Surface(
            content = `ComposableSingletons$LocalImageComponentKt`.lambda_1,
        )
    }
}
