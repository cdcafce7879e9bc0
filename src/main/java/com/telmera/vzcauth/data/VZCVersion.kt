package com.telmera.vzcauth.data

/**
 * The sign-in version that stored the session; a token login stores VERSION_2.
 */
enum class VZCVersion {
    UNDEFINED,
    VERSION_2
}
