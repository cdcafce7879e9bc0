/*
 * Text-change handler that writes each new string into the shared comment state, so composables
 * reading it recompose.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.runtime.MutableState

private class FeedbackLoopEventsCommentChange(
    private val comment: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        comment.value = it
    }
}
