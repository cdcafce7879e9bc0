package com.telmera.ve.compose.ui.component.videoDetail

/**
 * Parameterless callback that does nothing when invoked, for slots needing a handler.
 */
private object FeedbackLoopEventsNoOp2 : () -> Unit {
    override fun invoke() {
    }
}
