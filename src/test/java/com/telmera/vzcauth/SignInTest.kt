/*
 * Drives the vzcauth sign-in screens under Robolectric against StandInServer. The SignInTesting
 * harness t supplies the app, authHelper, the recorded AuthEventType events, and the next and
 * waitFor helpers. Flows go from username discovery to the password field, through platform and
 * region selection whose results are handed back by hand, to a stored session. They also cover
 * field errors, forgot-password, the policy pages and both logout paths. Each test is followed by
 * t.close().
 */
package com.telmera.vzcauth

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.telmera.videoexperience.region.getFleetUserId
import com.telmera.vzcauth.data.VZCPlatform
import com.telmera.vzcauth.data.VZCRegion
import com.telmera.vzcauth.forgotPassword.ForgotPasswordActivity
import com.telmera.vzcauth.forgotPassword.ForgotPasswordSentActivity
import com.telmera.vzcauth.initial.InitialActivity
import com.telmera.vzcauth.login.LoginActivity
import com.telmera.vzcauth.platformSelection.PlatformSelectionActivity
import com.telmera.vzcauth.policy.PrivacyPolicyActivity
import com.telmera.vzcauth.policy.SimpleWebViewActivity
import com.telmera.vzcauth.regionSelection.RegionSelectionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * JUnit makes a new instance for every test, so each test gets its own harness.
     */
    private val t = SignInTesting()

    @After fun tearDown() = t.close()

    private fun LoginActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun LoginActivity.click(id: Int) = findViewById<View>(id).performClick()
    private fun visible(activity: Activity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    /** Username, Continue (user discovery), then the password field. */
    private fun LoginActivity.discover(username: String) {
        type(R.id.editTextUsername, username)
        click(R.id.buttonLogin)
    }

    @Test fun initialPageThenFleetLoginStoresTheSession() {
        // Initializing with a package name and version starts the flow that opens InitialActivity.
        t.authHelper.initialize("com.telmera.videoexperience", "3.22.0.2990")
        val initial = t.next(InitialActivity::class.java)
        initial.findViewById<View>(R.id.buttonLogin).performClick()
        val login = t.next(LoginActivity::class.java, initial)
        login.discover("fleet.driver")
        // The password field shows only after discovery answers.
        t.waitFor { visible(login, R.id.inputLayoutPassword) }
        login.type(R.id.editTextPassword, "Fleet#2024")
        login.click(R.id.buttonLogin)
        t.waitFor { AuthEventType.LOGIN_COMPLETED in t.events }
        assertTrue(t.authHelper.isLoggedIn())
        // fleet.driver's session resolves to the Fleet user id "2201".
        assertEquals("2201", t.authHelper.getFleetUserId())
        assertEquals(VZCPlatform.FLEET, t.authHelper.getSelectedPlatform())
        // After a successful sign-in the login page finishes itself.
        assertTrue(login.isFinishing)
    }

    @Test fun emptyFieldAndWrongPasswordShowTheirErrors() {
        t.app.startActivity(LoginActivity.newIntent(t.app, true))
        val login = t.next(LoginActivity::class.java)
        // An empty username is rejected at once, so the error can be read without waiting.
        login.discover("")
        assertEquals("This field is required.", login.findViewById<TextInputLayout>(R.id.inputLayoutUsername).error)
        login.discover("fleet.driver")
        t.waitFor { visible(login, R.id.inputLayoutPassword) }
        login.type(R.id.editTextPassword, "wrong")
        login.click(R.id.buttonLogin)
        t.waitFor { visible(login, R.id.textViewErrorMessage) }
        assertEquals("The username or password is incorrect.", login.findViewById<TextView>(R.id.textViewErrorMessage).text.toString())
        assertFalse(t.authHelper.isLoggedIn())
    }

    @Test fun alreadySignedInSkipsThePages() {
        // The flag is set before initialize, so initialize reports ALREADY_LOGGED_IN and starts
        // the video experience instead of the pages.
        t.authHelper.sessionPreferences.loggedIn = true
        t.authHelper.initialize("com.telmera.videoexperience", "3.22.0.2990")
        t.waitFor { AuthEventType.ALREADY_LOGGED_IN in t.events }
        // the app goes straight to the video experience
        assertEquals("com.telmera.ve.ui.MainComposeActivity", shadowOf(t.app).nextStartedActivity.component?.className)
    }

    @Test fun platformSelectionThenRevealTokenLogin() {
        t.app.startActivity(LoginActivity.newIntent(t.app, true))
        val login = t.next(LoginActivity::class.java)
        // For this username, discovery asks for the platform next.
        login.discover("alex@reveal.example")
        val platforms = t.next(PlatformSelectionActivity::class.java, login)
        platforms.findViewById<View>(R.id.imageViewReveal).performClick()
        val result = shadowOf(platforms)
        // Robolectric does not return activity results itself, so the platform page's result is
        // fed to the login page.
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, result.resultCode, result.resultIntent)
        t.waitFor { visible(login, R.id.inputLayoutPassword) }
        login.type(R.id.editTextPassword, "Reveal#2024")
        login.click(R.id.buttonLogin)
        t.waitFor { AuthEventType.LOGIN_COMPLETED in t.events }
        assertEquals("3101", t.authHelper.getFleetUserId())
        assertEquals(VZCRegion.Europe, t.authHelper.getSelectedRegion())
    }

    @Test fun regionSelectionReturnsTheChosenRegion() {
        t.app.startActivity(LoginActivity.newIntent(t.app, true))
        val login = t.next(LoginActivity::class.java)
        login.discover("sam.fleet")
        // For this username, discovery opens region selection instead of platform selection.
        val regions = t.next(RegionSelectionActivity::class.java, login)
        val spinner = regions.findViewById<Spinner>(R.id.spinnerRegion)
        // Europe is the second entry of the spinner, at index 1.
        assertEquals("Europe", spinner.adapter.getItem(1))
        spinner.setSelection(1)
        t.waitFor { true }
        regions.findViewById<View>(R.id.buttonNext).performClick()
        val result = shadowOf(regions)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The result carries platform and region as int ids; getIntExtra gives 0 if an extra is
        // absent.
        assertEquals(VZCPlatform.FLEET.id(), result.resultIntent.getIntExtra("platformId", 0))
        assertEquals(VZCRegion.Europe.id(), result.resultIntent.getIntExtra("regionId", 0))
    }

    @Test fun forgotPasswordSendsTheLinkThenShowsSentPage() {
        t.app.startActivity(LoginActivity.newIntent(t.app, true))
        val login = t.next(LoginActivity::class.java)
        login.discover("fleet.driver")
        t.waitFor { visible(login, R.id.textViewForgotPassword) }
        login.click(R.id.textViewForgotPassword)
        val forgot = t.next(ForgotPasswordActivity::class.java, login)
        forgot.findViewById<EditText>(R.id.editTextUsername).setText("fleet.driver")
        forgot.findViewById<View>(R.id.buttonResetLink).performClick()
        t.next(ForgotPasswordSentActivity::class.java, forgot)
        // StandInServer records each reset-link request under this key.
        assertEquals(listOf("fleet.driver"), StandInServer.state["signin.resetLinks"])
    }

    @Test fun forgotPasswordRefusedByTheServerShowsTheError() {
        // Started from the application context rather than an activity, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        t.app.startActivity(ForgotPasswordActivity.newIntent(t.app).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val forgot = t.next(ForgotPasswordActivity::class.java)
        // No account has this name, so discovery finds no location and the server answers 404.
        forgot.findViewById<EditText>(R.id.editTextUsername).setText("nobody@reveal.example")
        forgot.findViewById<View>(R.id.buttonResetLink).performClick()
        // For this username, the reset asks for the platform and then the region before it
        // contacts the server.
        val platforms = t.next(PlatformSelectionActivity::class.java, forgot)
        platforms.findViewById<View>(R.id.imageViewReveal).performClick()
        val regions = t.next(RegionSelectionActivity::class.java, platforms)
        regions.findViewById<View>(R.id.buttonNext).performClick()
        // Results go back in reverse order of opening: region to the platform page first, then the
        // platform page's result to the forgot page.
        shadowOf(platforms).receiveResult(shadowOf(platforms).nextStartedActivityForResult.intent, shadowOf(regions).resultCode, shadowOf(regions).resultIntent)
        shadowOf(forgot).receiveResult(shadowOf(forgot).nextStartedActivityForResult.intent, shadowOf(platforms).resultCode, shadowOf(platforms).resultIntent)
        t.waitFor { visible(forgot, R.id.textViewErrorMessage) }
        // No sent page starts after the refusal.
        assertEquals(null, shadowOf(forgot).peekNextStartedActivity())
        assertEquals(null, StandInServer.state["signin.resetLinks"])
    }

    @Test fun privacyPolicyAndTermsLoadTheirPages() {
        t.app.startActivity(LoginActivity.newIntent(t.app, true))
        val login = t.next(LoginActivity::class.java)
        login.click(R.id.privacyPolicy)
        val policy = t.next(PrivacyPolicyActivity::class.java, login)
        // The policy page's web view is waited for until its URL is set; the terms page is then
        // checked without waiting.
        t.waitFor { shadowOf(policy.findViewById<WebView>(R.id.webView)).lastLoadedUrl != null }
        assertEquals(policy.getString(R.string.privacy_policy_international_url), shadowOf(policy.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        login.click(R.id.textView)
        val terms = t.next(SimpleWebViewActivity::class.java, login)
        assertEquals(terms.getString(R.string.terms_and_conditions_url), shadowOf(terms.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test fun logoutClearsTheSessionOrOpensTheHostedLogout() {
        // A full session is filled in so that logout has something to clear.
        t.authHelper.sessionPreferences.apply { username = "fleet.driver"; password = "Fleet#2024"; sessionToken = "t"; loggedIn = true }
        t.authHelper.logout()
        t.waitFor { AuthEventType.LOGOUT_COMPLETED in t.events }
        assertFalse(t.authHelper.isLoggedIn())
        // After logout the token reads as an empty string.
        assertEquals("", t.authHelper.getToken())
        // the app brings the sign-in pages back
        assertEquals(InitialActivity::class.java.name, shadowOf(t.app).nextStartedActivity.component?.className)

        t.events.clear()
        // Once an Auth0 configuration is saved, logout goes through LogoutActivity and the hosted
        // logout page.
        t.authHelper.saveAuth0Config("stand-in-client-id", "login.us.tracker.example")
        t.authHelper.logout()
        val logout = t.next(com.telmera.vzcauth.login.LogoutActivity::class.java)
        t.waitFor { AuthEventType.LOGOUT_COMPLETED in t.events }
        // the browser's logout page, and the sign-in pages that the app brings back
        val started = listOf<Intent>(shadowOf(logout).nextStartedActivity, shadowOf(logout).nextStartedActivity)
        assertEquals(InitialActivity::class.java.name, started.firstNotNullOf { it.component }.className)
        val browser: Intent = started.first { it.data != null }
        // The query is cut off, so only scheme, host and path are compared.
        assertEquals("https://login.us.tracker.example/v2/logout", browser.data.toString().substringBefore('?'))
    }
}
