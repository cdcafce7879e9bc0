/*
 * The choices the troubleshoot screen hands back when it navigates back.
 */
package com.telmera.selfinstall.ui.troubleshoot

enum class TroubleshootAction {
    TryAgain,
    Close,
    InstallLater,
    InstallFail
}
