/*
 * Reports a failed download by showing a long toast, then running the finish callback, then
 * logging.
 */
package com.telmera.ve.compose.ui.viewModel

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.telmera.ve.R

fun VideoDetailViewModel.onDownloadFailed(
    context: Context,
    onDownloadFlowFinished: () -> Unit
): Int {
    Toast
        .makeText(
            context,
            context.getString(R.string.generic_error_downloading_video),
            Toast.LENGTH_LONG,
        )
        .show()
    onDownloadFlowFinished()
    // The returned Int is whatever Log.d returns.
    return Log.d("EventDetailViewModel", "Failure request")
}
