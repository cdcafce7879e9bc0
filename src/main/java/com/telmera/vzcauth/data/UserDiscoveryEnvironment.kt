/*
 * Gives the user discovery base URL for each environment, with one baseUrl override per constant.
 * The hosts follow the RevealRegion naming with an "auth." prefix. Test, Staging and Production
 * each point only at the US variant.
 */
package com.telmera.vzcauth.data

/**
 * The user discovery environments.
 */
@Suppress("unused")
enum class UserDiscoveryEnvironment: IVZCEnvironment {
    // UD development base URL
    Development() {
        override fun baseUrl(): String {
            return "https://auth.dev.development.tracker.example"
        }
    },
    Test() {
        override fun baseUrl(): String {
            return "https://auth.test.us.development.tracker.example"
        }
    },
    // UD staging base URL
    Staging() {
        override fun baseUrl(): String {
            return "https://auth.stage.us.tracker.example"
        }
    },
    Performance() {
        override fun baseUrl(): String {
            return "https://auth.l1.us.development.tracker.example"
        }
    },
    // UD production base URL
    Production() {
        override fun baseUrl(): String {
            return "https://auth.us.tracker.example"
        }
    }
}
