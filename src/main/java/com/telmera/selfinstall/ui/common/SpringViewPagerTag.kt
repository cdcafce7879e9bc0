/*
 * Test tags for the pager's back and forward page buttons.
 */
package com.telmera.selfinstall.ui.common

object SpringViewPagerTag {
    const val BACK_PAGE_BUTTON = "pagerBackPageButton"
    const val FORWARD_PAGE_BUTTON = "pagerForwardPageButton"
}
