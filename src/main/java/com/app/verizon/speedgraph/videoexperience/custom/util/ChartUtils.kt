package com.app.verizon.speedgraph.videoexperience.custom.util

object ChartUtils {
    /**
     * Converts dp to whole pixels for the given display density, rounding to the nearest pixel.
     */
    @JvmStatic
    fun dp2px(density: Float, dp: Int): Int = (dp * density + 0.5f).toInt()
}
