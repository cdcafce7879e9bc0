package com.telmera.selfinstall.ui.confirmation

/**
 * Which failure screen to show, chosen by how often assignment failed.
 */
sealed class ConfirmationError {
    /** Reported on the first failed assignment */
    object TryAgain : ConfirmationError()

    /** Reported on every failed assignment after the first */
    object Troubleshoot : ConfirmationError()
}
