/*
 * Holds one dark-mode flag that VsiTheme publishes through LocalTheme.
 */
package com.telmera.selfinstall.ui.theme

data class DarkTheme(
    val isDark: Boolean = false
)
