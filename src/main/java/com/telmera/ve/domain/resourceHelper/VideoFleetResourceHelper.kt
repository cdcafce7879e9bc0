/*
 * Picks one of two string resource IDs for each screen hint, title, link and anchor, choosing
 * between them by the single isReveal flag passed at construction. Each getter returns an Int
 * resource ID, not text, so the caller still resolves it through Android resources. No state
 * beyond the flag is kept, so the getters can be called in any order.
 */
package com.telmera.ve.domain.resourceHelper

import com.telmera.ve.R

/**
 * isReveal is fixed for the object's life, so a caller that needs the other variant must build
 * another helper.
 */
class VideoFleetResourceHelper(private val isReveal: Boolean) {
    fun getFilterScreenCategoryHintResourceId() =
        if (isReveal) R.string.filter_screen_trigger_event_hint
        else R.string.fleet_filter_screen_category_hint

    /**
     * The non-reveal variant has no group title, so the empty_string resource is returned to keep
     * the result a valid ID instead of null.
     */
    fun getGroupTitleResourceId() =
        if (isReveal) R.string.groups_list_screen_title
        else R.string.empty_string

    /**
     * These URL getters hand back the ID of a string that holds the URL, which still has to be
     * resolved with getString before it can be opened.
     */
    fun getSettingsHelpCenterUrl() =
        if (isReveal) R.string.settings_help_center_url
        else R.string.fleet_settings_help_center_url

    fun getSettingsContactUsUrl() =
        if (isReveal) R.string.settings_contact_us_url
        else R.string.fleet_settings_contact_us_url

    fun getVodPrivacyUrl() =
        if (isReveal) R.string.vod_privacy_url
        else R.string.fleet_vod_privacy_url

    fun getEventDetailsBottomSheetWebviewUrlTriggerAnchor() =
        if (isReveal) R.string.event_details_bottom_sheet_webview_url_trigger_anchor
        else R.string.fleet_event_details_bottom_sheet_webview_url_trigger_anchor

    fun getEventDetailsBottomSheetWebviewUrlAnalysisAnchor() =
        if (isReveal) R.string.event_details_bottom_sheet_webview_url_analysis_anchor
        else R.string.fleet_event_details_bottom_sheet_webview_url_analysis_anchor

    fun getDriverProfileLearnMoreAnchor() =
        if (isReveal) R.string.driver_profile_learn_more_url_anchor
        else R.string.fleet_driver_profile_learn_more_url_anchor

    /**
     * Both branches name real R fields, so adding a getter means defining both resources or the
     * build fails.
     */
    fun getCoachingFailureUrl() =
        if (isReveal) R.string.coaching_learn_more_url_reveal
        else R.string.coaching_learn_more_url_fleet

    fun getDismissedCoachingUrl() =
        if (isReveal) R.string.coaching_dismissed_url_reveal
        else R.string.coaching_dismissed_url_fleet

    fun getDriverListEmptyUrl() =
        if (isReveal) R.string.driver_profile_empty_list_link
        else R.string.fleet_driver_profile_empty_list_link

    fun getDriverProfileBehavioursFooter() =
        if (isReveal) R.string.driver_profile_behaviours_footer_link_reveal
        else R.string.driver_profile_behaviours_footer_link_fleet

    fun getDriverProfileDiscretionUrl() =
        if (isReveal) R.string.driver_profile_discretion_required_link_reveal
        else R.string.driver_profile_discretion_required_link_fleet

    fun getEventDetailDriverUnassignedLearnMore() =
        if (isReveal) R.string.event_detail_driver_unassigned_learn_more_reveal
        else R.string.event_detail_driver_unassigned_learn_more_fleet

    fun getVodCameraOfflineLearnMore() =
        if (isReveal) R.string.camera_offline_vod_url_reveal
        else R.string.camera_offline_vod_url_fleet

    fun getVodCameraStatusLearnMore() =
        if (isReveal) R.string.camera_offline_vod_status_url_reveal
        else R.string.camera_offline_vod_status_url_fleet

    fun getErrorScreenLearnMore() =
        if (isReveal) R.string.event_details_event_not_found_reveal_url
        else R.string.event_details_event_not_found_fleet_url

    fun getSafetyScoreLearnMore() =
        if (isReveal) R.string.driver_profile_safety_score_header_reveal_url
        else R.string.driver_profile_safety_score_header_fleet_url
}
