package com.telmera.videoexperience

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.telmera.ve.ui.MainComposeActivity
import com.telmera.vzcauth.R as AuthR
import com.telmera.vzcauth.data.VZCPlatform
import com.telmera.vzcauth.di.VzcAuth
import com.telmera.vzcauth.initial.InitialActivity
import com.telmera.vzcauth.login.LoginActivity
import com.telmera.vzcauth.preferences.LocalPreferenceProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The app as Robolectric made it for the test, against the stand-in server. */
internal object AppTesting {
    /**
     * The cast holds only while Robolectric builds the app as TestBaseApplication, a
     * BaseApplication.
     */
    val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    fun start() {
        StandInServer.start()
        // Reset right after start, so a test begins without requests or state that earlier tests
        // left on the server.
        StandInServer.reset()
    }

    /** A user who signed in to [platform] before this start (what the login stores). */
    fun signedIn(platform: VZCPlatform, token: String) {
        // The !! fails while the sign-in's Koin has not been started by the app's onCreate.
        VzcAuth.koinApp!!.koin.get<LocalPreferenceProvider>().setSelectedPlatform(platform)
        with(app.authHelper.sessionPreferences) {
            username = "fleet.driver"
            password = "Fleet#2024"
            sessionToken = token
            loggedIn = true
        }
    }

    /**
     * A stand-in user with one account signs in as a user does: the launcher, Log in, the username, Continue, the
     * password, Log in; returns once the app has started the video experience (the activity is left to the caller).
     */
    fun signIn(username: String = "fleet.driver", password: String = "Fleet#2024") {
        org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup()
        val initial = next(InitialActivity::class.java)
        initial.findViewById<View>(AuthR.id.buttonLogin).performClick()
        val login = next(LoginActivity::class.java, initial)
        login.findViewById<EditText>(AuthR.id.editTextUsername).setText(username)
        login.findViewById<View>(AuthR.id.buttonLogin).performClick()
        waitFor { login.findViewById<View>(AuthR.id.inputLayoutPassword).visibility == View.VISIBLE }
        login.findViewById<EditText>(AuthR.id.editTextPassword).setText(password)
        login.findViewById<View>(AuthR.id.buttonLogin).performClick()
        // The video experience intent is only peeked: it stays queued on the app for the caller to
        // take.
        waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == MainComposeActivity::class.java.name }
    }

    /**
     * Unchecked cast: a missing key gives an empty map; a value of another type fails only when
     * its entries are used.
     */
    @Suppress("UNCHECKED_CAST")
    fun registered(key: String) = StandInServer.state[key] as Map<String, String>? ?: emptyMap()

    /** The activity the app started last, built and shown. */
    fun <T : android.app.Activity> next(cls: Class<T>, from: android.app.Activity? = null): T {
        // Activities started from an activity are queued on its shadow, all others on the app's.
        val shadow = if (from != null) shadowOf(from) else shadowOf(app)
        waitFor { shadow.peekNextStartedActivity() != null }
        val intent = shadow.nextStartedActivity
        // The !! fails on an intent without a component; another activity fails with its component
        // named.
        check(intent.component!!.className == cls.name) { "started ${intent.component}" }
        return org.robolectric.Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Runs the main looper until [done] holds (network answers arrive on other threads). */
    fun waitFor(done: () -> Boolean) {
        // 300 rounds with 25 ms pauses: about 7.5 s plus the looper's own work before timing out.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        // The message lists every request the server received, to show where the flow stopped.
        throw AssertionError("timed out; requests ${StandInServer.received}")
    }
}
