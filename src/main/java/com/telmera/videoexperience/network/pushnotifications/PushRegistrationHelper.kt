/*
 * Picks the push registration backend for an account: Reveal accounts get a RevealPushRegistration
 * built from the Retrofit wrapper, and all others get a FleetPushRegistration built from the
 * AuthHelper, with a new instance on every call.
 */
package com.telmera.videoexperience.network.pushnotifications

import android.content.Context
import com.telmera.videoexperience.network.IAuthRetrofit
import com.telmera.videoexperience.network.pushnotifications.fleet.FleetPushRegistration
import com.telmera.videoexperience.network.pushnotifications.reveal.RevealPushRegistration
import com.telmera.vzcauth.AuthHelper

object PushRegistrationHelper {
    fun getPushRegistrationForAccount(retrofitImpl: IAuthRetrofit, authHelper: AuthHelper, context: Context, isRevealAccount: Boolean): IPushRegistration {
        return if (isRevealAccount) {
            RevealPushRegistration(retrofitImpl, context)
        } else {
            FleetPushRegistration(authHelper, context)
        }
    }
}
