/*
 * Test tags LoadingComponent sets on its dialog content, spinner and message.
 */
package com.telmera.selfinstall.ui.common

object LoadingDialogTag {
    const val LOADING_DIALOG_CONTENT = "loading_dialog_content"
    const val CIRCULAR_PROGRESS_INDICATOR_TAG = "circular_progress_indicator_tag"
    const val LOADING_MSG_TAG = "loading_msg_tag"
}
