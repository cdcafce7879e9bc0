/*
 * Derives a subscription tier from permissions on the first call and keeps it for the life of the
 * instance.
 */
package com.telmera.ve.domain.permissionsUtils

import com.telmera.ve.data.model.Permission
import com.telmera.ve.data.sharedPreferences.model.PermissionType
import com.telmera.ve.data.sharedPreferences.model.SubscriptionType

class UserSubscription : IUserSubscription {

    /**
     * Stays null until the first getSubscription call fills it.
     */
    private var subscriptionType: SubscriptionType? = null

    override fun getSubscription(
        permissions: List<Permission>
    ): SubscriptionType {
        // Only the first call's permissions are used; later calls return the stored tier whatever
        // list they pass.
        if (subscriptionType == null) {
            subscriptionType = PermissionsUtils.permissionsToPermissionType(permissions)
                .retrieveSubscriptionType()
        }
        return subscriptionType!!
    }

    private fun List<PermissionType>.retrieveSubscriptionType(): SubscriptionType {
        // Order matters: ADAS with DMS gives AdasDms, ADAS alone gives Adas, and DMS alone or
        // neither gives Base.
        return when {
            this.containsAll(listOf(PermissionType.ADAS, PermissionType.DMS)) ->
                SubscriptionType.AdasDms
            this.contains(PermissionType.ADAS) ->
                SubscriptionType.Adas
            else -> SubscriptionType.Base
        }
    }
}
