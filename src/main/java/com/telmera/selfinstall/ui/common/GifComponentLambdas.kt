/*
 * Shows the wipers placement animation with the alignment screen description as its accessible
 * text, then the same content inside a themed Surface.
 */
package com.telmera.selfinstall.ui.common

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telmera.selfinstall.ui.R

internal object `ComposableSingletons$GifComponentKt` {
    internal val lambda_1: @Composable () -> Unit = {
        GifComponent(
            gifRes = R.drawable.placement_wipers,
            contentDescription = stringResource(R.string.alignment_screen_description),
        )
    }
    /**
     * The Surface supplies the theme background that the GIF sits on.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Surface(
            content = `ComposableSingletons$GifComponentKt`.lambda_1,
        )
    }
}
