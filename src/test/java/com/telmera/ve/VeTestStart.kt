package com.telmera.ve

import android.app.Application
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.domain.access.VECoordinator
import kotlinx.coroutines.runBlocking
import com.telmera.ve.ui.MainComposeActivity
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * Opens the video experience as the host app does, on a fresh stand-in server: initialise with [provider], then start
 * the module and launch the activity it starts (or [intent], e.g. a push notification's).
 */
internal fun startVideoExperience(
    provider: TestVideoAuthorizationProvider,
    intent: (Application) -> android.content.Intent? = { null },
): ActivityScenario<MainComposeActivity> {
    StandInServer.start()
    StandInServer.reset()
    val app = ApplicationProvider.getApplicationContext<Application>()
    VECoordinator.initialise(provider, app)
    // Koin keeps the module's singles, and so the user preferences (saved filters, groups) of an
    // earlier test in this JVM: cleared as a logout clears them.
    runBlocking { VECoordinator.getKoin().get<UserPreferencesHelper>().clearCache() }
    intent(app)?.let { return ActivityScenario.launch(it) }
    VECoordinator.startVEModule(app)
    return ActivityScenario.launch(shadowOf(app).nextStartedActivity)
}
