/*
 * Selection states used by DateStateMonitor, each tagged with a distinct integer code.
 */
package com.telmera.ve.ui.filter.viewModel

enum class State (val rgb: Int) {
    NO_SELECTION (0x01),
    BOTH_SELECTED(0x02),
    FROM_SELECTED_ONLY (0x03),
    TO_SELECTED_ONLY (0x04)
}
