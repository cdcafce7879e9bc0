package com.telmera.vzcauth

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import com.telmera.vzcauth.di.VzcAuth
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AndroidKeyStoreStandIn
import standin.StandInServer

/** Builds AuthHelper as the app does (AuthHelperBuilder with the application context) against the stand-in server. */
internal class SignInTesting {
    val app: Application = RuntimeEnvironment.getApplication()
    val events = mutableListOf<AuthEventType>()
    val authHelper: AuthHelper
    private val collector: Job

    init {
        AndroidKeyStoreStandIn.install()
        StandInServer.start()
        StandInServer.reset()
        VzcAuth.koinApp?.close()
        VzcAuth.koinApp = null
        authHelper = AuthHelperBuilder(app).build()
        // UNDISPATCHED runs the collector up to its first suspension here, so it is subscribed
        // before init returns and catches the first event.
        collector = MainScope().launch(start = CoroutineStart.UNDISPATCHED) { authHelper.authEventFlow.collect { events += it } }
    }

    /** Runs the main looper until [done] holds (network answers arrive on other threads). */
    fun waitFor(done: () -> Boolean) {
        // At most 200 rounds of 25 ms, about 5 seconds, before failing.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out; events $events; requests ${StandInServer.received}")
    }

    /** The activity [from] (or the application) started last, built and shown. */
    fun <T : Activity> next(cls: Class<T>, from: Activity? = null): T {
        var intent: Intent? = null
        waitFor { intent = if (from != null) shadowOf(from).peekNextStartedActivity() else shadowOf(app).peekNextStartedActivity(); intent != null }
        // Pops the intent that was peeked, so the following call waits for the next start.
        if (from != null) shadowOf(from).nextStartedActivity else shadowOf(app).nextStartedActivity
        check(intent!!.component!!.className == cls.name) { "started ${intent!!.component}" }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The event flow outlives the test (a companion's); its collector must leave before the next test emits. */
    fun close() {
        collector.cancel()
        // Lets the cancellation run before the next test emits.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
