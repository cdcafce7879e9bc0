/*
 * Provider kinds, each tied to a fixed integer code, with UNKNOWN as 0.
 */
package com.telmera.selfinstall.domain.model

enum class ProviderIdTypes(val type: Int) {
    UNKNOWN(0),
    SMART_WITNESS(1),
}
