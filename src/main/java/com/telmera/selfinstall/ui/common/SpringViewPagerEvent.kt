/*
 * Forward and back pager navigation events, each carrying a page index.
 */
package com.telmera.selfinstall.ui.common

sealed class SpringViewPagerEvent {
    data class NavigateForward(val currentPage: Int) : SpringViewPagerEvent()
    data class NavigateBack(val currentPage: Int) : SpringViewPagerEvent()
}
