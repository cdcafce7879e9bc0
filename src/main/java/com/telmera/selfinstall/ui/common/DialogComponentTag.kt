/*
 * Holds the test tag strings that DialogComponent attaches to the dialog, its title, description
 * and buttons, so tests can look each one up.
 */
package com.telmera.selfinstall.ui.common

import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
object DialogComponentTag {
    const val DIALOG_COMPONENT = "DialogComponent"
    const val DIALOG_TITLE = "DialogTitle"
    const val DIALOG_DESCRIPTION = "DialogDescription"
    const val DIALOG_CONFIRM_BUTTON = "DialogConfirmButton"
    const val DIALOG_DISMISS_BUTTON = "DialogDismissButton"
}
