/*
 * Backs the event list screen. On creation it clears the filter flag, shows the settings control
 * instead of logout, and requests the user's preferences. If that request fails or video access is
 * off, the user is logged out; otherwise the preferences are cached in shared preferences and the
 * analytics and Pendo identity are set. fetchEventListData builds a data source factory and the
 * paged events LiveData and returns the paging state, and invalidateDataSource later reruns the
 * current source with a new query. Button taps are relayed as single-shot events, and star and
 * unstar requests report back through getOnStarredVideoResult.
 */
package com.telmera.ve.ui.eventList.viewModel

import android.app.Application
import android.content.SharedPreferences
import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.R
import com.telmera.ve.access.ProvidesVideoAuthorization
import com.telmera.ve.analytics.setUserIdSafely
import com.telmera.ve.constants.PENDO_INIT
import com.telmera.ve.customExceptions.UnAuthorisedSystemAccess
import com.telmera.ve.model.Event
import com.telmera.ve.model.UserPreferences
import com.telmera.ve.network.eventDetail.IVideoNetworkDataSource
import com.telmera.ve.network.eventDetail.TimeUtcRequest
import com.telmera.ve.network.eventList.EventListDataSourceFactory
import com.telmera.ve.network.eventList.EventQueryRequest
import com.telmera.ve.network.eventList.PagingResult
import com.telmera.ve.network.userPreference.IUserPreferencesNetworkDataSource
import com.telmera.ve.sharedPreferences.PreferenceHelper
import com.telmera.ve.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.ui.eventList.listview.EventGenerationTypeEnum
import com.telmera.ve.ui.lifecycle.SingleLiveEvent

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.koin.core.KoinComponent
import org.koin.core.inject

import sdk.pendo.io.Pendo

