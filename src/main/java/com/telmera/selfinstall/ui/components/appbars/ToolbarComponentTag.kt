/*
 * String constants tagging the top app bar and its back, close and help buttons; const, so inlined
 * wherever referenced.
 */
package com.telmera.selfinstall.ui.components.appbars

public object ToolbarComponentTag {
    public const val BACK_BUTTON: String = "backButton"
    public const val CLOSE_BUTTON: String = "closeButton"
    public const val HELP_BUTTON: String = "helpButton"
    public const val TOP_APP_BAR: String = "topAppBar"
}
