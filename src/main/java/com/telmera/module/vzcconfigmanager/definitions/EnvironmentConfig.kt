package com.telmera.module.vzcconfigmanager.definitions

/**
 * The remote configuration service of each environment; [baseUrl] ends with a slash.
 */
enum class EnvironmentConfig(val baseUrl: String) {
    /**
     * ConfigurationApi appends api/v1/ right after baseUrl, so dropping the trailing slash breaks
     * every request URL.
     */
    DEV("https://config.dev.development.tracker.example/"),
    STAGE_US("https://config.stage.us.tracker.example/"),
    STAGE_EU("https://config.stage.eu.tracker.example/"),
    PROD_US("https://config.us.tracker.example/"),
    PROD_EU("https://config.eu.tracker.example/")
}
