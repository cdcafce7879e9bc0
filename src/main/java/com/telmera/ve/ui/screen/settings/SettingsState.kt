/*
 * Read-only values for the settings screen, where the defaults mean blank names, a hidden purchase
 * option, a revealed account and nothing loaded yet.
 */
package com.telmera.ve.ui.screen.settings

data class SettingsState(
    val username: String = "",
    val fullName: String = "",
    val showPurchaseCamera: Boolean = false,
    val loadingFinished: Boolean = false,
    val isRevealAccount: Boolean = true,
    val isLoaded: Boolean = false,
)
