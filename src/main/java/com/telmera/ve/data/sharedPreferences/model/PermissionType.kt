/*
 * Maps numeric permission IDs to permission kinds, with Other as a catch-all.
 */
package com.telmera.ve.data.sharedPreferences.model

enum class PermissionType(val id: Int) {
    DMS(DMS_PERMISSION_ID),
    ADAS(ADAS_PERMISSION_ID),
    ADVANCED_COACHING(ADVANCED_COACHING_PERMISSION_ID),
    BASE_COACHING(BASE_COACHING_PERMISSION_ID),
    Other(0);

    companion object {
        /**
         * Searches the entries in order for a matching id, so 271 gives ADAS, while 0 or any
         * unmatched ID gives Other.
         */
        fun valueOf(id: Int): PermissionType = PermissionType.entries.firstOrNull { it.id == id } ?: Other
    }
}
