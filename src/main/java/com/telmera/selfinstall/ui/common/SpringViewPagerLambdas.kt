/*
 * Renders a three-page SpringViewPager with speedMultiplier 1 and an empty page-selected callback,
 * both alone and inside a themed Surface.
 */
package com.telmera.selfinstall.ui.common

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$SpringViewPagerKt` {
    internal val lambda_1: @Composable () -> Unit = {
        SpringViewPager(
            count = 3,
            speedMultiplier = 1,
            onPageSelected = {},
        )
    }
    internal val lambda_2: @Composable () -> Unit = {
        Surface(
            content = `ComposableSingletons$SpringViewPagerKt`.lambda_1,
        )
    }
}
