/*
 * Drives the push path end to end under Robolectric. A token saved in
 * NotificationSharedPreferences before sign-in is registered once someone signs in, and Fleet
 * logout removes it again. Incoming messages become a notification plus a group summary, and a tap
 * on the notification opens a VideoDetail deep link in MainComposeActivity. Tokens and messages
 * that arrive while no one is signed in are dropped. The maps read through registered() differ by
 * platform: Fleet keys by token, while Reveal keys by device ID.
 */
package com.telmera.videoexperience

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.telmera.ve.domain.access.IVideoAuthorizationProvider
import com.telmera.ve.domain.di.VEIsolatedKoinContext
import com.telmera.ve.ui.MainComposeActivity
import com.telmera.videoexperience.AppTesting.app
import com.telmera.videoexperience.AppTesting.next
import com.telmera.videoexperience.AppTesting.registered
import com.telmera.videoexperience.AppTesting.waitFor
import com.telmera.videoexperience.notifications.NotificationSharedPreferences
import com.telmera.videoexperience.notifications.PushMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telmera.vzcauth.R as AuthR
import com.telmera.vzcauth.data.VZCPlatform
import com.telmera.vzcauth.initial.InitialActivity
import com.telmera.vzcauth.login.LoginActivity
import com.telmera.vzcauth.platformSelection.PlatformSelectionActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Firebase cannot issue a token under Robolectric (no Play services): the tests hold the token that the push service
 * stored in an earlier session, which the app registers after sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * Runs before every test in this class, so each test starts from AppTesting.start() rather
     * than from what an earlier test left.
     */
    @Before fun start() = AppTesting.start()

    /** A Fleet user signs in: the video experience opens, the token is registered for the user the sign-in's token names; logout removes it. */
    @Test fun fleetSignInRegistersThePushTokenAndLogoutRemovesIt() {
        // The token has to be stored before signIn, because the registration that follows sign-in
        // reads this stored token.
        NotificationSharedPreferences(app).setPushToken("fcm-token-fleet")
        AppTesting.signIn()
        // Registration completes after sign-in returns, so the test waits until the map is
        // non-empty and only then compares its exact contents.
        waitFor { registered("app.push.fleet").isNotEmpty() }
        // Fleet's map goes from push token to user name.
        assertEquals(mapOf("fcm-token-fleet" to "fleet.driver"), registered("app.push.fleet"))
        assertEquals(MainComposeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // Logout is triggered through the IVideoAuthorizationProvider resolved from the video
        // experience's own Koin context, not from a sign-in page.
        VEIsolatedKoinContext.koin.get<IVideoAuthorizationProvider>().onLogout()
        next(InitialActivity::class.java)
        // After logout the Fleet map is present but empty.
        assertEquals(emptyMap<String, String>(), registered("app.push.fleet"))
        assertEquals(false, app.authHelper.isLoggedIn())
    }

    /** Sign-in through the pages as a Reveal user: the video experience opens and the device registers with the Reveal API. */
    @Test fun revealSignInRegistersTheDeviceWithTheRevealApi() {
        NotificationSharedPreferences(app).setPushToken("fcm-token-reveal")
        // A cold start with no session leads the launcher to the sign-in start page.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val initial = next(InitialActivity::class.java)
        initial.findViewById<View>(AuthR.id.buttonLogin).performClick()
        val login = next(LoginActivity::class.java, initial)
        login.findViewById<EditText>(AuthR.id.editTextUsername).setText("alex@reveal.example")
        login.findViewById<View>(AuthR.id.buttonLogin).performClick()
        val platforms = next(PlatformSelectionActivity::class.java, login)
        platforms.findViewById<View>(AuthR.id.imageViewReveal).performClick()
        // Robolectric does not deliver activity results by itself. The platform page's result code
        // and intent are handed back to the login page, as finishing would do on a device.
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, shadowOf(platforms).resultCode, shadowOf(platforms).resultIntent)
        // The password field appears only once discovery has run with the chosen platform.
        waitFor { login.findViewById<View>(AuthR.id.inputLayoutPassword).visibility == View.VISIBLE }
        login.findViewById<EditText>(AuthR.id.editTextPassword).setText("Reveal#2024")
        login.findViewById<View>(AuthR.id.buttonLogin).performClick()
        waitFor { registered("app.push.reveal").isNotEmpty() }
        // Reveal's map runs the other way: the Android ID that TestBaseApplication writes is the
        // key, and the push token is the value.
        assertEquals(mapOf("5a3c9e1f0b2d4e67" to "fcm-token-reveal"), registered("app.push.reveal"))
        // A Reveal sign-in leaves the Fleet map untouched.
        assertEquals(emptyMap<String, String>(), registered("app.push.fleet"))
        assertEquals(MainComposeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    /** A push for a signed-in user shows a notification whose tap opens the event's video detail in the video experience. */
    @Test fun receivedPushShowsTheNotificationThatOpensTheVideoDetail() {
        // Puts a Reveal session in place without going through the sign-in pages.
        AppTesting.signedIn(VZCPlatform.REVEAL, "reveal-token-alex-eu")
        // Granted before the message arrives, so the service is allowed to post.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        // The push enters through handleIntent with the receive action, so the data extras take
        // the same path as a delivered message instead of a hand-built RemoteMessage.
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(android.os.Bundle().apply {
            putString("google.message_id", "m-1")
            putString("eventId", "9001")
            putString("title", "Harsh braking")
            putString("body", "Van 12 braked hard on Main St")
            putString("videoUrl", "https://video.example/clips/9001.mp4?sig=a&b=c")
        }))
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Two notifications are posted, the message and its group summary, so the summary is
        // passed over when picking the shown one.
        waitFor { notifications.allNotifications.size == 2 }
        val shown = notifications.allNotifications.first { !it.isGroupSummary }
        assertEquals("Harsh braking", shown.extras.getString("android.title"))
        assertEquals("Van 12 braked hard on Main St", shown.extras.getCharSequence("android.text").toString())
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainComposeActivity::class.java.name, tap.component?.className)
        // videoUrl is percent-encoded into downloadUrl (':'→%3A, '/'→%2F, '?'→%3F, '='→%3D,
        // '&'→%26). Its own query "sig=a&b=c" therefore stays inside one parameter instead of
        // splitting into two.
        assertEquals("app://com.telmera.ve/VideoDetail?id=9001&downloadUrl=https%3A%2F%2Fvideo.example%2Fclips%2F9001.mp4%3Fsig%3Da%26b%3Dc", tap.dataString)
    }

    /** A new token is kept and registered only while someone is signed in. */
    @Test fun newTokenIsStoredAndRegisteredOnlyWhenSignedIn() {
        // The service is created while nobody is signed in.
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        service.onNewToken("fcm-token-signed-out")
        // Asserting that nothing happened leaves no condition to wait for, so a fixed pause gives
        // any background work time to finish first.
        Thread.sleep(300)
        assertEquals(null, NotificationSharedPreferences(app).getPushToken())

        AppTesting.signIn()
        // With a session in place, the same call both replaces the stored token and registers it.
        service.onNewToken("fcm-token-new")
        waitFor { registered("app.push.fleet").isNotEmpty() }
        assertEquals(mapOf("fcm-token-new" to "fleet.driver"), registered("app.push.fleet"))
        assertEquals("fcm-token-new", NotificationSharedPreferences(app).getPushToken())
    }

    /** Fleet's pushes carry the message as JSON in the data's third value; a signed-out user gets no notification. */
    @Test fun fleetPushShowsTheMessageFromItsJsonAndNothingWhenSignedOut() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        // The message is built directly: its title and body sit as JSON inside the "message" data
        // value, with a null time.
        val push = RemoteMessage.Builder("fleet@fcm.example")
            .addData("type", "video").addData("sound", "default")
            .addData("message", """{"notificationId":"4711","time":null,"title":"Video ready","body":"Truck 7 video is ready"}""")
            .build()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        service.onMessageReceived(push)
        Thread.sleep(300)
        waitFor { true }
        // Signed out, nothing is posted, not even a summary.
        assertEquals(0, notifications.size())

        AppTesting.signIn()
        service.onMessageReceived(push)
        // Once signed in, the same message gives the notification plus its summary.
        waitFor { notifications.size() == 2 }
        val shown = notifications.allNotifications.first { !it.isGroupSummary }
        assertEquals("Video ready", shown.extras.getString("android.title"))
        // The Fleet link carries only the id taken from notificationId, because the JSON holds no
        // video URL.
        assertEquals("app://com.telmera.ve/VideoDetail?id=4711", shadowOf(shown.contentIntent).savedIntent.dataString)
    }
}
