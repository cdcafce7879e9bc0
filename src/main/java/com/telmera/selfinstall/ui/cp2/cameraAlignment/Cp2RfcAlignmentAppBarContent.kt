/*
 * Supplies the app bar's back action, turning each click into an OnNavigationBack event passed to
 * the screen's handler.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import androidx.compose.runtime.Composable
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction

@Composable
fun Cp2RfcAlignmentAppBarContent(
    onEvent: (Cp2RfcAlignmentEvent) -> Unit
) {
    NavigateBackAction(
        onClick = { onEvent(Cp2RfcAlignmentEvent.OnNavigationBack) }
    )
}
