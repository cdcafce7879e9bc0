package com.telmera.vzcauth.data

/**
 * The enum class that represents the VZC regions.
 *
 * Possible values are North America or Europe.
 */
enum class VZCRegion: IVZCRegion  {
    /**
     * id() is sent as regionId; code() is a short lowercase region code.
     */
    NorthAmerica {
        override fun id(): Int {
            return 1
        }

        override fun code(): String {
            return "us"
        }

        // Overridden toString returns readable text, so use name for the constant identifier.
        override fun toString(): String {
            return "North America"
        }
    },
    Europe {
        override fun id(): Int {
            return 2
        }

        override fun code(): String {
            return "eu"
        }

        override fun toString(): String {
            return "Europe"
        }
    }
}
