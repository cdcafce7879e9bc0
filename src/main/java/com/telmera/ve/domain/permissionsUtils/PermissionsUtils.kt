/*
 * Converts raw permissions into distinct PermissionType values and picks the highest coaching tier
 * among them.
 */
package com.telmera.ve.domain.permissionsUtils

import com.telmera.ve.data.model.Permission
import com.telmera.ve.data.sharedPreferences.model.PermissionType

object PermissionsUtils {

    /**
     * valueOf throws IllegalArgumentException for an id that matches no PermissionType name;
     * repeated ids collapse to one entry.
     */
    fun permissionsToPermissionType(permissions: List<Permission>) =
        permissions.map { PermissionType.valueOf(it.id) }.distinct()

    fun getCoachingType(permissions: List<Permission>): PermissionType? =
        permissionsToPermissionType(permissions).retrieveCoachingType()

    /**
     * ADVANCED_COACHING wins when both tiers are present; null means there is no coaching
     * permission.
     */
    private fun List<PermissionType>.retrieveCoachingType(): PermissionType? {
        return when {
            this.contains(PermissionType.ADVANCED_COACHING) -> PermissionType.ADVANCED_COACHING
            this.contains(PermissionType.BASE_COACHING) -> PermissionType.BASE_COACHING
            else -> null
        }
    }
}
