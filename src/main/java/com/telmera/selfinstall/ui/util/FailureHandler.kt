/*
 * Wraps each failure in a single-fire LiveData event with a flag saying whether a retry is
 * allowed. It alternates between allowing and refusing while resetRetries() is not called.
 */
package com.telmera.selfinstall.ui.util

import androidx.lifecycle.LiveData
import com.telmera.selfinstall.ui.lifecycle.SingleLiveEvent

class FailureHandler<T> {

    private val errorEvent: SingleLiveEvent<FailureWithRetries<T>> = SingleLiveEvent()

    val failure: LiveData<FailureWithRetries<T>>
        get() = errorEvent

    private var counter = 0

    private val MAX_COUNTER = 1

    private fun canRetry(): Boolean = counter < MAX_COUNTER

    fun handle(details: T) {
        errorEvent.postValue(FailureWithRetries(details, canRetry()))
        // With a limit of 1, the first call posts canRetry=true and raises counter to 1. The
        // second posts false and resets to 0, so a third call allows a retry again.
        if (canRetry()) counter++ else resetRetries()
    }

    fun resetRetries() {
        counter = 0
    }
}
