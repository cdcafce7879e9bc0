package com.telmera.videoexperience

import android.os.Looper
import android.util.Base64
import com.telmera.vzcauth.data.VZCPlatform
import com.telmera.vzcauth.di.VzcAuth
import com.telmera.vzcauth.preferences.LocalPreferenceProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The app as Robolectric made it for the test, against the stand-in server. */
internal object AppTesting {
    val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    /** The Fleet session token: a JWT whose claims name the user (the push registration sends its "sub"). */
    val fleetToken = listOf("""{"alg":"none"}""", """{"sub":"fleet-user-77","userId":"77"}""")
        .joinToString(".", postfix = ".c2ln") { Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) }

    fun start() {
        StandInServer.start()
        StandInServer.reset()
    }

    /** A user who signed in to [platform] before this start (what the login stores). */
    fun signedIn(platform: VZCPlatform, token: String) {
        VzcAuth.koinApp!!.koin.get<LocalPreferenceProvider>().setSelectedPlatform(platform)
        with(app.authHelper.sessionPreferences) {
            username = "fleet.driver"
            password = "Fleet#2024"
            sessionToken = token
            loggedIn = true
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun registered(key: String) = StandInServer.state[key] as Map<String, String>? ?: emptyMap()

    /** The activity the app started last, built and shown. */
    fun <T : android.app.Activity> next(cls: Class<T>, from: android.app.Activity? = null): T {
        val shadow = if (from != null) shadowOf(from) else shadowOf(app)
        waitFor { shadow.peekNextStartedActivity() != null }
        val intent = shadow.nextStartedActivity
        check(intent.component!!.className == cls.name) { "started ${intent.component}" }
        return org.robolectric.Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Runs the main looper until [done] holds (network answers arrive on other threads). */
    fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out; requests ${StandInServer.received}")
    }
}
