/*
 * Describes one windshield instruction step by string and drawable resource IDs, its zero-based
 * position and whether Next is allowed.
 */
package com.telmera.selfinstall.ui.cp2.windshield

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class WindshieldPage(
    @param:StringRes val description: Int,
    @param:DrawableRes val image: Int,
    val nextEnabled: Boolean = false,
    val position: Int
)
