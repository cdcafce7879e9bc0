package com.telmera.mavi.client

enum class Environment(val id: String, val url: String) {
    US_LIVE("US_LIVE", "https://portal.us.example/mobile-config/"),
    EU_LIVE("EU_LIVE", "https://portal.eu.example/mobile-config/"),
    /**
     * Staging and test entries use an id with region after the kind, unlike the live entries.
     */
    US_STAGING("STAGING_US", "https://portal.stage.us.example/mobile-config/"),
    EU_STAGING("STAGING_EU", "https://portal.stage.eu.example/mobile-config/"),
    US_TEST("TEST_US", "https://portal.test.us.example/mobile-config/"),
    EU_TEST("TEST_EU", "https://portal.test.eu.example/mobile-config/"),
    DEV("DEV", "https://dev.development.eu.example/mobile-config/"),
    /**
     * This URL lacks the trailing slash the other entries have.
     */
    QA("QA", "http://localhost:5000"),
}
