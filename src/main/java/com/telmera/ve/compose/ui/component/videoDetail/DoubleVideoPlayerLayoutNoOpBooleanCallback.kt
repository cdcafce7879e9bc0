/*
 * Shared (Boolean) -> Unit that ignores its argument and does nothing.
 */
package com.telmera.ve.compose.ui.component.videoDetail

object DoubleVideoPlayerLayoutNoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
