/*
 * Runs delayed work on the main thread through the main Looper's Handler.
 */
package com.telmera.selfinstall.ui.util

import android.os.Handler
import android.os.Looper

class HandlerExecutionHelper : DelayedExecutionHelper {
    override fun runAfterDelayOf(delay: Long, function: () -> Unit) {
        // A new Handler is made per call, so there is no handle to cancel the posted function.
        Handler(Looper.getMainLooper()).postDelayed(
            function,
            delay
        )
    }
}
