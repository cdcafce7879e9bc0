/*
 * Keeps version-check state in one private SharedPreferences file: a cached response stored as
 * Gson JSON, the hash of the response whose message was marked shown, a first-run flag and the
 * last recorded app version. Every write goes through apply(), so it reaches disk in the
 * background but later reads in the same process see it at once. setCurrentVersion links the
 * entries: a changed version drops the cached response, so getVersionInfo returns a default
 * response until a new one is saved.
 */
package com.telmera.mavi.storage

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.GsonBuilder
import com.telmera.mavi.api.VersioningResponse

object VersionDataStore {

    private const val VERSIONING_PREF = "V_PREF"
    private const val MAVI_RESPONSE = "MAVI_RESPONSE"
    private const val MAVI_HASH = "MAVI_HASH"
    private const val FIRST_RUN = "FIRST_RUN"
    private const val CURRENT_VERSION = "CVER"

    fun saveVersionInfo(versioningResponse: VersioningResponse?, context: Context) {
        val gson = GsonBuilder()
            .create()
        val editor: SharedPreferences.Editor = context.getSharedPreferences(
            VERSIONING_PREF,
            Context.MODE_PRIVATE
        ).edit()
        // A null response is written as the JSON text "null", which getVersionInfo reads back as a
        // default response.
        editor.putString(MAVI_RESPONSE, gson.toJson(versioningResponse))
        editor.apply()
    }

    @JvmStatic
    fun getVersionInfo(context: Context): VersioningResponse {
        val prefs = context.getSharedPreferences(VERSIONING_PREF, Context.MODE_PRIVATE)
        val gson = GsonBuilder().create()
        val json = prefs.getString(MAVI_RESPONSE, null)
        // fromJson returns null both when nothing was stored and for the text "null", and the
        // elvis then supplies an empty VersioningResponse, so callers never receive null.
        return gson.fromJson(
            json, VersioningResponse::class.java
        ) ?: VersioningResponse()
    }

    fun clearVersionInfo(context: Context) {
        val editor: SharedPreferences.Editor = context.getSharedPreferences(
            VERSIONING_PREF,
            Context.MODE_PRIVATE
        ).edit()
        editor.remove(MAVI_RESPONSE)
        editor.apply()
    }

    @JvmStatic
    fun setMaviMessageShown(versioningResponse: VersioningResponse, context: Context) {
        val editor: SharedPreferences.Editor = context.getSharedPreferences(
            VERSIONING_PREF,
            Context.MODE_PRIVATE
        ).edit()
        // Only the hashCode is kept, so a later check can compare a fresh response against it
        // without storing the whole object twice.
        editor.putInt(MAVI_HASH, versioningResponse.hashCode())
        editor.apply()
    }

    internal fun getMaviMessageShownId(context: Context): Int {
        val prefs = context.getSharedPreferences(
            VERSIONING_PREF,
            Context.MODE_PRIVATE
        )
        // Returns 0 when no message has been marked shown.
        return prefs.getInt(MAVI_HASH, 0)
    }

    fun setAppHasRun(context: Context) {
        val editor: SharedPreferences.Editor = context.getSharedPreferences(
            VERSIONING_PREF,
            Context.MODE_PRIVATE
        ).edit()
        editor.putBoolean(FIRST_RUN, false)
        editor.apply()
    }

    /**
     * Reads true until setAppHasRun writes false; clearVersionInfo removes only the cached
     * response and leaves this flag alone.
     */
    internal fun isFirstRun(context: Context): Boolean =
        context.getSharedPreferences(
            VERSIONING_PREF,
            Context.MODE_PRIVATE
        ).getBoolean(FIRST_RUN, true)

    internal fun setCurrentVersion(context: Context, newVersion: String) {
        // For example, stored "1.1" and new "1.2" clears the cached response and stores "1.2",
        // while a second call with "1.2" does nothing; on a fresh install the stored value is "0",
        // so the first call clears unless newVersion is "0".
        val currentVersion = getCurrentVersion(context)
        if (currentVersion != newVersion) {
            clearVersionInfo(context)
            val editor: SharedPreferences.Editor = context.getSharedPreferences(
                VERSIONING_PREF,
                Context.MODE_PRIVATE
            ).edit()
            editor.putString(CURRENT_VERSION, newVersion)
            editor.apply()
        }
    }

    private fun getCurrentVersion(context: Context) =
        context.getSharedPreferences(VERSIONING_PREF, Context.MODE_PRIVATE)
            ?.getString(CURRENT_VERSION, "0") ?: "0"
}
