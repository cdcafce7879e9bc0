/*
 * Exposes the subscription tier that a user's permissions resolve to.
 */
package com.telmera.ve.userPermission

interface IUserPermission {
    val permission: SubscriptionType
}
