package com.telmera.ve.userPermission

/**
 * Permission types to be defined on user preference details
 * New permission can be added here
 */
internal enum class PermissionType(val id: Int) {
    DMS(DMS_PERMISSION_ID),
    ADAS(ADAS_PERMISSION_ID),
    Other(0),
    ;

    companion object {
        /**
         * Maps a raw permission id to its type; any unknown id, including zero, becomes Other
         * instead of throwing.
         */
        fun valueOf(int: Int): PermissionType {
            return PermissionType.values()
                .find { v -> v.id == int }
                ?: Other
        }
    }
}
