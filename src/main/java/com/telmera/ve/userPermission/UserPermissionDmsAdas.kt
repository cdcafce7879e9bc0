/*
 * Turns the user's stored permission ids into a subscription tier once and caches the result.
 * Reading permission maps each stored id to a PermissionType and keeps only distinct DMS and ADAS
 * entries. It then picks AdasDms when both are present, Adas when ADAS is the first kept entry,
 * and Base otherwise.
 */
package com.telmera.ve.userPermission

import com.telmera.ve.sharedPreferences.UserPreferencesHelper

class UserPermissionDmsAdas(
    val userPreferencesHelper: UserPreferencesHelper
) : IUserPermission {
    /**
     * Stays null until permission is first read; later reads reuse it even if the stored
     * preferences change.
     */
    private var subscriptionType: SubscriptionType? = null

    override val permission: SubscriptionType
        get() = getCachedPermission()

    private fun getCachedPermission(): SubscriptionType {

        if (subscriptionType == null) {
            val listOfPermission = filterAdasDmsPermissions()
            subscriptionType = convertListOfPermissionsToSubscriptionType(listOfPermission)
        }

        return subscriptionType!!

    }

    private fun convertListOfPermissionsToSubscriptionType(
        permissions: List<PermissionType>
    ): SubscriptionType {
        // Ids 271 and 272, in either order, give AdasDms, while a lone DMS entry falls through to
        // Base.
        return if (permissions.containsAll(arrayListOf(PermissionType.ADAS, PermissionType.DMS))) {
            SubscriptionType.AdasDms
        } else if (permissions.firstOrNull() == PermissionType.ADAS) {
            SubscriptionType.Adas
        } else {
            // we need to default to base to avoid break the app
            // if we can't find the permission
            SubscriptionType.Base
        }
    }

    private fun filterAdasDmsPermissions(): List<PermissionType> {
        return userPreferencesHelper.permissions
            .map { permission -> PermissionType.valueOf(permission.id) }
            .filter { permission -> (permission == PermissionType.DMS) || (permission == PermissionType.ADAS) }
            .distinct()
    }

}
