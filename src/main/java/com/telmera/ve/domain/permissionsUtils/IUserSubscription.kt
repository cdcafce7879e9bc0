/*
 * Maps a user's permission list to the single subscription tier that user holds.
 */
package com.telmera.ve.domain.permissionsUtils

import com.telmera.ve.data.model.Permission
import com.telmera.ve.data.sharedPreferences.model.SubscriptionType

interface IUserSubscription {
    fun getSubscription(
        permissions: List<Permission>
    ): SubscriptionType
}
