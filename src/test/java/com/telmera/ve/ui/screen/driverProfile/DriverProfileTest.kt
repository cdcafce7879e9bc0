package com.telmera.ve.ui.screen.driverProfile

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmera.ve.TestVideoAuthorizationProvider
import com.telmera.ve.domain.access.VECoordinator
import com.telmera.ve.ui.MainComposeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/** The driver profile as the app opens it: the Drivers tab of MainComposeActivity, then a driver and its screens. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DriverProfileTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<MainComposeActivity>
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun start() {
        StandInServer.start()
        StandInServer.reset()
        val context = ApplicationProvider.getApplicationContext<Context>()
        VECoordinator.initialise(TestVideoAuthorizationProvider(), context)
        VECoordinator.startVEModule(context)
        scenario = ActivityScenario.launch(shadowOf(app).nextStartedActivity)
        waitFor("Van 12")
        compose.onNodeWithTag("BottomBarElementDriversIcon", useUnmergedTree = true).performClick()
        waitFor("Taylor Brooks")
    }

    @After fun close() = scenario.close()

    private fun waitFor(text: String) = compose.waitUntilAtLeastOneExists(hasText(text, substring = true), 15_000)

    private fun openProfile(name: String) {
        compose.onNodeWithText(name).performClick()
        compose.waitUntilAtLeastOneExists(hasText("Driver info"), 15_000)
    }

    private fun openMenu(title: String) {
        compose.onNodeWithText(title).performScrollTo().performClick()
    }

    @Test fun searchFindsADriverAndOpensTheProfile() {
        compose.onNodeWithTag("TopBarSearch").performClick()
        compose.onNodeWithTag("SearchBarTextField").performTextInput("sam")
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Alex Rivera")).fetchSemanticsNodes().isEmpty() }
        openProfile("Sam Chen")
        assertTrue(StandInServer.received.contains("GET /coachingbffapi/v1/driver-safety-profile/502/last-week-safety-score-summary"))
        compose.onNodeWithTag("DriverProfileName").assertExists()
    }

    @Test fun anEmptySearchShowsTheEmptyState() {
        compose.onNodeWithTag("TopBarSearch").performClick()
        compose.onNodeWithTag("SearchBarTextField").performTextInput("zzz")
        waitFor("No results for \"zzz\"")
    }

    @Test fun callAndMessageStartTheirIntents() {
        openProfile("Sam Chen")
        compose.onNodeWithTag("DriverProfileCall").performClick()
        shadowOf(app).nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:+15550102", it.dataString)
        }
        compose.onNodeWithTag("DriverProfileMessage").performClick()
        shadowOf(app).nextStartedActivity.let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("smsto:+15550102", it.dataString)
        }
    }

    @Test fun infoShowsTheDriversDetails() {
        openProfile("Sam Chen")
        openMenu("Driver info")
        waitFor("+15550102")
    }
}
