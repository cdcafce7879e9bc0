/*
 * Invoking this object builds a new anti-aliased Paint set to the primaryBlue theme color, a
 * separate instance on every call.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import android.graphics.Paint
import com.telmera.ve.compose.ui.theme.primaryBlue

internal object PrimaryBlueTextPaint : () -> Paint {
    override fun invoke(): Paint {
        return Paint().apply {
            isAntiAlias = true
            color = primaryBlue.toLegacyInt()
        }
    }
}
