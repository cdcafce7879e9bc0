/*
 * Connection state of a DVR as shown in the UI.
 */
package com.telmera.selfinstall.ui.cp4.models

enum class DvrUiStatus {
    LOADING,
    ONLINE,
    OFFLINE
}
