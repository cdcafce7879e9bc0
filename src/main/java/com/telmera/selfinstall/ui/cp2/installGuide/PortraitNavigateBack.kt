/*
 * Renders a back-navigation action whose click sends OnNavigationBack through onEvent, leaving
 * navigation to the caller.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.compose.runtime.Composable
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction

@Composable
internal fun PortraitNavigateBack(onEvent: (Cp2RfcInstallGuideEvent) -> Unit) {
    NavigateBackAction(
        onClick = { onEvent(Cp2RfcInstallGuideEvent.OnNavigationBack) }
    )
}