class EventListViewModel(
    var application: Application,
    val isStarred: Boolean
) : ViewModel(), KoinComponent {

    /**
     * fetchEventListData assigns these for the unstarred and starred lists, and
     * invalidateDataSource checks isInitialized before it touches either one.
     */
    lateinit var eventListDataSourceFactory: EventListDataSourceFactory
    lateinit var starredEventListDataSourceFactory: EventListDataSourceFactory
    /**
     * Each fetchEventListData call replaces this paged list. Read it directly only after that
     * call, or use getEventsPagedList, which returns null before it.
     */
    lateinit var events: LiveData<PagedList<Event>>
    /**
     * Only updateUserPreferencesCache assigns this, so pendoInit checks isInitialized before
     * reading it.
     */
    lateinit var userPreferencesHelper: UserPreferencesHelper

    private var isVideoOnDemandEnabled = false
    val videoNetworkDataSource: IVideoNetworkDataSource by inject()
    val dataAbsentViewVisibility = ObservableInt(View.VISIBLE)
    val settingsVisibility = ObservableInt(View.GONE)
    val logOutVisibility = ObservableInt(View.VISIBLE)
    /**
     * Set to true whenever a fetch or invalidation starts, and to false when an invalidation is
     * skipped because no factory exists yet.
     */
    var refreshActive = MutableLiveData<Boolean>()
    var hasVideoPermission = MutableLiveData<Boolean>()
    var filterOn = MutableLiveData<Boolean>()

    private val preferencesNetworkDataSource: IUserPreferencesNetworkDataSource by inject()

    /**
     * Every UserPreferencesHelper built here uses this one file, so filterSelected and
     * dataPlanTimeUtc read the cache that updateUserPreferencesCache writes.
     */
    private val prefs: SharedPreferences = PreferenceHelper.customPrefs(
        application.applicationContext,
        "com.telmera.ve.filter_user_preferences_file"
    )

    private val authorizationProvider: ProvidesVideoAuthorization by inject()
    private var hasData = true

    /**
     * With placeholders off, the PagedList size counts only loaded items, so after two pages of 30
     * getEventListSize reports 60.
     */
    private val config = PagedList.Config.Builder()
        .setPageSize(30)
        .setEnablePlaceholders(false)
        .build()

    private var noVideoPermissionError =
        application.getString(R.string.error_missing_required_account_privileges)

    /**
     * Read from preferences once, on first access, so later writes to the cached data plan date
     * are not picked up.
     */
    val dataPlanTimeUtc: String by lazy { UserPreferencesHelper(prefs).getDataPlanDateUTCString() }


    /**
     * Property initializers and this block run in declaration order, so everything used here must
     * be declared above it. The single-shot event fields below are not touched during init.
     */
    init {
        filterOff()
        checkSettingsFeatureToggle()
        getUserPreferencesAndInitView()
    }
    private val logoutButtonLiveEvent = SingleLiveEvent<Any>()
    private val settingsButtonLiveEvent = SingleLiveEvent<Any>()
    private val filterButtonLiveEvent = SingleLiveEvent<Any>()
    private val navigateToVOdEvent = SingleLiveEvent<Any>()

    private val _onStarredVideoResult = MutableLiveData<StarredResult>()
    private val onStarredVideoResult: LiveData<StarredResult> = _onStarredVideoResult
    fun getOnStarredVideoResult(): LiveData<StarredResult> = onStarredVideoResult

    val logoutButtonPressed: LiveData<Any> get() = logoutButtonLiveEvent
    val settingsButtonPressed: LiveData<Any> get() = settingsButtonLiveEvent
    val filterButtonPressed: LiveData<Any> get() = filterButtonLiveEvent
    val onNavigateToVOD: LiveData<Any> get() = navigateToVOdEvent

    fun logout() = logoutButtonLiveEvent.call()
    fun settings() = settingsButtonLiveEvent.call()
    fun logoutConfirmed() = authorizationProvider.onLogout()
    fun filter() = filterButtonLiveEvent.call()
    fun navigateToVOD() = navigateToVOdEvent.call()

    /**
     * hasData mirrors the empty-state view: GONE when the list has rows, VISIBLE otherwise.
     */
    fun setListHasData() {
        hasData = true
        dataAbsentViewVisibility.set(View.GONE)
    }
    fun setListHasNoData() {
        hasData = false
        dataAbsentViewVisibility.set(View.VISIBLE)
    }

    fun getEventsPagedList(): PagedList<Event>? {
        return if (this::events.isInitialized) {
            events.value
        } else null
    }

    /**
     * A null preferences result is treated as a default UserPreferences. pendoInit runs after both
     * success branches but only takes effect once updateUserPreferencesCache has created
     * userPreferencesHelper. Any failure logs the user out, and only UnAuthorisedSystemAccess adds
     * the missing-privileges message.
     */
    private fun getUserPreferencesAndInitView() {
        preferencesNetworkDataSource.getUserPreferences(
            success = { userPreferences ->
                val preferences = userPreferences ?: UserPreferences()
                if (!preferences.isVideoAccessEnabled()) {
                    authorizationProvider.onLogout(noVideoPermissionError)
                } else {
                    hasVideoPermission.postValue(true)
                    isVideoOnDemandEnabled = preferences.isVideoOnDemandEnabled()
                    updateUserPreferencesCache(preferences)
                }
                pendoInit(this.application)
            },
            fail = {
                if (it is UnAuthorisedSystemAccess) authorizationProvider.onLogout(noVideoPermissionError)
                else authorizationProvider.onLogout()
           }
        )
    }

    /**
     * Writes every server preference into the shared file before setting analytics and Pendo
     * identity. The Pendo flag is written only when the toggle map has a pendoEnabled entry, so a
     * missing entry keeps the value cached earlier.
     */
    private fun updateUserPreferencesCache(it: UserPreferences) {
        userPreferencesHelper = UserPreferencesHelper(prefs)
        it.getFeatureToggles().get("pendoEnabled")?.let {
            userPreferencesHelper.setIsPendoEnabld(it)
        }

        userPreferencesHelper.setClassifications(it.getPreferredClassifications())
        userPreferencesHelper.setSpeedUnits(it.getSpeedUnits())
        userPreferencesHelper.setHasVodPermission(it.isVideoOnDemandEnabled())
        userPreferencesHelper.setIsSpeedGraphEnabled(it.isSpeedGraphEnabled())
        userPreferencesHelper.setUserRowGUID(it.getUserRowGuid())
        userPreferencesHelper.setAccountDataPlan(it.getDataPlanDays())
        userPreferencesHelper.setDataPlanDateUTCString(it.getDataPlanDateUTC())

        // Without a real user row GUID the fleet user id identifies the user
        if (it.getUserRowGuid().isNullOrEmpty() || it.getUserRowGuid() == "00000000-0000-0000-0000-000000000000" ) {
            VZCAnalytics.getInstance()?.setUserIdSafely(authorizationProvider.getFleetUserId())
        } else {
            VZCAnalytics.getInstance()?.setUserIdSafely(it.getUserRowGuid())
        }

        // Without video on demand, the stored generation types are narrowed to HDE alone.
        if (!it.isVideoOnDemandEnabled()) userPreferencesHelper.setGenerationTypes(listOf(EventGenerationTypeEnum.HDE.id))
        Pendo.switchVisitor(it.getUserRowGuid(), it.getAccountId().toString(), null, null)
    }

    /**
     * Each call replaces the factory and the events LiveData. The returned LiveData switches to
     * the pagingResult of whichever network data source the factory currently publishes, so after
     * an invalidation it follows the new source.
     */
    fun fetchEventListData(
        eventQueryRequest: EventQueryRequest?,
        isStarred: Boolean
    ): LiveData<PagingResult> {
        refreshActive.postValue(true)
        return if (isStarred) {
            eventQueryRequest?.setStarred(true)
            starredEventListDataSourceFactory =
                EventListDataSourceFactory(eventQueryRequest ?: EventQueryRequest())
            events = initializedPagedListBuilder(config).build()
            Transformations.switchMap(
                starredEventListDataSourceFactory.getEventListNetworkDataSourceLiveData()
            ) {
                it.pagingResult
            }
        } else {
            eventListDataSourceFactory =
                EventListDataSourceFactory(eventQueryRequest ?: EventQueryRequest())
            events = initializedPagedListBuilder(config).build()
            Transformations.switchMap(
                eventListDataSourceFactory.getEventListNetworkDataSourceLiveData()
            ) {
                it.pagingResult
            }
        }
    }

    /**
     * Reuses the live data source instead of building a new factory. It swaps in the new query and
     * forces the starred flag to match the list. It then clears the continuation token so loading
     * restarts at the first page, and invalidates the source so the factory creates a fresh one.
     * With no factory yet, no fetch has happened, so refreshActive is reset to false.
     */
    fun invalidateDataSource(eventQueryRequest: EventQueryRequest, isStarred: Boolean) {
        if (isStarred) {
            if (this::starredEventListDataSourceFactory.isInitialized) {
                refreshActive.postValue(true)
                starredEventListDataSourceFactory?.eventListNetworkDataSourceLiveData?.value?.setEventQueryRequest(
                    eventQueryRequest
                )
                starredEventListDataSourceFactory?.eventListNetworkDataSourceLiveData?.value?.eventQueryRequest?.setStarred(true)
                starredEventListDataSourceFactory?.eventListNetworkDataSourceLiveData?.value?.resetEventQueryRequestContinuationToken()
                starredEventListDataSourceFactory?.eventListNetworkDataSourceLiveData?.value?.invalidate()
            } else refreshActive.postValue(false)
        } else {
            if (this::eventListDataSourceFactory.isInitialized) {
                refreshActive.postValue(true)
                eventListDataSourceFactory?.eventListNetworkDataSourceLiveData?.value?.setEventQueryRequest(
                    eventQueryRequest
                )
                eventListDataSourceFactory?.eventListNetworkDataSourceLiveData?.value?.eventQueryRequest?.setStarred(
                    false
                )
                eventListDataSourceFactory?.eventListNetworkDataSourceLiveData?.value?.resetEventQueryRequestContinuationToken()
                eventListDataSourceFactory?.eventListNetworkDataSourceLiveData?.value?.invalidate()
            } else refreshActive.postValue(false)
        }

    }

    /**
     * Throws if events has not been assigned yet, and returns 0 while the paged list has no value.
     */
    fun getEventListSize(): Int =
        events.value?.size ?: 0

    /**
     * When getStarred() is true this sends a star request stamped with the current UTC time; when
     * false it deletes the star. Either way the outcome is posted as a StarredResult carrying the
     * event and its list position, so the observer can find that row.
     */
    fun starredSelected(event: Event, position: Int) {
        if (event.getStarred()) {
            // The pattern gives seconds precision with no zone suffix. The UTC zone is set
            // explicitly, and Locale.US keeps the digits ASCII.
            val sdf = SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val utcTimeString = sdf.format(Date())
            videoNetworkDataSource.postEventStarredRequest(event.getKey(),
                TimeUtcRequest(utcTimeString),
                success = {
                    _onStarredVideoResult.postValue(
                        StarredResult(
                            result = true, event = event, position = position
                        )
                    )
                },
                fail = {
                    _onStarredVideoResult.postValue(
                        StarredResult(
                            result = false, event = event, position = position
                        )
                    )
                }
            )
        } else {
            videoNetworkDataSource.deleteEventStarredRequest(event.getKey(),
                success = {
                    _onStarredVideoResult.postValue(
                        StarredResult(
                            result = true,
                            event = event,
                            position = position
                        )
                    )
                },
                fail = {
                    _onStarredVideoResult.postValue(
                        StarredResult(
                            result = false,
                            event = event,
                            position = position
                        )
                    )
                }
            )
        }
    }

    /**
     * result is true when the request succeeded, for both starring and unstarring.
     */
    data class StarredResult(
        val result: Boolean, val event: Event,
        val position: Int
    )

    /**
     * Uses two tests. The first compares the start date with the default derived from the cached
     * data plan date. The second checks equality with a request that keeps only this start time.
     * So a changed classification alone, with a default start date, still turns the filter on.
     */
    fun filterSelected(eventQueryRequest: EventQueryRequest) {
        // Anything besides the default start date counts as an active filter
        if (!eventQueryRequest.isDefaultStartDate(UserPreferencesHelper(prefs).getDataPlanDateUTCString()) ||
            eventQueryRequest != EventQueryRequest(eventStartTimeUtc = eventQueryRequest.getEventStartTimeUtc())) {
                filterOn()
        } else {
            filterOff()
        }
    }

    /**
     * postValue lets these run off the main thread, and the value is delivered later on the main
     * thread.
     */
    private fun filterOn() {
        filterOn.postValue(true)
    }

    private fun filterOff() {
        filterOn.postValue(false)
    }

    private fun initializedPagedListBuilder(config: PagedList.Config):
            LivePagedListBuilder<String, Event> {
        return if (isStarred) LivePagedListBuilder<String, Event>(
            starredEventListDataSourceFactory, config
        )
        else LivePagedListBuilder<String, Event>(eventListDataSourceFactory, config)
    }

    /**
     * Always shows settings and hides logout, without checking any toggle.
     */
    private fun checkSettingsFeatureToggle() {
        settingsVisibility.set(View.VISIBLE)
        logOutVisibility.set(View.GONE)
    }

    /**
     * Runs only when the helper exists and the cached Pendo flag is on. PENDO_INIT is set before
     * the SDK starts.
     */
    private fun pendoInit(context: Application) {
        if (this::userPreferencesHelper.isInitialized && userPreferencesHelper.getPendoEnabld()) {
            PENDO_INIT = "True"
            Pendo.initSDK(context, "YOUR_PENDO_APP_KEY", null)
        }
    }


}
