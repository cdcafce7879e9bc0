/*
 * Each call builds and returns a new anti-aliased Paint tinted with the onBackgroundVariantGray
 * theme color, so callers never share one Paint instance.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import android.graphics.Paint
import com.telmera.ve.compose.ui.theme.onBackgroundVariantGray

internal object OnBackgroundVariantTextPaint : () -> Paint {
    override fun invoke(): Paint {
        return Paint().apply {
            isAntiAlias = true
            color = onBackgroundVariantGray.toLegacyInt()
        }
    }
}
