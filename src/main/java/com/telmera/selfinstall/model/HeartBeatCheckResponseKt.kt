/*
 * Maps a health-status string to a HealthStatus by comparing it with the jsonField of HEALTHY,
 * UNHEALTHY, WARNING and OFFLINE in turn; any other string yields UNKNOWN instead of failing.
 */
@file:JvmName("HeartBeatCheckResponseKt")

package com.telmera.selfinstall.model

fun getHealthStatus(healthStatus: String): HealthStatus {
    return when (healthStatus) {
        HealthStatus.HEALTHY.jsonField -> {
            HealthStatus.HEALTHY
        }

        HealthStatus.UNHEALTHY.jsonField -> {
            HealthStatus.UNHEALTHY
        }

        HealthStatus.WARNING.jsonField -> {
            HealthStatus.WARNING
        }

        HealthStatus.OFFLINE.jsonField -> {
            HealthStatus.OFFLINE
        }

        else -> {
            HealthStatus.UNKNOWN
        }
    }
}
