/*
 * Checks the app's OkHttp sign-in interceptors against a MockWebServer standing in for the API.
 * The header interceptor must send the stored token as a Bearer header.
 * AuthTokenRenewalInterceptor, on a 401, must either renew the session and retry, or force a
 * logout when renewal fails. Each test builds a fresh SignInTesting and queues the API's answers
 * before calling. It then reads the requests back in order with takeRequest, so the first shows
 * the token sent before renewal and the second the renewed one.
 */
package com.telmera.vzcauth

import com.auth0.android.result.Credentials
import com.telmera.videoexperience.region.getFleetUserId
import com.telmera.vzcauth.data.FleetRegion
import com.telmera.vzcauth.data.RevealRegion
import com.telmera.vzcauth.data.UserDiscoveryEnvironment
import com.telmera.vzcauth.data.VZCLocation
import com.telmera.vzcauth.data.VZCPlatform
import com.telmera.vzcauth.data.VZCRegion
import com.telmera.vzcauth.interceptor.AuthTokenRenewalInterceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress

/** The app's API (here a MockWebServer) behind the sign-in interceptors; re-login goes to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TokenInterceptorTest {
    private val t = SignInTesting()
    /**
     * Port 0 lets the OS pick a free port on loopback, so tests never clash over a fixed port.
     */
    private val api = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @After fun tearDown() {
        api.shutdown()
        t.close()
    }

    /**
     * Queues one answer per code, in order, each with body "{}", and returns the status the client
     * finally sees. For example, call(401, 200) gives 200 only if the interceptor retries once.
     * The client carries no header interceptor, so any Authorization header the tests read was set
     * by AuthTokenRenewalInterceptor alone.
     */
    private fun call(vararg codes: Int): Int {
        codes.forEach { api.enqueue(MockResponse().setResponseCode(it).setBody("{}")) }
        val client = OkHttpClient.Builder().addInterceptor(AuthTokenRenewalInterceptor()).build()
        return client.newCall(Request.Builder().url(api.url("/events")).build()).execute().use { it.code }
    }

    /**
     * A logged-in Fleet session whose token is "stale". The password decides the outcome: the
     * tests expect re-login to succeed with "Fleet#2024" and fail with "changed-on-the-server".
     */
    private fun signedIn(password: String) {
        t.authHelper.saveLocation(VZCLocation(VZCPlatform.FLEET, VZCRegion.NorthAmerica, UserDiscoveryEnvironment.Production, FleetRegion.NorthAmericaProduction))
        t.authHelper.sessionPreferences.apply { username = "fleet.driver"; this.password = password; sessionToken = "stale"; loggedIn = true }
    }

    @Test fun headerInterceptorSendsTheToken() {
        t.authHelper.sessionPreferences.sessionToken = "fleet-token-fleet-driver"
        api.enqueue(MockResponse().setBody("{}"))
        OkHttpClient.Builder().addInterceptor(t.authHelper.getAuthorizationHeaderInterceptor()).build()
            .newCall(Request.Builder().url(api.url("/events")).build()).execute().close()
        assertEquals("Bearer fleet-token-fleet-driver", api.takeRequest().getHeader("Authorization"))
    }

    @Test fun unauthorizedRenewsByLoggingInAgainAndRetries() {
        signedIn("Fleet#2024")
        assertEquals(200, call(401, 200))
        assertEquals("Bearer stale", api.takeRequest().getHeader("Authorization"))
        assertEquals("Bearer ${t.authHelper.getToken()}", api.takeRequest().getHeader("Authorization"))
        assertEquals("2201", t.authHelper.getFleetUserId())
    }

    @Test fun failedRenewalForcesLogout() {
        signedIn("changed-on-the-server")
        // Only one answer is queued, because the test expects the 401 to come back as it is, with
        // no retried request.
        assertEquals(401, call(401))
        // The logout events come asynchronously, so the main looper is idled until
        // LOGOUT_COMPLETED arrives. The exact-list check then requires FORCE_LOGOUT first and no
        // other event.
        t.waitFor { AuthEventType.LOGOUT_COMPLETED in t.events }
        assertEquals(listOf(AuthEventType.FORCE_LOGOUT, AuthEventType.LOGOUT_COMPLETED), t.events)
        assertFalse(t.authHelper.isLoggedIn())
    }

    @Test fun unauthorizedRenewsTheHostedLoginSession() {
        t.authHelper.saveLocation(VZCLocation(VZCPlatform.REVEAL, VZCRegion.NorthAmerica, UserDiscoveryEnvironment.Production, RevealRegion.UnitedStates))
        t.authHelper.saveAuth0Config("stand-in-client-id", "login.us.tracker.example")
        // The hosted-login session starts with access token "-1" and a refresh token. The test
        // expects renewal to replace it with "-2", both in the retried header and in the stored
        // token.
        t.authHelper.onAuth0CredentialsSuccess(Credentials("", "hosted-access-alex-1", "Bearer", "hosted-refresh-alex"))
        assertEquals(200, call(401, 200))
        // Discards the first request, which carries the token from before renewal.
        api.takeRequest()
        assertEquals("Bearer hosted-access-alex-2", api.takeRequest().getHeader("Authorization"))
        assertEquals("hosted-access-alex-2", t.authHelper.getToken())
    }
}
