package com.telmera.module.vzcconfigmanager.definitions

/**
 * DEBUG writes the configuration manager's log; PROD keeps it quiet.
 */
enum class LoggerExecutionMode {
    DEBUG,
    PROD
}
