/*
 * Scales integers by display density, multiplying or dividing, truncating fractions.
 */
package com.telmera.videoexperience.genericExtensions

import android.content.res.Resources

fun Resources.px2dp(value: Int) = (value * displayMetrics.density).toInt()

fun Resources.dp2px(value: Int) = (value / displayMetrics.density).toInt()
