package com.telmera.ve.compose.ui.component.videoDetail

/**
 * Parameterless callback that does nothing when invoked, for slots needing a handler.
 */
private object FeedbackLoopEventsNoOp1 : () -> Unit {
    override fun invoke() {
    }
}
