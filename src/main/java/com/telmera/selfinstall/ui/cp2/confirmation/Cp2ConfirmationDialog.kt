/*
 * Lists the dialogs that the Cp2 confirmation screen can show.
 */
package com.telmera.selfinstall.ui.cp2.confirmation

enum class Cp2ConfirmationDialog {
    GENERIC_ERROR, ALREADY_ASSIGNED
}
