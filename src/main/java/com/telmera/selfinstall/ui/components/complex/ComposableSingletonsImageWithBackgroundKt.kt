/*
 * Keeps one composable lambda that renders ImageWithBackground, passing the dvr_image drawable
 * resource as backgroundUrl.
 */
package com.telmera.selfinstall.ui.components.complex

import androidx.compose.runtime.Composable
import com.telmera.selfinstall.ui.R

@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$ImageWithBackgroundKt` {
    @Suppress("ktlint:standard:function-naming")
    internal var `lambda-1`: @Composable (() -> Unit) = @Composable {
        ImageWithBackground(
            backgroundUrl = R.drawable.dvr_image
        )
    }
}
