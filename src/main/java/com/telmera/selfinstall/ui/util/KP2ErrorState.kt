/*
 * Closed set of two singleton error states, so a when over them can be exhaustive without an else
 * branch.
 */
package com.telmera.selfinstall.ui.util

sealed class KP2ErrorState {
    object Error : KP2ErrorState()
    object MaxAttemptsError : KP2ErrorState()
}
