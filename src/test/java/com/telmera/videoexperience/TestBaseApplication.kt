package com.telmera.videoexperience

import android.provider.Settings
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
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform")
        System.setProperty("java.vm.name", vm)
        AndroidKeyStoreStandIn.install()
        super.onCreate()
    }
}
