/*
 * Test tags for the vehicle-list search box: the text field, the clear-text row and the
 * cancel-search row. They are excluded from coverage reports.
 */
package com.telmera.selfinstall.ui.vehiclelist.components

import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
object SearchBoxTag {
    const val SEARCH_FIELD = "search_field"
    const val CLEAR_SEARCH_TEXT_ROW = "clear_search_text_row"
    const val CANCEL_SEARCH_ROW = "cancel_search_row"
}
