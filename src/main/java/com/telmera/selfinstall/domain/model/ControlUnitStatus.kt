/*
 * The two connection states a ControlUnit can report, offline or online.
 */
package com.telmera.selfinstall.domain.model

enum class ControlUnitStatus {
    Offline, Online,
}
