/*
 * Each invocation returns a new anti-aliased Paint colored with Compose's Color.White, converted
 * to a legacy int.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import android.graphics.Paint
import androidx.compose.ui.graphics.Color

internal object WhiteTextPaintForLine : () -> Paint {
    override fun invoke(): Paint {
        return Paint().apply {
            isAntiAlias = true
            color = Color.White.toLegacyInt()
        }
    }
}
