/*
 * Enumerates three subscription tiers; the entries carry no extra data.
 */
package com.telmera.ve.data.sharedPreferences.model

enum class SubscriptionType {
    Base, Adas, AdasDms
}
