/*
 * Raises starredApiSuccess for two seconds inside viewModelScope, then clears it.
 */
package com.telmera.ve.compose.ui.viewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun VideoDetailViewModel.starredApiSelected() {
    viewModelScope.launch {
        starredApiSuccess = true
        // If a second call comes one second later, this first coroutine clears the flag early.
        delay(2000)
        starredApiSuccess = false
    }
}
