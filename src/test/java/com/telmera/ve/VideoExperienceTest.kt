package com.telmera.ve

import android.content.Context
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmera.ve.domain.access.VECoordinator
import com.telmera.ve.ui.MainComposeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The video experience as the host app opens it: initialise with the provider, then start the module. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class VideoExperienceTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val provider = TestVideoAuthorizationProvider()
    private lateinit var scenario: ActivityScenario<MainComposeActivity>

    @Before fun start() {
        StandInServer.start()
        StandInServer.reset()
        val context = ApplicationProvider.getApplicationContext<Context>()
        VECoordinator.initialise(provider, context)
        VECoordinator.startVEModule(context)
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        scenario = ActivityScenario.launch(intent)
    }

    private fun waitFor(text: String) = compose.waitUntilAtLeastOneExists(hasText(text), 15_000)

    @Test fun landsOnTheEventsListFromTheStandIn() {
        waitFor("Van 12")
        compose.onNodeWithText("Alex Rivera").assertExists()
        assertTrue(StandInServer.received.contains("GET /v1/userpreferences"))
        assertTrue(StandInServer.received.contains("GET /v1/trigger-tag-types"))
    }
}
