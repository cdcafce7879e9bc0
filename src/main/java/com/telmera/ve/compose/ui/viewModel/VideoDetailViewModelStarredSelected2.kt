package com.telmera.ve.compose.ui.viewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun VideoDetailViewModel.starredApiFailed() {
    // Raises the error flag for 2 seconds, then clears it.
    viewModelScope.launch {
        starredApiError = true
        delay(2000)
        starredApiError = false
    }
}
