/*
 * Tracks which filter date fields the user has touched. The first touch records that side alone,
 * and any later touch of either side moves to BOTH_SELECTED until reset.
 */
package com.telmera.ve.ui.filter.viewModel

class DateStateMonitor {

    private var state = State.NO_SELECTION

    fun reset() {
        state = State.NO_SELECTION
    }

    fun touchFrom() {
        state = when (state) {
            State.NO_SELECTION -> State.FROM_SELECTED_ONLY
            else -> State.BOTH_SELECTED
        }
    }

    fun touchTo() {
        state = when (state) {
            State.NO_SELECTION -> State.TO_SELECTED_ONLY
            else -> State.BOTH_SELECTED
        }
    }

    fun get(): State {
        return state
    }
}
