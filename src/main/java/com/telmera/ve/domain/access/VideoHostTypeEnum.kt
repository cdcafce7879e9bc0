/*
 * Kinds of host app; VECoordinator adds FLAG_ACTIVITY_CLEAR_TASK only for Standalone.
 */
package com.telmera.ve.domain.access

enum class VideoHostTypeEnum {
    Standalone,
    Manager,
    Driver
}
