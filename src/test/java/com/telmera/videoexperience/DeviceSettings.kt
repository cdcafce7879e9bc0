package com.telmera.videoexperience

import android.provider.Settings
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * A device's own setting that Robolectric leaves empty and the app's libraries read as the app starts: the
 * device's Android ID (Apptentive registers the device under it). Set before each test's Application is made.
 */
class DeviceSettings : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5a3c9e1f0b2d4e67")
    }
}
