package com.telmera.ve.ui.triggerEvents

import android.app.Application
import com.telmera.ve.R
import com.telmera.ve.network.eventDetail.HdeTrackingTag

/**
 * The implementation to provide trigger event types. The tag value couldn't be duplicate!
 */
object TriggerEventDataSource {

    /**
     * Keys are tag lists so several tags can share one name; a key's first tag is the one matched
     * against a selection.
     */
    private val triggerEventFilterKeyName = HashMap<List<String>, Int>()

    private val suddenForceList = listOf(
        "hde_detection:RearShock",
        "hde_detection:FrontShock",
        "hde_detection:RightShock",
        "hde_detection:LeftShock",
        "hde_detection:Shock"
    )

    /**
     * The mapping list between the Trigger Event types and their actual names.
     */
    init {
        setupTriggerEvents()
    }

    /**
     * Fills the mapping from trigger event tags to their name resources.
     */
    private fun setupTriggerEvents() {
        // Each key must be distinct, since a repeated list would overwrite the earlier name.
        triggerEventFilterKeyName[listOf("hde_detection:QuickStart")] =
            R.string.event_detail_trigger_hard_acceleration
        triggerEventFilterKeyName[listOf("hde_detection:HardBraking")] =
            R.string.event_detail_trigger_hard_braking
        triggerEventFilterKeyName[listOf("hde_detection:HardCornering")] =
            R.string.event_detail_trigger_harsh_cornering
        triggerEventFilterKeyName[suddenForceList] =
            R.string.event_detail_trigger_sudden_force
        triggerEventFilterKeyName[listOf("phone_distraction:*")] =
            R.string.event_trigger_phone_distraction
        triggerEventFilterKeyName[listOf("tailgating:*")] =
            R.string.event_detail_event_tailgating
        triggerEventFilterKeyName[listOf("stop_sign_violation:*")] =
            R.string.event_detail_event_stop_sign_violation
    }

    /**
     * trigger event list returned with selection indicator.
     * @param app application context used to get string from resource.
     * @param currentTriggerEventsList: actual selected trigger event list
     */
    fun getTriggerEventList(
        app: Application,
        currentTriggerEventsList: ArrayList<String>?
    ): List<TriggersAndEvent> {

        val list = arrayListOf<TriggersAndEvent>()
        triggerEventFilterKeyName.entries.forEach {
            val triggerEvent = TriggersAndEvent(it.key)
            triggerEvent.name = app.getString(it.value)

            // Only the first tag of a key is checked, so sudden force counts as selected when the
            // selection contains the rear shock tag.
            if (currentTriggerEventsList?.contains(it.key.first()) == true)
                triggerEvent.isSelected = true

            list.add(triggerEvent)
        }

        // HashMap order is unstable, so sorting by display name gives the list a fixed order.
        return list.sortedBy { it.name }
    }

    /**
     * return the number of filtered tags, counting the sudden force tags as one
     * @param filteredTags filtered metric type tags show in the chip.
     *
     */
    fun getCount(filteredTags: List<String>): Int =
        if (filteredTags.contains(suddenForceList.first()))
            /**
             * The five sudden force tags count as one chip, e.g. 7 tags including them give 7 - 4
             * = 3.
             */
            filteredTags.size - (suddenForceList.size - 1)
        else
            filteredTags.size


    /**
     * This method was specialized to return the Triggerevent name from the API returned TAG for the event
     * @param listTag the trigger event tag.
     */
    fun getNameBy(listTag: HdeTrackingTag): Int? {
        // Yields null when the tag is unknown, because the list form returns null rather than an
        // empty list.
        val nameBy = getNameBy(listOf(listTag))
        return nameBy?.first()
    }

    /**
     * This method was specialized to return the Triggerevent name from the API returned TAG for the event
     * @param listTag the trigger event list.
     */
    fun getNameBy(listTag: List<HdeTrackingTag>?): List<Int>? {
        val list = arrayListOf<Int>()

        listTag?.forEach {

            val listHdeDetection: List<String> =
                listOf("hde_detection:${it.value}")
            // Predictor keys use a wildcard form, e.g. a tag named tailgating matches
            // "tailgating:*".
            val listHdePredictor: List<String> = listOf("${it.name}:*")

            // An exact detection key wins over the wildcard form; any single sudden force tag
            // falls through to the shared sudden force name.
            if (triggerEventFilterKeyName.keys.contains(listHdeDetection)) {
                triggerEventFilterKeyName[listHdeDetection]?.let { nameResId -> list.add(nameResId) }
            } else if (triggerEventFilterKeyName.keys.contains(listHdePredictor)) {
                triggerEventFilterKeyName[listHdePredictor]?.let { nameResId -> list.add(nameResId) }
            } else {
                if (suddenForceList.contains(listHdeDetection.first())) {
                    triggerEventFilterKeyName[suddenForceList]?.let { nameResId ->
                        list.add(nameResId)
                    }
                }
            }
        }
        // Null, not an empty list, signals that no tag had a known name.
        return if (list.size > 0) list else null
    }
}
