/*
 * Exercises the launcher MainActivity's version check against StandInServer. Each test sets the
 * package's versionName, starts MainActivity, and watches which screens start and which
 * VersionStatus requests reach the server. The first start sends no request. Later starts ask, and
 * depending on the answer open a NewVersion, NearEol, Eol, Offline or InAppUpdate screen, or hand
 * on to sign-in's InitialActivity. The helpers pump the main looper and drain Robolectric's
 * started-activity queue, so each intent is seen once and later checks see only newer starts.
 */
package com.telmera.videoexperience

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmera.module.vzcconfigmanager.ui.lifecycle.InAppUpdateActivity
import com.telmera.mavi.activity.EolActivity
import com.telmera.mavi.activity.NearEolActivity
import com.telmera.mavi.activity.NewVersionActivity
import com.telmera.mavi.activity.OfflineActivity
import com.telmera.mavi.activity.WhatsNewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import com.telmera.vzcauth.initial.InitialActivity
import telmera.com.mavi.R

/** The launcher's version check against the stand-in's version status, and sign-in's update instruction, through the real screens. */
@RunWith(RobolectricTestRunner::class)
class VersionCheckTest {
    /**
     * Robolectric's Application; the helpers read its package manager and its queue of started
     * activities.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * An empty rule launches nothing itself; it attaches to Compose content of activities started
     * later, such as InAppUpdateActivity.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        // The server outlives single tests, and reset is called each time so that the request list
        // versionRequests counts starts out empty, as the first assertions expect.
        StandInServer.start()
        StandInServer.reset()
    }

    @Test
    fun firstRunIsSkippedThenACurrentVersionOpensNoScreen() {
        val first = launch(CURRENT)
        // The first-run launcher finishes itself without asking the server.
        assertTrue(first.get().isFinishing)
        assertEquals(emptyList<String>(), versionRequests())
        assertNull(nextScreen())

        launch(CURRENT)
        // The request path ends with the package name and the launched versionName.
        assertEquals(listOf("GET /mobile-config/api/v1/VersionStatus/com.telmera.videoexperience/1/$CURRENT"), versionRequests())
        assertNull(nextScreen())
    }

    @Test
    fun launcherHandsOnToSignIn() {
        launch(CURRENT)
        val started = mutableListOf<String>()
        // Up to 40 rounds of 50 ms: the hand-off arrives from another thread, so each round pumps
        // the looper and drains the queue. return@repeat ends only the current round, so any later
        // start would also land in the list and fail the assertion.
        repeat(40) {
            ShadowLooper.idleMainLooper()
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { started += it.component!!.className }
            if (started.isNotEmpty()) return@repeat
            Thread.sleep(50)
        }
        assertEquals(listOf(InitialActivity::class.java.name), started)
    }

    @Test
    fun newVersionIsShownOnceAndLeadsToWhatsNewThenSignIn() {
        launch(NEW_VERSION)
        // The first start makes no request and hands on to sign-in; draining its starts keeps them
        // out of the next list.
        startedWithin()
        val launcher = launch(NEW_VERSION)
        // The notice opens over the launcher, and no sign-in page yet.
        val started = startedWithin()
        assertEquals(listOf(NewVersionActivity::class.java.name), started.map { it.component!!.className })
        // The launcher is paused and stopped so the notice is on top, as after a real start over
        // it; it is resumed later.
        launcher.pause().stop()
        val screen = open(started[0]) as NewVersionActivity
        assertEquals(app.getString(R.string.mavi_new_version_title), text(screen, R.id.titleMessage))

        click(screen, R.id.checkWhatsNewText)
        // nextScreen skips sign-in pages and returns the first started screen whose class name
        // starts with com.telmera.mavi.
        val whatsNew = open(nextScreen()) as WhatsNewActivity
        assertTrue(text(whatsNew, R.id.whatsNewText).startsWith("Version 3.22"))

        // The notice closed, the launcher is back on top: sign-in goes on.
        click(screen, R.id.closeButton)
        assertTrue(screen.isFinishing)
        // Sign-in goes on only once the launcher is resumed after the notice closes.
        launcher.restart().start().resume()
        assertEquals(listOf(InitialActivity::class.java.name), startedWithin().map { it.component!!.className })

        launch(NEW_VERSION)
        // The third start still asks, which makes two requests in all, but the notice is not shown
        // a second time.
        assertEquals(2, versionRequests().size)
        assertNull(nextScreen())
    }

    @Test
    fun nearEndOfLifeUpdateOpensTheStoreLink() {
        launch(NEAR_EOL)
        // Two starts are needed, because the first one never asks.
        launch(NEAR_EOL)
        val screen = open(nextScreen()) as NearEolActivity
        assertEquals(app.getString(R.string.mavi_near_eol_title), text(screen, R.id.titleMessage))
        val store = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.telmera.videoexperience"))
            .setPackage("com.android.vending")
        // The store intent is made resolvable. With checkActivities(true), Robolectric throws for
        // any start that nothing resolves, so only this registered intent can start.
        shadowOf(app.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" }
        })
        shadowOf(app).checkActivities(true)

        click(screen, R.id.updateButton)
        // The started intent carries the store URI, and no failure dialog appears because the
        // intent resolved.
        assertEquals(store.data, shadowOf(app).nextStartedActivity.data)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun endOfLifeIsAllThatIsLeftAtEachStartSignedInOrNotWithBackDisabled() {
        launch(EOL)
        startedWithin()
        // a signed-in user: the start that gets the answer shows the EOL screen alone (it clears the task); no video experience
        (app as BaseApplication).authHelper.sessionPreferences.loggedIn = true
        launch(EOL)
        val started = startedWithin()
        assertEquals(listOf(EolActivity::class.java.name), started.map { it.component!!.className })
        // The flag is tested bitwise, so any other flags on the intent don't matter.
        assertTrue(started[0].flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        val screen = open(started[0]) as EolActivity
        assertEquals(app.getString(R.string.mavi_eol_title), text(screen, R.id.titleMessage))
        // Both the down and the up event of a back press are sent; the screen must still not be
        // finishing.
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertFalse(screen.isFinishing)

        // no store on this device: the update button says so
        shadowOf(app).checkActivities(true)
        click(screen, R.id.updateButton)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.store_unavailable), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // not signed in, the next start: the saved answer again (asked no more, so no network passes it), no sign-in
        (app as BaseApplication).authHelper.sessionPreferences.loggedIn = false
        launch(EOL)
        assertEquals(listOf(EolActivity::class.java.name), startedWithin().map { it.component!!.className })
        // Three starts gave one request: the first start sent none, the second asked, and the
        // third reused the saved answer.
        assertEquals(1, versionRequests().size)
    }

    @Test
    fun forcedUpdateShowsItsScreenAndGoesNoFurther() {
        launch(FORCED_UPDATE)
        val started = startedWithin()
        assertEquals(listOf(InAppUpdateActivity::class.java.name), started.map { it.component!!.className })
        // InAppUpdateActivity is Compose content, so it is launched through ActivityScenario for
        // the compose rule to find its nodes.
        ActivityScenario.launch<Activity>(started[0])
        compose.onNodeWithText("App update required").assertExists()
        // After the update screen nothing more starts within the wait, and no sign-in page
        // appears.
        assertEquals(emptyList<Intent>(), startedWithin())
    }

    @Test
    fun recommendedUpdatePromptsThenSignInGoesOnAtLater() {
        launch(RECOMMENDED_UPDATE)
        val started = startedWithin()
        assertEquals(listOf(InAppUpdateActivity::class.java.name), started.map { it.component!!.className })
        ActivityScenario.launch<Activity>(started[0])
        compose.onNodeWithText("App update is available").assertExists()
        compose.onNodeWithText("Later").performClick()
        // "Later" lets the launcher go on, and the next start is InitialActivity.
        assertEquals(listOf(InitialActivity::class.java.name), startedWithin().map { it.component!!.className })
    }

    @Test
    fun offlineScreenClosesOnOk() {
        launch(OFFLINE)
        launch(OFFLINE)
        val screen = open(nextScreen()) as OfflineActivity
        assertEquals(app.getString(R.string.mavi_offline_title), text(screen, R.id.titleMessage))
        click(screen, R.id.minimiseButton)
        assertTrue(screen.isFinishing)
    }

    /** Starts the launcher as the given app version and lets its version check answer. */
    private fun launch(version: String): ActivityController<MainActivity> {
        // Writes the versionName into Robolectric's package info, which the launcher reads as its
        // own version.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = version
        // Counted before the start, to tell whether this start sent a request.
        val requests = versionRequests().size
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The pause gives the check time to send its request. Only when the count grew is there an
        // answer to wait for, so a first-run start costs 300 ms and a start that asked costs 1000
        // ms.
        Thread.sleep(300)
        if (versionRequests().size > requests) {
            // the answer is handled on the HTTP client's thread
            Thread.sleep(700)
        }
        // Runs what the answer posted to the main thread, so started screens are queued before the
        // launcher is returned.
        ShadowLooper.idleMainLooper()
        return launcher
    }

