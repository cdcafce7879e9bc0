/*
 * String tags naming the lazy list and its next-page loading indicator.
 */
package com.telmera.selfinstall.ui.components

internal object VzcPullToRefreshLazyColumnTag {
    const val LAZY_LIST_TAG = "lazy_list_tag"
    const val LOADING_NEXT_PAGE_INDICATOR = "loading_next_page_indicator"
}
