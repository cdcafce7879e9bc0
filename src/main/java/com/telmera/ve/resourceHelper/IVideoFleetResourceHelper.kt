package com.telmera.ve.resourceHelper

/**
 * Interface defining helper functions for managing video fleet resources.
 */
interface IVideoFleetResourceHelper {

    /**
     * Gets the resource ID for the category hint filter screen in the video fleet.
     *
     * @return The resource ID for the category hint filter screen.
     */
    fun getFilterScreenCategoryHintResourceId(): Int

    /**
     * Gets the resource ID for the category group hint filter screen in the video fleet.
     *
     * @return The resource ID for the category group hint filter screen.
     */
    fun getFilterScreenCategoryHintGroupResourceId(): Int

    /**
     * Gets the resource ID for the tags group hint filter screen in the video fleet.
     *
     * @return The resource ID for the tags group hint filter screen.
     */
    fun getFilterScreenTagsHintGroupResourceId(): Int

    /**
     * Gets the resource ID for the trigger events title in the video fleet.
     *
     * @return The resource ID for the trigger events title.
     */
    fun getTriggerEventsTitleResoirceId(): Int

    /**
     * Gets the resource ID for the label groups in the video fleet.
     *
     * @return The resource ID for the label groups.
     */
    fun getLabelGroupsResourceId(): Int

    /**
     * Gets the resource ID for the groups list screen title in the video fleet.
     *
     * @return The resource ID for the groups list screen title.
     */
    fun getGroupsListScreenTitleResourceId(): Int

    /**
     * Gets the resource ID for the help center URL in the settings of the video fleet.
     *
     * @return The resource ID for the help center URL in settings.
     */
    fun getSettingsHelpCenterUrl(): Int

    /**
     * Gets the resource ID for the contact us URL in the settings of the video fleet.
     *
     * @return The resource ID for the contact us URL in settings.
     */
    fun getSettingsContactUsUrl(): Int

    /**
     * Gets the resource ID for the VOD (Video On Demand) privacy URL in the video fleet.
     *
     * @return The resource ID for the VOD privacy URL.
     */
    fun getVodPrivacyUrl(): Int

    /**
     * Gets the resource ID for the trigger anchor of the event details bottom sheet webview URL.
     *
     * @return The resource ID for the trigger anchor of the event details bottom sheet webview URL.
     */
    fun getEventDetailsBottomSheetWebviewUrlTriggerAnchor(): Int

    /**
     * Gets the resource ID for the analysis anchor of the event details bottom sheet webview URL.
     *
     * @return The resource ID for the analysis anchor of the event details bottom sheet webview URL.
     */
    fun getEventDetailsBottomSheetWebviewUrlAnalysisAnchor(): Int
}
