package com.telmera.ve

import android.app.Application
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.domain.access.VECoordinator
import com.telmera.videoexperience.AppTesting
import kotlinx.coroutines.runBlocking
import com.telmera.ve.ui.MainComposeActivity
import org.robolectric.Shadows.shadowOf

/**
 * Opens the video experience as the app does, on a fresh stand-in server: fleet.driver signs in, the app hands the module
 * its VideoAuthorizationProvider and starts it; then launches the activity it started (or [intent], e.g. a push
 * notification's).
 */
internal fun startVideoExperience(
    intent: (Application) -> android.content.Intent? = { null },
): ActivityScenario<MainComposeActivity> {
    // The module is started before the sign-in, as the app does it, and both happen before the
    // activity is taken below.
    AppTesting.start()
    AppTesting.signIn()
    val app = ApplicationProvider.getApplicationContext<Application>()
    // Koin keeps the module's singles, and so the user preferences (saved filters, groups) of an
    // earlier test in this JVM: cleared as a logout clears them.
    runBlocking { VECoordinator.getKoin().get<UserPreferencesHelper>().clearCache() }
    // The activity started by the module is taken off Robolectric's queue even when [intent] is
    // launched instead.
    val started = shadowOf(app).nextStartedActivity
    // A given intent wins; the started activity is then not launched.
    intent(app)?.let { return ActivityScenario.launch(it) }
    return ActivityScenario.launch(started)
}
