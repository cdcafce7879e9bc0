/*
 * Declares one compile-time string constant held in a singleton object.
 */
package com.telmera.selfinstall.ui.components.complex

object InfoSectionTag {
    const val INFO_SECTION = "info_section"
}
