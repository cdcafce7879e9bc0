package com.telmera.vzcauth.data

/**
 * The enum class that represents the VZC platform.
 *
 * Possible values are Reveal or Fleet.
 */
enum class VZCPlatform: IVZCPlatform {
    /**
     * id() values are sent to the user endpoint as systemId, so each one must stay unique and
     * fixed.
     */
    REVEAL {
        override fun id(): Int {
            return 1
        }

        // toString gives the display name rather than the enum constant name.
        override fun toString(): String {
            return "Reveal"
        }
    },
    FLEET {
        override fun id(): Int {
            return 2
        }

        override fun toString(): String {
            return "Fleet"
        }
    }
}
