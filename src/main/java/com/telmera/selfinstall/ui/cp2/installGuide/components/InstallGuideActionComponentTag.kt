package com.telmera.selfinstall.ui.cp2.installGuide.components

/**
 * Test tags for the action component; tests find nodes by these exact strings.
 */
internal object InstallGuideActionComponentTag {
    const val ACTION_BUTTON = "actionButton"
    const val ACTION_IMAGE = "actionImage"
    const val RECOMMENDED_LABEL = "recommendedLabel"

    /**
     * Width fraction taken by each column section (50%).
     */
    const val COLUMN_SECTION = 0.5f
}