    /** The screens started within [ms] (the check's answer and sign-in's configuration arrive on other threads). */
    private fun startedWithin(ms: Long = 1500): List<Intent> = (1..ms / 50).flatMap {
        Thread.sleep(50)
        ShadowLooper.idleMainLooper()
        generateSequence { shadowOf(app).nextStartedActivity }.toList()
    }

    /** The next version-check screen started (the sign-in pages that follow the check are passed over). */
    private fun nextScreen(): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component!!.className.startsWith("com.telmera.mavi.") }

    /**
     * Each received entry reads as the method followed by the path, as in the first test's
     * assertion.
     */
    private fun versionRequests() = StandInServer.received.filter { "/VersionStatus/" in it }

    /**
     * Builds and sets up the activity class the intent names, passing the intent. A null intent or
     * component throws.
     */
    private fun open(intent: Intent?): Activity =
        Robolectric.buildActivity(Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id)!!.performClick()

    private companion object {
        // Each case's versionName; the tests rely on how StandInServer answers each one.
        const val CURRENT = "3.22.0.2990"
        const val NEW_VERSION = "3.21.0.2930"
        const val NEAR_EOL = "3.18.0.2800"
        const val EOL = "2.26.0.2"
        const val OFFLINE = "3.19.5.2870"
        const val FORCED_UPDATE = "1.0.0"
        const val RECOMMENDED_UPDATE = "3.20.5.2910"
    }
}
