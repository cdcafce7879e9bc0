/*
 * Entry point a host app uses to start the video module. initialise copies the provider's reveal
 * flag and host type, starts the isolated Koin context with the provider bound, and sets up
 * analytics. The intent builders and the preference helpers rely on that state, so initialise must
 * run first. Preference writes run on IO coroutines that nobody waits for.
 */
package com.telmera.ve.domain.access

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.domain.di.VEIsolatedKoinComponent
import com.telmera.ve.domain.di.VEIsolatedKoinContext
import com.telmera.ve.ui.MainComposeActivity
import com.telmera.ve.ui.navigation.Screen
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.get
import org.koin.dsl.module

object VECoordinator : VEIsolatedKoinComponent() {
    /**
     * Stays true until initialise copies the provider's flag; startVEModule saves whatever value
     * it holds.
     */
    internal var isReveal: Boolean = true
    private var hostType: VideoHostTypeEnum = VideoHostTypeEnum.Standalone
    fun initialise(

        videoAuthorizationProvider: IVideoAuthorizationProvider,

        context: Context

    ) {

        isReveal = videoAuthorizationProvider.isRevealUser
        hostType = videoAuthorizationProvider.hostType
        VEIsolatedKoinContext.initKoinApp(
            context,
            listOf(
                module {
                    // Binds the given instance, so every lookup of IVideoAuthorizationProvider
                    // returns this same object.
                    single<IVideoAuthorizationProvider> { videoAuthorizationProvider }
                }
            )
        )

        VideoAnalytics.initialise(videoAuthorizationProvider)
    }

    fun startVEModule(context: Context?) {
        // Nothing waits for this write, so the activity may start before the flag is saved.
        CoroutineScope(Dispatchers.IO).launch {
            val userPreferencesHelper: UserPreferencesHelper = get()
            userPreferencesHelper.setIsRevealAccount(isReveal)
        }

        context?.let {
            val launchIntent = Intent(it, MainComposeActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Only Standalone hosts clear the target task, making this activity its root; the
                // other host types leave existing activities in place.
                if (hostType == VideoHostTypeEnum.Standalone) {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
            }
            it.startActivity(launchIntent)
        }
    }

    fun onLogoutClearCache() {
        CoroutineScope(Dispatchers.IO).launch {
            val userPreferencesHelper: UserPreferencesHelper = get()
            userPreferencesHelper.clearCache()
        }
    }

    fun generateIntentForVEModuleInEventDetail(context: Context, eventId: String, downloadUrl: String?): Intent {
        return Intent(context, MainComposeActivity::class.java).apply {
            action = Intent.ACTION_VIEW

            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Uses the same host-type rule as startVEModule.
            if (hostType == VideoHostTypeEnum.Standalone) {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            var deepLink = "app://com.telmera.ve/" + Screen.VideoDetail::class.simpleName + "?id=" + eventId
            if (downloadUrl != null) {
                // Encodes the URL as UTF-8 form data so its own = and & don't split the query;
                // a=b&c becomes a%3Db%26c.
                deepLink += "&downloadUrl=" + URLEncoder.encode(downloadUrl, StandardCharsets.UTF_8.name())
            }
            Log.d("generateIntentForVEModule", "deeplink:$deepLink")
            data = Uri.parse(deepLink)
        }
    }
}
