package com.telmera.ve.userPermission

/**
 * Subscription type determine on the permission type retrieved when initializing
 * Based on permission type specific ui will be applied in the app
 */
enum class SubscriptionType {
    /**
     * Base is the fallback tier when neither ADAS nor DMS permission is present.
     */
    Base,
    Adas,
    AdasDms
}
