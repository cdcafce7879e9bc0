package com.telmera.videoexperience

import android.os.Looper
import android.provider.Settings
import com.telmera.vzcauth.di.VzcAuth
import kotlinx.coroutines.cancel
import org.robolectric.Shadows
import standin.AndroidKeyStoreStandIn

/**
 * The app's Application as Robolectric makes it for the tests (its "Test" + name rule), with what a device has and
 * Robolectric leaves out set first: the device's Android ID (Apptentive registers the device under it), Retrofit's
 * Android platform, which delivers callbacks on the main thread (Retrofit picks it once, from java.vm.name), and the
 * device's key store that the session's encrypted preferences use.
 */
class TestBaseApplication : BaseApplication() {
    override fun onCreate() {
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5a3c9e1f0b2d4e67")
        val vm = System.getProperty("java.vm.name")
        // Retrofit picks its platform once, when its class is loaded: the name is changed only
        // around that load and put back.
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform")
        System.setProperty("java.vm.name", vm)
        AndroidKeyStoreStandIn.install()
        // Sign-in's Koin is process-wide and built once: each test's app starts it anew, as a new process would.
        VzcAuth.koinApp?.close()
        VzcAuth.koinApp = null
        // All of the above is set before super.onCreate(), which starts what reads it.
        super.onCreate()
    }

    /**
     * Robolectric ends a test by dropping what the main looper still holds. Compose's UI dispatcher, which applies
     * snapshot writes (a view model's state) for every later test, would then wait for its lost message for good, and
     * those tests never get idle. The queue is run first, as a device would run it. Robolectric makes an Application
     * per test in one process, while the auth events flow through a process-wide flow: the finished test's app then
     * stops reacting to them.
     */
    override fun onTerminate() {
        // Run before the scope is cancelled, so the queued messages still find it alive.
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        // Cancelling ends this app's collection of the process-wide auth flow, so a finished
        // test's app no longer reacts to later tests' events.
        applicationScope.cancel()
        super.onTerminate()
    }
}
