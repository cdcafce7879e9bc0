/*
 * Test tag for the column that EmptyListContent shows when a vehicle search finds nothing. It is
 * excluded from coverage.
 */
package com.telmera.selfinstall.ui.vehiclelist.components

import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
object EmptyListComponentTag {
    const val EMPTY_LIST_CONTENT_TAG = "empty_list_tag"
}
