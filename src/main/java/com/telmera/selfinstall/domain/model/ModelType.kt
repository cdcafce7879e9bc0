/*
 * Enum of device models, serialized by entry name, each grouped into a KP2 or CP2 family through
 * its tag.
 */
package com.telmera.selfinstall.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class ModelType(val tag: Tag) {
    KP2_VZ(Tag.KP2),
    KP2_VZG(Tag.KP2),
    KP2_DFC(Tag.KP2),
    CP2(Tag.CP2),
    CP2_VZA_LTE(Tag.CP2),
    CP2_VZE_LTE(Tag.CP2),
    CP2_DFC(Tag.CP2),
    ;

    fun isKp2(): Boolean = tag == Tag.KP2
    fun isCp2(): Boolean = tag == Tag.CP2

    enum class Tag { KP2, CP2 }
}
