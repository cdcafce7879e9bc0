package com.telmera.selfinstall.domain.model

/**
 * Domain model for DVR status.
 * Enum ordinal 0 = Offline, 1 = Online
 */
enum class DvrStatus {
    /**
     * Declaration order fixes ordinals; reordering changes what 0 and 1 mean.
     */
    Offline,
    Online
}
