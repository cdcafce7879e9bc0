/*
 * Backs a filter screen for an event list, holding the chosen classifications, viewed/unviewed
 * status, requested generation type, date range, category ids and tags. Button presses become
 * single events exposed as read-only LiveData, which the view observes to open pickers or close.
 * setState loads an existing EventQueryRequest and the saved preferences into the checkboxes and
 * texts, and user edits then change that state. buildFilterRequest turns the current state into a
 * fresh EventQueryRequest. DateStateMonitor records which date ends the user has set, and that
 * decides which timestamps the request carries.
 */
package com.telmera.ve.ui.filter.viewModel

import android.app.Application
import android.content.SharedPreferences
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.R
import com.telmera.ve.analytics.AppAnalyticsEvent
import com.telmera.ve.analytics.logProductionOnlyEvent
import com.telmera.ve.model.Category
import com.telmera.ve.model.CategoryType
import com.telmera.ve.model.PreferredClassifications
import com.telmera.ve.network.eventList.EventQueryRequest
import com.telmera.ve.network.eventList.EventQueryRequestHelper
import com.telmera.ve.network.userPreference.IUserPreferencesNetworkDataSource
import com.telmera.ve.resourceHelper.IVideoFleetResourceHelper
import com.telmera.ve.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.sharedPreferences.PreferenceHelper
import com.telmera.ve.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.ui.eventList.listview.EventGenerationTypeEnum
import com.telmera.ve.ui.lifecycle.SingleLiveEvent
import com.telmera.ve.ui.triggerEvents.TriggerEventDataSource
import com.telmera.ve.ui.utils.generateCalendar
import com.telmera.ve.ui.utils.generateTimeStampForEndOfDay
import com.telmera.ve.ui.utils.generateTimeStampForTheFuture
import com.telmera.ve.ui.utils.generateTimestampForStartOfDay
import com.telmera.ve.ui.utils.getDateSelectedString
import com.telmera.ve.ui.utils.getDateSelectorStringFromAPITimestamp
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.util.Calendar
import java.util.Date

class FilterViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    /**
     * The LiveData fields below are written only with postValue, so they can be set from any
     * thread and the observers receive them on the main thread.
     */
    val fromDateString: MutableLiveData<String> = MutableLiveData()
    val toDateString: MutableLiveData<String> = MutableLiveData()
    val isDefaultStartDate: MutableLiveData<Boolean> = MutableLiveData()
    val enableEventAndTrigger: MutableLiveData<Boolean> = MutableLiveData()
    val isDefaultEndDate: MutableLiveData<Boolean> = MutableLiveData()
    val categoryHintString: MutableLiveData<Int> = MutableLiveData()
    val categoryCountString: MutableLiveData<String> = MutableLiveData()
    val triggerEventsHintString: MutableLiveData<Int> = MutableLiveData()
    val triggerEventsCountString: MutableLiveData<String> = MutableLiveData()
    /**
     * A null value means no viewed filter, which is the case when both status boxes or neither are
     * checked (see statusViewedClicked).
     */
    val viewedEventLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(null)

    var toCalendar: Calendar = Calendar.getInstance()
    var fromCalendar: Calendar = Calendar.getInstance()
    var harshDrivingCheckBoxState: ObservableBoolean = ObservableBoolean()
    var collisionCheckBoxState: ObservableBoolean = ObservableBoolean()
    var nearMissCheckBoxState: ObservableBoolean = ObservableBoolean()
    var lowRiskCheckBoxState: ObservableBoolean = ObservableBoolean()
    var requestedCheckBoxState: ObservableBoolean = ObservableBoolean()
    /**
     * Zero is View.VISIBLE; init then sets it from the user's VOD permission.
     */
    val requestedVisibility: ObservableInt = ObservableInt(0)
    var statusViewedCheckBoxState: ObservableBoolean = ObservableBoolean()
    var statusUnviewdCheckBoxState: ObservableBoolean = ObservableBoolean()
    /**
     * Each private event is exposed as plain LiveData by a getter below, so only this class can
     * fire it.
     */
    private val closeButtonLiveEvent = SingleLiveEvent<Any>()
    private val applyButtonLiveEvent = SingleLiveEvent<Any>()
    private val fromDateLiveEvent = SingleLiveEvent<Any>()
    private val toDateLiveEvent = SingleLiveEvent<Any>()
    private val triggerEventFieldLiveEvent = SingleLiveEvent<Any>()
    private val categoryFieldLiveEvent = SingleLiveEvent<Any>()
    /**
     * Records whether the from date, the to date or both have been touched; buildFilterRequest
     * reads this state, not the calendars, to decide which timestamps to send.
     */
    private var dateStateMonitor: DateStateMonitor = DateStateMonitor()
    var category: Category? = Category()
    /**
     * setCategoryState appends to these arrays with plus rather than replacing them.
     */
    var filteredVehicles: IntArray = intArrayOf()
    var filteredGroups: IntArray = intArrayOf()
    var filteredDrivers: IntArray = intArrayOf()
    var filteredTags: List<String> = listOf()
    /**
     * Resolved lazily through Koin on first use, which is in
     * persistFilterClassificationForFilterRequest.
     */
    private val preferencesNetworkDataSource: IUserPreferencesNetworkDataSource by inject()

    private val videoFleetResourceHelper: IVideoFleetResourceHelper =
        VideoFleetResourceHelper.getInstance(application)
    var isEventAndTriggerAvailable = true
    private var hasVodPermissions = false
    var earliestAvailableDateOption: Date
    private val prefs: SharedPreferences
    private val prefsClassificationsFilter: SharedPreferences

    init {
        // This helper reads the same preferences file that prefs opens below, so permission, data
        // plan date, classifications and generation types all come from one store.
        val helper = UserPreferencesHelper(
            PreferenceHelper.customPrefs(
                application.applicationContext,
                "com.telmera.ve.filter_user_preferences_file"
            )
        )
        hasVodPermissions = helper.hasVodPermission
        if (hasVodPermissions) {
            requestedVisibility.set(View.VISIBLE)
        } else {
            requestedVisibility.set(View.GONE)
        }
        dateStateMonitor.reset()
        earliestAvailableDateOption = helper.earliestDateForDataPlan
        prefs = PreferenceHelper.customPrefs(
            application.applicationContext,
            "com.telmera.ve.filter_user_preferences_file"
        )
        // A separate file holds only the flag saying whether a classification filter is applied.
        prefsClassificationsFilter = PreferenceHelper.customPrefs(
            application.applicationContext,
            "prefs_classification_filter_on_file"
        )
    }

    fun getCloseButtonPressed(): LiveData<Any> {
        return closeButtonLiveEvent
    }

    fun getApplyButtonPressed(): LiveData<Any> {
        return applyButtonLiveEvent
    }

    fun getFromDateViewPressed(): LiveData<Any> {
        return fromDateLiveEvent
    }

    fun getToDateViewPressed(): LiveData<Any> {
        return toDateLiveEvent
    }

    fun getTriggerEventFieldPressed(): LiveData<Any> {
        return triggerEventFieldLiveEvent
    }

    fun getCategoryFieldPressed(): LiveData<Any> {
        return categoryFieldLiveEvent
    }

    fun close() {
        closeButtonLiveEvent.call()
    }

    fun openToDateSelector() {
        toDateLiveEvent.call()
    }

    fun openFromDateSelector() {
        fromDateLiveEvent.call()
    }

    /**
     * The order matters: the checkboxes are set to their defaults first, because
     * statusViewedClicked and classificationClicked read them afterwards. With every box checked,
     * the viewed filter becomes null and the event/trigger section is enabled again.
     */
    fun reset() {
        val instance =
            VZCAnalytics.getInstance()
        instance.logProductionOnlyEvent(AppAnalyticsEvent.FILTER_RESET)
        dateStateMonitor.reset()
        setCheckboxToDefault()
        statusViewedClicked()
        setDateSelectorDefaults()
        setFilteredCategory()
        setFilteredTag(emptyList())
        classificationClicked()
    }

    fun apply() {
        applyButtonLiveEvent.call()
    }

    fun triggerEventFieldClicked() {
        triggerEventFieldLiveEvent.call()
    }

    fun categoryFieldClicked() {
        categoryFieldLiveEvent.call()
    }

    /**
     * Called after a classification checkbox changes, so that clearing all four disables tag
     * selection.
     */
    fun classificationClicked() {
        checkEventTriggerSection()
    }

    /**
     * Turns the two status checkboxes into a single tri-state value: viewed only gives true,
     * unviewed only gives false, and both or neither give null, meaning no viewed filter.
     */
    fun statusViewedClicked() {
        if (statusViewedCheckBoxState.get() && statusUnviewdCheckBoxState.get()) {
            viewedEventLiveData.postValue(null)
        } else if (statusViewedCheckBoxState.get() && !statusUnviewdCheckBoxState.get()) {
            viewedEventLiveData.postValue(true)
        } else if (!statusViewedCheckBoxState.get() && statusUnviewdCheckBoxState.get()) {
            viewedEventLiveData.postValue(false)
        } else if (!statusViewedCheckBoxState.get() && !statusUnviewdCheckBoxState.get()) {
            viewedEventLiveData.postValue(null)
        }
    }

    /**
     * When no classification is checked, the tag section is disabled and any chosen tags are
     * dropped. Checking a box again enables the section, but the dropped tags are not restored.
     */
    fun checkEventTriggerSection() {
        if (!harshDrivingCheckBoxState.get() && !collisionCheckBoxState.get() && !nearMissCheckBoxState.get() && !lowRiskCheckBoxState.get()) {
            isEventAndTriggerAvailable = false
            enableEventAndTrigger.postValue(false)
            setFilteredTag(emptyList())
        } else {
            enableEventAndTrigger.postValue(true)
            isEventAndTriggerAvailable = true
        }
    }

    /**
     * The checkbox states must be loaded before statusViewedClicked and checkEventTriggerSection
     * run, since both read them. Classifications come from saved preferences, not from the
     * request. The viewed/unviewed state comes from the request.
     */
    fun setState(eventQueryRequest: EventQueryRequest) {
        setCategoryState(eventQueryRequest)
        setCheckboxToUserPreferences()
        setRequestedCheckbox()
        setViewedUnviewdStates(eventQueryRequest)
        statusViewedClicked()
        // A start date that the helper judges to be the default is shown as the default label, and
        // the From end is left untouched in the state monitor.
        val isDefaultDate =
            EventQueryRequestHelper().isEventQueryRequestDefaultStartDate(eventQueryRequest, prefs)
        if (isDefaultDate) {
            isDefaultStartDate.postValue(true)
        } else {
            fromDateString.postValue(
                getDateSelectorStringFromAPITimestamp(
                    eventQueryRequest.eventStartTimeUtc
                )
            )
            fromCalendar = generateCalendar(eventQueryRequest.eventStartTimeUtc)
            dateStateMonitor.touchFrom()
        }
        // An end time equal to the far-future timestamp counts as no chosen end date; any other
        // value is treated as a To date the user picked.
        if (eventQueryRequest.eventEndTimeUtc != generateTimeStampForTheFuture()
        ) {
            dateStateMonitor.touchTo()
            toDateString.postValue(
                getDateSelectorStringFromAPITimestamp(
                    eventQueryRequest.eventEndTimeUtc
                )
            )
            toCalendar = generateCalendar(eventQueryRequest.eventEndTimeUtc)
        } else {
            isDefaultEndDate.postValue(true)
        }
        checkEventTriggerSection()
    }

    /**
     * The first four-by-two cases reverse what buildFilterRequest writes. For example, unViewed
     * TRUE with viewed null (both boxes were checked) gives both boxes checked, and unViewed FALSE
     * with viewed null (neither was checked) gives both unchecked. If unViewed is null, no branch
     * matches and the checkboxes keep their current values.
     */
    private fun setViewedUnviewdStates(eventQueryRequest: EventQueryRequest) {
        val isUnviewed = eventQueryRequest.unViewed
        val isViewed = eventQueryRequest.viewed
        when (true) {
            isUnviewed == java.lang.Boolean.TRUE && isViewed == java.lang.Boolean.FALSE -> {
                statusViewedCheckBoxState.set(false)
                statusUnviewdCheckBoxState.set(true)
            }

            isUnviewed == java.lang.Boolean.TRUE && isViewed == java.lang.Boolean.TRUE -> {
                statusViewedCheckBoxState.set(true)
                statusUnviewdCheckBoxState.set(true)
            }

            isUnviewed == java.lang.Boolean.FALSE && isViewed == java.lang.Boolean.TRUE -> {
                statusViewedCheckBoxState.set(true)
                statusUnviewdCheckBoxState.set(false)
            }

            isUnviewed == java.lang.Boolean.FALSE && isViewed == java.lang.Boolean.FALSE -> {
                statusViewedCheckBoxState.set(false)
                statusUnviewdCheckBoxState.set(false)
            }

            isUnviewed == java.lang.Boolean.FALSE && isViewed == null -> {
                statusViewedCheckBoxState.set(false)
                statusUnviewdCheckBoxState.set(false)
            }

            isUnviewed == java.lang.Boolean.TRUE && isViewed == null -> {
                statusViewedCheckBoxState.set(true)
                statusUnviewdCheckBoxState.set(true)
            }
        }
    }

    /**
     * Only the first non-null id list is used, in the order drivers, groups, vehicles, and its
     * size becomes the category count. For example, with two driver ids and three vehicle ids, the
     * result is DRIVER with count 2. Tags are handled separately and apply in every case.
     */
    private fun setCategoryState(eventQueryRequest: EventQueryRequest) {
        val driverIds = eventQueryRequest.driverIds
        val groupId = eventQueryRequest.groupIds
        val vehicleIds = eventQueryRequest.vehicleIds
        val tags = eventQueryRequest.tags
        if (driverIds != null) {
            filteredDrivers = filteredDrivers.plus(driverIds)
            setFilteredCategory(Category(CategoryType.DRIVER, driverIds.size))
        } else if (groupId != null) {
            filteredGroups = filteredGroups.plus(groupId)
            setFilteredCategory(Category(CategoryType.GROUP, groupId.size))
        } else if (vehicleIds != null) {
            filteredVehicles = filteredVehicles.plus(vehicleIds)
            setFilteredCategory(Category(CategoryType.VEHICLE, vehicleIds.size))
        }
        if (tags != null) {
            filteredTags = filteredTags.plus(tags)
            setFilteredTag(filteredTags)
        }
    }

    /**
     * Only year, month and day are changed, so the calendar keeps its time of day. The month is
     * zero-based, as in Calendar.MONTH.
     */
    fun toDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        dateStateMonitor.touchTo()
        toCalendar[Calendar.YEAR] = year
        toCalendar[Calendar.MONTH] = monthOfYear
        toCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        toDateString.postValue(getDateSelectedString(toCalendar))
        // If both ends are set and the new To date falls before From, From is moved onto a copy of
        // To. For example, with From on the 10th, picking To on the 5th moves From to the 5th. The
        // clone keeps the two calendars separate objects.
        if (dateStateMonitor.get() === State.BOTH_SELECTED && toCalendar.time.before(fromCalendar.time)) {
            fromCalendar = toCalendar.clone() as Calendar
            fromDateString.postValue(getDateSelectedString(fromCalendar))
        }
    }

    fun fromDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        dateStateMonitor.touchFrom()
        fromCalendar[Calendar.YEAR] = year
        fromCalendar[Calendar.MONTH] = monthOfYear
        fromCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        fromDateString.postValue(getDateSelectedString(fromCalendar))
        // This check runs even when To was never picked. Its calendar then holds the moment it was
        // created, so a From date later than that pulls To along with it, and toDateSet also marks
        // To as selected.
        if (fromCalendar.time.after(toCalendar.time)) {
            toDateSet(year, monthOfYear, dayOfMonth)
        }
    }

    /**
     * The requested box is checked only when the user has VOD permission; otherwise its state is
     * left unchanged.
     */
    private fun setCheckboxToDefault() {
        harshDrivingCheckBoxState.set(true)
        collisionCheckBoxState.set(true)
        nearMissCheckBoxState.set(true)
        lowRiskCheckBoxState.set(true)
        statusUnviewdCheckBoxState.set(true)
        statusViewedCheckBoxState.set(true)
        enableRequestedCheckbox()
    }

    /**
     * The nearMiss box is filled from the saved value named dangerous.
     */
    private fun setCheckboxToUserPreferences() {
        val preferredClassifications = UserPreferencesHelper(prefs).classifications
        harshDrivingCheckBoxState.set(preferredClassifications.harshDriving)
        collisionCheckBoxState.set(preferredClassifications.collision)
        nearMissCheckBoxState.set(preferredClassifications.dangerous)
        lowRiskCheckBoxState.set(preferredClassifications.lowRisk)
    }

    /**
     * Without VOD permission the box is left unchanged. With permission, it is checked only when
     * the stored generation types, written by storeGenerationTypes, include the VOD id.
     */
    private fun setRequestedCheckbox() {
        if (!hasVodPermissions) {
            return
        }
        val checkedIds = UserPreferencesHelper(prefs).generationTypes
        if (!checkedIds.contains(EventGenerationTypeEnum.VOD.id)) {
            requestedCheckBoxState.set(false)
            return
        }
        enableRequestedCheckbox()
    }

    private fun enableRequestedCheckbox() {
        if (hasVodPermissions) {
            requestedCheckBoxState.set(true)
        }
    }

    /**
     * Both calendars go back to the current moment. The state monitor is not reset here, so
     * reset() calls dateStateMonitor.reset() before this step.
     */
    private fun setDateSelectorDefaults() {
        fromCalendar = Calendar.getInstance()
        toCalendar = Calendar.getInstance()
        isDefaultStartDate.postValue(true)
        isDefaultEndDate.postValue(true)
    }

    /**
     * A null count or any nonzero count shows the hint for that category type. A count of exactly
     * zero falls back to the general hint. A null count is posted as the text "null", since that
     * is what Int?.toString() returns.
     */
    fun setFilteredCategory(category: Category = Category()) {
        if (category.categoryCount == null || category.categoryCount != 0) {
            when (category.categoryType) {
                CategoryType.VEHICLE -> categoryHintString.postValue(R.string.filter_screen_category_hint_vehicle)
                CategoryType.DRIVER -> categoryHintString.postValue(R.string.filter_screen_category_hint_driver)
                CategoryType.GROUP -> categoryHintString.postValue(videoFleetResourceHelper.filterScreenCategoryHintGroupResourceId)
                CategoryType.NONE -> categoryHintString.postValue(videoFleetResourceHelper.filterScreenCategoryHintResourceId)
                else -> {}
            }
        } else {
            categoryHintString.postValue(videoFleetResourceHelper.filterScreenCategoryHintResourceId)
            this.category = Category()
        }
        categoryCountString.postValue(category.categoryCount.toString())
        this.category = category
    }

    /**
     * An empty list shows the trigger event hint, and a non-empty one shows the tags hint.
     */
    fun setFilteredTag(tags: List<String>) {
        if (tags.isEmpty()) {
            triggerEventsHintString.postValue(videoFleetResourceHelper.filterScreenTriggerEventHintResourceId)
            filteredTags = emptyList()
        } else {
            triggerEventsHintString.postValue(videoFleetResourceHelper.filterScreenTagsHintGroupResourceId)
        }
        // The count is taken from the newly chosen tags, so an empty list counts zero tags.
        val count = TriggerEventDataSource.getCount(tags)
        triggerEventsCountString.postValue(count.toString())
        filteredTags = tags
    }

    /**
     * The flag is true when the request is not equal to a newly built EventQueryRequest, as judged
     * by that class's equals.
     */
    fun persistFilterClassificationForFilterRequest(filterRequest: EventQueryRequest) {
        // Save classifications filter flag
        PreferenceHelper.set(
            prefsClassificationsFilter,
            "prefs_classification_filters_applied",
            filterRequest != EventQueryRequest()
        )

        // Save filtered classifications in preferences
        val classifications: PreferredClassifications = PreferredClassifications(
            collisionCheckBoxState.get(),
            lowRiskCheckBoxState.get(),
            harshDrivingCheckBoxState.get(),
            nearMissCheckBoxState.get()
        )
        // The choice is saved locally first, so setCheckboxToUserPreferences sees it, and is then
        // sent to the server.
        UserPreferencesHelper(prefs).classifications = classifications
        preferencesNetworkDataSource.postUserClassificationsPreferences(classifications)
    }

    fun storeGenerationTypes(eventGenerationTypes: List<Int>) {
        UserPreferencesHelper(prefs).generationTypes = eventGenerationTypes
    }

    /**
     * Builds a new request from scratch each time, so nothing from an earlier request carries
     * over.
     */
    fun buildFilterRequest(): EventQueryRequest {
        val eventQueryRequest = EventQueryRequest()
        val generationTypes: MutableList<Int> = ArrayList<Int>()
        // HDE is always requested; VOD is added only when the requested box is checked.
        generationTypes.add(EventGenerationTypeEnum.HDE.id)
        if (requestedCheckBoxState.get()) {
            generationTypes.add(EventGenerationTypeEnum.VOD.id)
        }
        eventQueryRequest.eventGenerationTypes = generationTypes
        eventQueryRequest.classifications =
            EventQueryRequestHelper().generateClassifications(
                harshDrivingCheckBoxState.get(),
                collisionCheckBoxState.get(),
                nearMissCheckBoxState.get(),
                lowRiskCheckBoxState.get()
            )
        // If neither end was touched, no timestamps are set and the request keeps its own
        // defaults. Otherwise the start uses the start of the From day and the end uses the end of
        // the To day.
        if (dateStateMonitor.get() === State.BOTH_SELECTED) {
            eventQueryRequest.eventStartTimeUtc = generateTimestampForStartOfDay(fromCalendar)
            eventQueryRequest.eventEndTimeUtc = generateTimeStampForEndOfDay(toCalendar)
        } else if (dateStateMonitor.get() === State.TO_SELECTED_ONLY) {
            eventQueryRequest.eventEndTimeUtc = generateTimeStampForEndOfDay(toCalendar)
        } else if (dateStateMonitor.get() === State.FROM_SELECTED_ONLY) {
            eventQueryRequest.eventStartTimeUtc = generateTimestampForStartOfDay(fromCalendar)
        }
        if (filteredTags.isNotEmpty()) {
            // The list is attached to the request before it is filled; this works because both
            // names refer to the same ArrayList.
            val tags = ArrayList<String>()
            eventQueryRequest.tags = tags
            tags.addAll(filteredTags)
        }
        // Only the id array for the current category type is put into the request; ids kept for
        // the other types are left out. A null category or NONE adds no ids at all.
        when (category?.categoryType) {
            CategoryType.VEHICLE -> if (eventQueryRequest.vehicleIds != null) {
                eventQueryRequest.vehicleIds =
                    eventQueryRequest.vehicleIds!!.plus(filteredVehicles)
            } else {
                eventQueryRequest.vehicleIds = filteredVehicles
            }

            CategoryType.DRIVER -> if (eventQueryRequest.driverIds != null) {
                eventQueryRequest.driverIds =
                    eventQueryRequest.driverIds!!.plus(filteredDrivers)
            } else {
                eventQueryRequest.driverIds = filteredDrivers
            }

            CategoryType.GROUP -> if (eventQueryRequest.groupIds != null) {
                eventQueryRequest.groupIds =
                    eventQueryRequest.groupIds!!.plus(filteredGroups)
            } else {
                eventQueryRequest.groupIds = filteredGroups
            }

            else -> {}
        }
        // Reads the value last set by statusViewedClicked, where null means no viewed filter.
        // unViewed is always sent as a concrete boolean.
        eventQueryRequest.viewed = viewedEventLiveData.value
        eventQueryRequest.unViewed = statusUnviewdCheckBoxState.get()
        return eventQueryRequest
    }
}
