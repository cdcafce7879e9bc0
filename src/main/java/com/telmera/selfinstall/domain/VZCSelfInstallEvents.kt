/*
 * Describes a trackable event as a name plus a map of non-null property values.
 */
package com.telmera.selfinstall.domain

interface VZCSelfInstallEvents {
    val event: String
    val properties: Map<String, Any>
}
