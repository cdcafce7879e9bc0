/*
 * String tags for finding the setup screen's two containers and its activate, skip and install
 * actions.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

object Cp2DfcSetupScreenTag {
	const val SCREEN_CONTAINER = "cp2DfcSetupScreenContainer"
	const val HELPER_CONTAINER = "cp2DfcSetupHelperContainer"
	const val ACTIVATE_ACTION = "cp2DfcSetupActivateAction"
	const val SKIP_ACTION = "cp2DfcSetupSkipAction"
	const val INSTALL_ACTION = "cp2DfcSetupInstallAction"
}
