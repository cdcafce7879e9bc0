/*
 * Models the before-you-begin screen state as one of three camera layouts. Each layout carries a
 * nullable video player and a temperature-unit flag.
 */
package com.telmera.selfinstall.ui.kp2.beforeBegin

import com.telmera.selfinstall.ui.cp2.installGuide.components.PlayerWrapper

sealed class Kp2BeforeBeginUiState(open val playerWrapper: PlayerWrapper?, open val isFahrenheit: Boolean) {

    /**
     * This layout has no isFahrenheit parameter and always passes false to the base class,
     * whatever the region.
     */
    data class DriverFacing(
        override val playerWrapper: PlayerWrapper? = null,
    ) : Kp2BeforeBeginUiState(
        playerWrapper = playerWrapper,
        isFahrenheit = false,
    )

    /**
     * This layout and DualFacing default isFahrenheit to true when the caller does not pass it.
     */
    data class RoadFacing(
        override val playerWrapper: PlayerWrapper? = null,
        override val isFahrenheit: Boolean = true
    ) : Kp2BeforeBeginUiState(
        playerWrapper = playerWrapper,
        isFahrenheit = isFahrenheit,
    )

    data class DualFacing(
        override val playerWrapper: PlayerWrapper? = null,
        override val isFahrenheit: Boolean = true
    ) : Kp2BeforeBeginUiState(
        playerWrapper = playerWrapper,
        isFahrenheit = isFahrenheit,
    )
}
