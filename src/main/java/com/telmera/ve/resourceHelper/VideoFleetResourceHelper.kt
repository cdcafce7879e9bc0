/*
 * Picks Android string resource IDs for filter hints, screen titles, settings links and
 * event-detail anchors, depending on whether the stored user preferences mark the account as a
 * Reveal account. The flag is read once, from the filter user preferences file, when the single
 * shared instance is built. The getters that branch choose between a plain ID and a "fleet_" ID,
 * while two getters return one fixed ID. Callers reach the instance through getInstance.
 */
package com.telmera.ve.resourceHelper

import android.content.Context
import com.telmera.ve.R
import com.telmera.ve.sharedPreferences.PreferenceHelper
import com.telmera.ve.sharedPreferences.UserPreferencesHelper

/**
 * Helper class to provide various resource-related methods based on the context.
 * @property context The context used to read the user preferences.
 * @property isReveal A boolean flag indicating whether the user's account is a Reveal account.
 */
class VideoFleetResourceHelper private constructor(val context: Context) : IVideoFleetResourceHelper {
    /**
     * Read only at construction, so a Reveal flag saved later is not picked up, because
     * getInstance keeps returning the first instance it built.
     */
    private var isReveal = UserPreferencesHelper(
        PreferenceHelper.customPrefs(
            context,
            "com.telmera.ve.filter_user_preferences_file"
        )
    ).isRevealAccount()

    companion object {
        private var instance: IVideoFleetResourceHelper? = null
        // The first call builds and caches the helper with its context, and later calls return
        // that cached helper and ignore their context argument.
        fun getInstance(context: Context): IVideoFleetResourceHelper {
            if (instance != null) return instance!!
            instance = VideoFleetResourceHelper(context = context)
            return instance!!
        }
    }

    /**
     * For example, a Reveal account gets filter_screen_trigger_event_hint, and any other account
     * gets fleet_filter_screen_category_hint.
     */
    override fun getFilterScreenCategoryHintResourceId(): Int {
        return if (isReveal) R.string.filter_screen_trigger_event_hint
        else R.string.fleet_filter_screen_category_hint
    }

    override fun getFilterScreenCategoryHintGroupResourceId(): Int {
        return if (isReveal) R.string.filter_screen_category_hint_group
        else R.string.fleet_filter_screen_category_hint_group
    }

    /**
     * Returns the same ID whatever isReveal holds.
     */
    override fun getFilterScreenTagsHintGroupResourceId(): Int {
        return R.string.filter_screen_tags_hint_driver
    }

    override fun getTriggerEventsTitleResoirceId(): Int {
        return R.string.trigger_events_list_screen_title
    }

    override fun getLabelGroupsResourceId(): Int {
        return if (isReveal) R.string.label_groups
        else R.string.fleet_label_groups
    }

    override fun getGroupsListScreenTitleResourceId(): Int {
        return if (isReveal) R.string.groups_list_screen_title
        else R.string.fleet_groups_list_screen_title
    }

    /**
     * Returns the resource ID of the URL string, not the URL itself, so callers resolve it to
     * text.
     */
    override fun getSettingsHelpCenterUrl(): Int {
        return if (isReveal) R.string.settings_help_center_url
        else R.string.fleet_settings_help_center_url
    }

    override fun getSettingsContactUsUrl(): Int {
        return if (isReveal) R.string.settings_contact_us_url
        else R.string.fleet_settings_contact_us_url
    }

    override fun getVodPrivacyUrl(): Int {
        return if (isReveal) R.string.vod_privacy_url
        else R.string.fleet_vod_privacy_url
    }

    override fun getEventDetailsBottomSheetWebviewUrlTriggerAnchor(): Int {
        return if (isReveal) R.string.event_details_bottom_sheet_webview_url_trigger_anchor
        else R.string.fleet_event_details_bottom_sheet_webview_url_trigger_anchor
    }

    override fun getEventDetailsBottomSheetWebviewUrlAnalysisAnchor(): Int {
        return if (isReveal) R.string.event_details_bottom_sheet_webview_url_analysis_anchor
        else R.string.fleet_event_details_bottom_sheet_webview_url_analysis_anchor
    }
}
