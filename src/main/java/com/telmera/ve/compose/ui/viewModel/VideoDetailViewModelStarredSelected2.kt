package com.telmera.ve.compose.ui.viewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun VideoDetailViewModel.starredApiFailed() {
    // Sets the same flag to true as the success path, for the same 2 seconds.
    viewModelScope.launch {
        starredApiSuccess = true
        delay(2000)
        starredApiSuccess = false
    }
}
