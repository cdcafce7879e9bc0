/*
 * Bundles a drawable and three string resource IDs with a test tag and click callback, as one
 * immutable value.
 */
package com.telmera.selfinstall.ui.components.complex

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Generated equality also compares onClick, and lambdas are compared by reference.
 */
data class HelpBottomSheetUiModel(
    @DrawableRes val drawableResId: Int,
    @StringRes val subtitleResId: Int,
    @StringRes val contentResId: Int,
    @StringRes val btnResId: Int,
    val testTag: String,
    val onClick: () -> Unit,
)
