/*
 * Receives Firebase Cloud Messaging callbacks and turns them into device notifications for a
 * logged-in user. A new token is saved locally and posted through a registration service obtained
 * for the selected platform. Incoming messages are parsed by platform: REVEAL reads named data
 * fields, while others decode a JSON payload taken from one position of the data values. Both
 * paths end in sendNotification, which posts a grouped notification plus a group summary and logs
 * an analytics event. Each callback launches its own coroutine on the IO dispatcher and assigns
 * the shared authHelper field first, so sendNotification relies on that assignment having
 * happened.
 */
package com.telmera.videoexperience.notifications

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.videoexperience.BaseApplication
import com.telmera.videoexperience.R
import com.telmera.videoexperience.network.RetrofitImpl
import com.telmera.videoexperience.network.pushnotifications.IPushRegistration
import com.telmera.videoexperience.network.pushnotifications.PushRegistrationHelper
import com.telmera.videoexperience.network.pushnotifications.fleet.model.FleetPushMessage
import com.telmera.vzcauth.AuthHelper
import com.telmera.vzcauth.data.VZCPlatform

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class PushMessagingService : FirebaseMessagingService() {

    /**
     * Assigned from the application at the start of each callback's coroutine; reading it before
     * that throws because it is lateinit.
     */
    private lateinit var authHelper: AuthHelper
    /**
     * Rebuilt on every new token, because the helper is given the platform selected at that
     * moment.
     */
    private lateinit var devicePushNotificationsService: IPushRegistration

    /**
     * Stores the new FCM token and registers it for push notifications
     * when the user is logged in.
     */
    override fun onNewToken(token: String) {
        // The scope has no parent job, so the work is not cancelled when the callback returns.
        CoroutineScope(Dispatchers.IO).launch {
            authHelper = (application as BaseApplication).authHelper
            if (authHelper.isLoggedIn()) {
                Log.d("PushMessagingNewToken", "Firebase device token $token")
                // The token is saved only for a logged-in user; a token arriving while logged out
                // is neither stored nor registered here.
                NotificationSharedPreferences(this@PushMessagingService).setPushToken(token)
                val floTokenProvider = RetrofitImpl(authHelper)
                // The last argument is true only when the REVEAL platform is selected.
                devicePushNotificationsService = PushRegistrationHelper.getPushRegistrationForAccount(
                    floTokenProvider,
                    authHelper,
                    this@PushMessagingService,
                    authHelper.getSelectedPlatform() == VZCPlatform.REVEAL
                )
                // Login is checked again just before posting, since it may have changed while the
                // service was being built.
                if (authHelper.isLoggedIn()) {
                    val pushRegistration = devicePushNotificationsService.postDevicePushTokenRegistration()
                    Log.d("PushMessagingNewToken", "pushRegistration done with status $pushRegistration")
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages for a logged-out user are dropped; the selected platform decides which payload
        // format is expected.
        CoroutineScope(Dispatchers.IO).launch {
            authHelper = (application as BaseApplication).authHelper
            if (authHelper.isLoggedIn()) {
                if (authHelper.getSelectedPlatform() == VZCPlatform.REVEAL) {
                    parseRevealRemoteMessageAndSendNotification(remoteMessage)
                } else {
                    parseFleetRemoteMessageAndSendNotification(remoteMessage)
                }
            }
        }
    }

    private fun parseRevealRemoteMessageAndSendNotification(remoteMessage: RemoteMessage) {
        // A missing event id falls back to "0", which later gives request code 0 for the pending
        // intent; a missing title or body becomes an empty string.
        val eventID = remoteMessage.data[getString(R.string.push_notification_event_id)] ?: "0"
        val title = remoteMessage.data[getString(R.string.push_notification_title)] ?: ""
        val body = remoteMessage.data[getString(R.string.push_notification_body)] ?: ""
        // Left nullable; whether it is present later sets the isDownload analytics flag.
        val videoUrl = remoteMessage.data[getString(R.string.push_notification_video_url)]

        // Handle the data payload
        Log.d("PushMessagingServiceParseRevealRemote", "notification download for video from url $videoUrl")
        sendNotification(eventID, body, title, videoUrl)
    }

    /**
     * ignoreUnknownKeys and isLenient let the fleet payload carry extra fields or relaxed syntax
     * without failing; prettyPrint and encodeDefaults only affect encoding, which this class does
     * not do.
     */
    private val json = Json {
        prettyPrint = true
        isLenient = true
        ignoreUnknownKeys = true
        explicitNulls = false
        encodeDefaults = true
    }

    private fun parseFleetRemoteMessageAndSendNotification(remoteMessage: RemoteMessage) {
        try {
            // The payload is the third value in the order the data map yields its values, so a
            // message with fewer than three entries throws IndexOutOfBoundsException, which is
            // caught below.
            val fleetPushMessage = remoteMessage.data.values.toList()[FLEET_NOTIFICATION_JSON_INDEX]?.let {
                json.decodeFromString<FleetPushMessage>(it)
            }
            // Uses the decoded notificationId, body and title with no video URL, so the analytics
            // flag ends up false.
            fleetPushMessage?.let { notification ->
                notification.run {
                    sendNotification(
                        notificationId,
                        body,
                        title,
                        null
                    )
                }
            }
        } catch (exception: Exception) {
            // Any decoding or indexing failure is printed and the message produces no
            // notification.
            exception.printStackTrace()
        }
    }

    /**
     * Create and show a notification for the received FCM message, plus a group summary.
     *
     * @param eventID event id used for the detail intent and the pending intent request code
     * @param body notification text
     * @param title notification title
     * @param videoUrl path to video file
     */
    private fun sendNotification(
        eventID: String,
        body: String,
        title: String,
        videoUrl: String?
    ) {
        // Checked again because the user may have logged out between receipt and display.
        if (authHelper.isLoggedIn()) {
            val intentTarget =
                (application as BaseApplication)
                    .generateIntentForVEModuleInEventDetail(
                        this@PushMessagingService,
                        eventID,
                        videoUrl
                    )

            // FLAG_ONE_SHOT makes the pending intent usable once; FLAG_IMMUTABLE stops the
            // receiving app from changing the target intent.
            val flags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            // The request code is the numeric event id, so different events get different pending
            // intents; a non-numeric id such as "abc" maps to 0, which all such events share.
            val pendingIntent = PendingIntent.getActivity(
                this,
                eventID.toIntOrNull() ?: 0,
                intentTarget,
                flags)

            val channelId = getString(R.string.default_notification_channel_id)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setGroup(getString(R.string.push_notification_group))
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setColor(ContextCompat.getColor(this@PushMessagingService, R.color.colorPrimary))

            // The summary uses the same group key and is always posted under id 0, so each new
            // message replaces the previous summary while the individual notifications stack
            // beneath it.
            val summary = NotificationCompat.Builder(this, channelId)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setColor(ContextCompat.getColor(this@PushMessagingService, R.color.colorPrimary))
                .setStyle(
                    NotificationCompat.InboxStyle()
                        .addLine(title)
                        .setBigContentTitle(title)
                        .setSummaryText(body)
                )
                .setGroup(getString(R.string.push_notification_group))
                .setGroupSummary(true)
                .build()

            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            // Create the notification channel.
            val channel = NotificationChannel(
                channelId,
                getString(R.string.fcm_message),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // Runs on every notification; creating a channel whose id already exists does not add
            // a second channel.
            notificationManager.createNotificationChannel(channel)

            // this is the unique notification id for display, max value is INT
            val notificationId =  System.currentTimeMillis().toInt()

            // Without the POST_NOTIFICATIONS permission nothing is shown and no analytics event is
            // logged.
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                NotificationManagerCompat.from(this)
                    .notify(notificationId, notificationBuilder.build())
                NotificationManagerCompat.from(this)
                    .notify(0, summary)
                try {
                    // Analytics failures are caught and printed; both notifications have already
                    // been posted by this point.
                    VZCAnalytics.getInstance().logEvent(
                        PushMessageReceivedSuccessfully(videoUrl != null)
                    )
                    Log.w("logEvent", "PushMessageReceivedSuccessfully")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
