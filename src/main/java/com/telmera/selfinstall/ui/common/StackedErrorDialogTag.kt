/*
 * Test tags for a stacked error dialog's title, content and its confirm, dismiss and skip buttons,
 * each button having separate tags for itself and its text.
 */
package com.telmera.selfinstall.ui.common

object StackedErrorDialogTag {
    const val TITLE_TAG = "generic_error_title_tag"
    const val DIALOG_CONTENT = "generic_error_dialog_content"
    const val CONFIRM_BUTTON_TAG: String = "generic_confirm_button_tag"
    const val DISMISS_BUTTON_TAG: String = "generic_dismiss_button_tag"
    const val SKIP_BUTTON_TAG: String = "generic_skip_button_tag"
    const val CONFIRM_BUTTON_TEXT_TAG: String = "generic_confirm_button_text_tag"
    const val DISMISS_BUTTON_TEXT_TAG: String = "generic_dismiss_button_text_tag"
    const val SKIP_BUTTON_TEXT_TAG: String = "generic_skip_button_text_tag"
}
