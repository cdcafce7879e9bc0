/*
 * Single place that launches each versioning screen and records shown messages. Each show method
 * builds an explicit Intent for one activity and passes it to startVersionActivity, which attaches
 * the response under "MAVI_RESPONSE_EXTRA", the key every screen reads back, and starts it in a
 * new task.
 */
package com.telmera.mavi.activity

import android.content.Context
import android.content.Intent
import com.telmera.mavi.api.VersioningResponse
import com.telmera.mavi.storage.VersionDataStore

object VersioningDisplayController {

    fun showWhatsNewActivity(context: Context, versioningResponse: VersioningResponse?) {
        startVersionActivity(context, Intent(context, WhatsNewActivity::class.java), versioningResponse)
    }

    fun showNearEolActivity(context: Context, versioningResponse: VersioningResponse?) {
        startVersionActivity(context, Intent(context, NearEolActivity::class.java), versioningResponse)
    }

    fun showNewVersionActivity(context: Context, versioningResponse: VersioningResponse?) {
        startVersionActivity(context, Intent(context, NewVersionActivity::class.java), versioningResponse)
    }

    fun showEolActivity(context: Context, versioningResponse: VersioningResponse?) {
        // End of life replaces the whole task: only the EOL screen is left.
        startVersionActivity(context, Intent(context, EolActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK), versioningResponse)
    }

    fun showOfflineActivity(context: Context, versioningResponse: VersioningResponse?) {
        startVersionActivity(context, Intent(context, OfflineActivity::class.java), versioningResponse)
    }

    /**
     * Both arguments are forced non-null, so a null response or context throws
     * NullPointerException here.
     */
    fun setMessageShown(versioningResponse: VersioningResponse?, context: Context?) {
        VersionDataStore.setMaviMessageShown(versioningResponse!!, context!!)
    }

    private fun startVersionActivity(context: Context,
                                     intent: Intent,
                                     versioningResponse: VersioningResponse?) {
        // A null response adds a null extra; the target screen then reads null and, except for
        // WhatsNewActivity, finishes.
        intent.putExtra("MAVI_RESPONSE_EXTRA", versioningResponse)
        // NEW_TASK is required to start an activity from a non-activity context such as the
        // application context that BaseVersioningActivity passes in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
