/*
 * Drives an event detail screen: it loads an event, then its tracking tags, then either shows an
 * expired view or plays the event's video in an ExoPlayer built at construction, and collects the
 * user's accuracy feedback. The main chain is retrieveDriverDetailsForEventKey (or ...ForEventId)
 * storing retrievedEvent, then retrieveEventTrackings, then playVideo, which calls loadVideo and
 * retrieveUserFeedback. Subclasses supply prepareVideoPlayerForPlayback and updateProgress.
 * Results reach the view through LiveData, single-fire events and ObservableInt visibilities.
 * mustShowUserAccuracyRating links the feedback fetch to the end-of-playback handler in
 * ComponentListener.
 */
package com.telmera.ve.ui.eventDetail.viewModel

import android.app.Application
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.annotation.CallSuper
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.R
import com.telmera.ve.analytics.AppAnalyticsEvent
import com.telmera.ve.analytics.logProductionOnlyEvent
import com.telmera.ve.download.IDownloadUtility
import com.telmera.ve.model.CombinedVideo
import com.telmera.ve.model.Event
import com.telmera.ve.model.EventTrackings
import com.telmera.ve.network.DataPlanExceededException
import com.telmera.ve.network.ForbiddenException
import com.telmera.ve.network.eventDetail.HdeTags
import com.telmera.ve.network.eventDetail.HdeTrackingTag
import com.telmera.ve.network.eventDetail.ITrackingNetworkDataSource
import com.telmera.ve.network.eventDetail.IUserFeedbackNetworkDataSource
import com.telmera.ve.network.eventDetail.IVideoNetworkDataSource
import com.telmera.ve.network.eventDetail.TimeUtcRequest
import com.telmera.ve.network.eventDetail.UserFeedbackResponse
import com.telmera.ve.network.eventDetail.VideosResponse
import com.telmera.ve.sharedPreferences.PreferenceHelper
import com.telmera.ve.ui.eventDetail.classificationAdapter.EventClassificationsListAdapter
import com.telmera.ve.ui.eventDetail.triggerAdapter.EventTriggersListAdapter
import com.telmera.ve.ui.eventList.getEventClassification
import com.telmera.ve.ui.eventList.getValidAlternativeEventClassifications
import com.telmera.ve.ui.eventList.getValidAlternativeEventTriggers
import com.telmera.ve.ui.eventList.listview.EventClassification
import com.telmera.ve.ui.eventList.listview.EventClassificationEnum
import com.telmera.ve.ui.eventList.listview.EventGenerationTypeEnum
import com.telmera.ve.ui.lifecycle.SingleLiveEvent
import com.telmera.ve.ui.utils.generateExpiryString
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

abstract class EventDetailViewModel(application: Application) :
    AndroidViewModel(application), KoinComponent, IEventDetailViewModelEventListener {

    /**
     * Set by retrieveUserFeedback when the event has no stored feedback. Read when playback ends
     * to show the accuracy prompt, and cleared once a submission succeeds.
     */
    protected var mustShowUserAccuracyRating = false

    /**
     * Window index saved by releasePlayer and stopPlayer; initializePlayer seeks to it, which is 0
     * when it runs from init.
     */
    protected var currentWindow: Int = 0

    /**
     * Position in milliseconds saved with currentWindow and used with it in the same seek.
     */
    protected var playbackPosition: Long = 0

    /**
     * Becomes true only after a star or unstar request succeeds; getWasStarredStateModified
     * exposes it to callers.
     */
    private var wasStarredStateModified: Boolean = false

    fun getWasStarredStateModified(): Boolean = wasStarredStateModified

    fun setWasStarredStateModified(wasStarredStateModified: Boolean) {
        this.wasStarredStateModified = wasStarredStateModified
    }

    /**
     * Applied to the player in initializePlayer and refreshed from the player whenever it is
     * stopped or released.
     */
    protected var playWhenReady = true

    private val analysisInfoLiveEvent = SingleLiveEvent<Any>()
    private val triggerByInfoLiveEvent = SingleLiveEvent<Any>()
    private val eventsByInfoLiveEvent = SingleLiveEvent<Any>()
    private val isMultipleVideoViewLiveEvent = SingleLiveEvent<Boolean>()

    /**
     * Fired after errorMessage has been set, so an observer reading errorMessage sees the text for
     * the current failure.
     */
    protected val videoAPIError = SingleLiveEvent<Any>()
    private val eventUserFeedback = SingleLiveEvent<UserFeedbackResponse?>()
    private val navigateToDataPlanExceededErrorView = SingleLiveEvent<Any>()

    val onNavigateToDataPlanExceededErrorView: LiveData<Any>
        get() = navigateToDataPlanExceededErrorView

    /**
     * These four containers are toggled together so that at most one feedback panel is visible at
     * a time.
     */
    val userFeedbackAccuracyRatingContainerVisibility = MutableLiveData<Int>()
    val userFeedbackReClassificationContainerVisibility = MutableLiveData<Int>()
    val userFeedbackReTriggerContainerVisibility = MutableLiveData<Int>()
    val userFeedbackReClassificationAcknowledgementContainerVisibility =
        MutableLiveData<Int>()

    val videoProgressBarVisibility = ObservableInt(View.VISIBLE)

    protected val _showSpeedLimitViewVisibility = MutableLiveData<Int>()

    private val _onVideoPlaybackEndedLiveData: MutableLiveData<Event> = MutableLiveData()
    val onVideoPlaybackEndedLiveData: LiveData<Event> = _onVideoPlaybackEndedLiveData

    private val _requestVideoProgressBarVisibility: MutableLiveData<Int> = MutableLiveData()
    val requestVideoProgressBarVisibility: LiveData<Int> = _requestVideoProgressBarVisibility

    private val _onVideoPrepareRequestResult: MutableLiveData<CombinedVideo> = MutableLiveData()
    val onVideoPrepareRequestResult: LiveData<CombinedVideo> = _onVideoPrepareRequestResult

    private val _onVideoPrepareRequestError: MutableLiveData<Throwable> = MutableLiveData()
    val onVideoPrepareRequestError: LiveData<Throwable> = _onVideoPrepareRequestError

    private val _onStarredVideoResult: MutableLiveData<Boolean> = MutableLiveData()
    val onStarredVideoResult: LiveData<Boolean> = _onStarredVideoResult

    val speedOverlayVisibility = ObservableInt(View.INVISIBLE)
    val singleVideoOverlayVisibility = ObservableInt(View.INVISIBLE)
    val progressBarVisibility = ObservableInt(View.VISIBLE)
    val expiredViewVisibility = ObservableInt(View.INVISIBLE)
    val videoVisibility = ObservableInt(View.VISIBLE)
    val phoneNumberVisibility = ObservableInt(View.INVISIBLE)
    val expiryString = MutableLiveData<String>()
    val contactString = MutableLiveData<String>()
    val speedValueInt = MutableLiveData<Int>()
    val speedUnitString = MutableLiveData<String>()
    val speedLimit = MutableLiveData<Int>()

    protected val _playbackPositionLiveData = MutableLiveData<Long>()
    val playbackPositionLiveData: LiveData<Long> = _playbackPositionLiveData

    private var componentListener = ComponentListener()

    /**
     * Assigned in initializePlayer during init; it must be set before
     * eventDetailsAnalyticsListener is first read, because the lazy block captures it.
     */
    lateinit var player: SimpleExoPlayer

    /**
     * Built on first access, which is inside initializePlayer right after player is assigned, so
     * it wraps exactly that one player instance.
     */
    val eventDetailsAnalyticsListener: EventDetailsAnalyticsListener by lazy {
        EventDetailsAnalyticsListener(player)
    }

    protected val currentEventClassification = MutableLiveData<EventClassification?>()
    private val userEventClassificationRating = MutableLiveData<EventClassification?>()

    /**
     * Has no explicit Locale; markVideoAsWatched sets its time zone to UTC before each use.
     * starredSelected uses its own Locale.US copy instead.
     */
    val timeUtcSimpleDateFormatt = SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss")

    /**
     * The setter expects a non-null list. More than one video switches the view to the multi-video
     * layout; zero or one selects the single-video overlay.
     */
    var videos: ArrayList<VideosResponse>? = null
        set(value) {
            field = value
            // Uses postValue, so observers receive the layout flag asynchronously, while the
            // single overlay visibility is set at once.
            if (field!!.size > 1) {
                isMultipleVideoViewLiveEvent.postValue(true)
            } else {
                isMultipleVideoViewLiveEvent.postValue(false)
                singleVideoOverlayVisibility.set(View.VISIBLE)
            }
        }
    protected lateinit var videoUri: Uri

    val videoNetworkDataSource: IVideoNetworkDataSource by inject()
    val userFeedbackDataSource: IUserFeedbackNetworkDataSource by inject()
    val trackingNetworkDataSource: ITrackingNetworkDataSource by inject()
    private val downloadUtility: IDownloadUtility by inject()

    /**
     * Filled by retrieveEventTrackings. An empty list there keeps the speed overlay hidden when
     * the player becomes ready.
     */
    internal var eventTrackings: MutableLiveData<List<EventTrackings>> = MutableLiveData()

    val eventTrackingsLiveData: LiveData<List<EventTrackings>>
        get() = eventTrackings

    /**
     * Tags are stored as received and then adjusted in place; only entries whose name matches an
     * HdeTags id are used for triggers.
     */
    internal var hdeTrackingTags: MutableLiveData<List<HdeTrackingTag>> = MutableLiveData()

    val hdeTrackingTagsLiveData: LiveData<List<HdeTrackingTag>>
        get() = hdeTrackingTags

    val analysisInfoPressed: LiveData<Any>
        get() = analysisInfoLiveEvent

    val triggerByInfoPressed: LiveData<Any>
        get() = triggerByInfoLiveEvent

    val eventsByInfoPressed: LiveData<Any>
        get() = eventsByInfoLiveEvent

    val isMultipleVideoView: LiveData<Boolean>
        get() = isMultipleVideoViewLiveEvent

    var eventClassificationsAdapter = EventClassificationsListAdapter()

    /**
     * Receives this view model as its event listener, so trigger selections flow back through
     * IEventDetailViewModelEventListener.
     */
    var eventTriggersAdapter = EventTriggersListAdapter(this)

    /**
     * Starts as the generic detail-view error text; postVideoError and loadVideo replace it before
     * signalling videoAPIError.
     */
    var errorMessage: String = application.getString(R.string.generic_error_string_detail_view)

    protected val prefs: SharedPreferences = PreferenceHelper.customPrefs(
        application.applicationContext,
        "com.telmera.ve.filter_user_preferences_file"
    )

    /**
     * Bound to the main looper; updateProgressAction is removed from it on every player state
     * change.
     */
    protected val handler = Handler(Looper.getMainLooper())

    init {
        // Builds the player as soon as the view model exists, using the initial position 0, window
        // 0 and playWhenReady true.
        initializePlayer()
    }

    /**
     * Holds the single event this screen shows. The playback, feedback, starring and download
     * methods all read it, and most do nothing when it is null.
     */
    private val retrievedEvent: MutableLiveData<Event?> =
        MutableLiveData()
    val eventRetrievedSuccessfully: LiveData<Event?>
        get() = retrievedEvent

    val videoDetailAPIErrorOccured: LiveData<Any>
        get() = videoAPIError

    fun analysisInfoClicked() {
        analysisInfoLiveEvent.call()
    }

    fun triggerByInfoClicked() {
        triggerByInfoLiveEvent.call()
    }

    fun eventsByInfoClicked() {
        eventsByInfoLiveEvent.call()
    }

    /**
     * A null event is treated the same as an expired one: the expired view is shown and no network
     * calls are made. Otherwise the event is marked as watched, its video loads and its stored
     * feedback is fetched.
     */
    private fun playVideo() {
        if (retrievedEvent.value == null || retrievedEvent.value?.expired == true) {
            expiredViewVisibility.set(View.VISIBLE)
            videoVisibility.set(View.INVISIBLE)
        } else {
            markVideoAsWatched()
            expiredViewVisibility.set(View.INVISIBLE)
            videoVisibility.set(View.VISIBLE)
            loadVideo()
            retrieveUserFeedback()
        }
    }

    fun markVideoAsWatched() {
        // Sets the zone on each call because the shared formatter is created without one. The
        // resulting string has no offset suffix, so UTC is implied only by this setting.
        timeUtcSimpleDateFormatt.timeZone = TimeZone.getTimeZone("UTC")
        val timeUtc = timeUtcSimpleDateFormatt.format(Date())
        eventRetrievedSuccessfully.value?.let {
            // The local viewed flag is set before the request, and both callbacks are empty, so
            // the outcome of the request never changes it.
            it.viewed = true
            it.key?.let { it1 ->
                videoNetworkDataSource.postEventViewedRequest(
                    it1,
                    TimeUtcRequest(timeUtc),
                    {
                    },
                    {
                    }
                )
            }
        }
    }

    /**
     * Runs only when an event is loaded. Both the success and failure callbacks continue to
     * playVideo and hide the progress bar, so playback never depends on tracking data.
     */
    fun retrieveEventTrackings() {
        retrievedEvent.value?.let { event ->
            trackingNetworkDataSource.getEventTrackings(
                event.key,
                {
                    hdeTrackingTags.value = it?.tags
                    // Tags starting at second 0 are moved to start at second 1
                    hdeTrackingTags.value?.forEach { hdeTrackingTag ->
                        if (hdeTrackingTag.startSecond == 0.0) {
                            hdeTrackingTag.startSecond = 1.0
                            // Worked cases: a tag from 0.0 to 0.5 becomes 1.0 to 2.0; a tag from
                            // 0.0 to 3.0 becomes 1.0 to 3.0; a null end stays null.
                            if (hdeTrackingTag.endSecond != null && hdeTrackingTag.endSecond!! < 1.0) {
                                hdeTrackingTag.endSecond = 2.0
                            }
                        }
                    }

                    // A null response yields an empty list rather than null, which the STATE_READY
                    // branch relies on when it checks isNotEmpty.
                    eventTrackings.value = it?.eventTrackings ?: emptyList()
                    playVideo()
                    hideProgressBar()
                },
                {
                    playVideo()
                    hideProgressBar()
                }
            )
        }
    }

    /**
     * Keeps the received order and drops any tag whose name matches no HdeTags id. The result is
     * empty when no tags have been loaded yet.
     */
    fun getValidTrackingTags(): List<HdeTrackingTag> {
        val validTrackingTags = ArrayList<HdeTrackingTag>()
        hdeTrackingTags.value?.let {
            // Each tag is compared with every HdeTags entry and is added once for each entry whose
            // id equals its name.
            it.forEach { tag ->
                HdeTags.values().forEach { hdeEnum ->
                    if (hdeEnum.id == tag.name) {
                        validTrackingTags.add(tag)
                    }
                }
            }
        }
        return validTrackingTags
    }

    private fun hideProgressBar() {
        progressBarVisibility.set(View.GONE)
    }

    @CallSuper
    open fun rePlayVideo() {
        VZCAnalytics.getInstance().logProductionOnlyEvent(
            AppAnalyticsEvent.EVENT_DETAILS_WATCH_AGAIN
        )
        player.playWhenReady = true
        userFeedbackAccuracyRatingContainerVisibility.postValue(View.GONE)
        userFeedbackReClassificationContainerVisibility.postValue(View.GONE)
        userFeedbackReTriggerContainerVisibility.postValue(View.GONE)
    }

    @Deprecated("This function is deprecated, use retrieveDriverDetailsForEventKey instead")
    fun retrieveDriverDetailsForEventId(eventId: Long) {
        videoNetworkDataSource.getEventForEventId(eventId, {
            postContactString(it.driver.contactNumber)
            phoneNumberVisibility.set(View.VISIBLE)
            // setValue is used, so this callback must run on the main thread.
            retrievedEvent.value = it
            retrieveEventTrackings()
        }, {
            postVideoError(it)
        })
    }

    /**
     * Same chain as the id variant, keyed by event key: store the event, then fetch trackings,
     * then play. A failure goes to postVideoError.
     */
    fun retrieveDriverDetailsForEventKey(eventKey: String) {
        videoNetworkDataSource.getEventForEventKey(eventKey, {
            postContactString(it.driver.contactNumber)
            phoneNumberVisibility.set(View.VISIBLE)
            retrievedEvent.value = it
            retrieveEventTrackings()
        }, {
            postVideoError(it)
        })
    }

    /**
     * The request progress indicator is hidden in both callbacks before the result or error is
     * posted, so observers never see a result with the spinner still showing.
     */
    fun requestVideoDownload(eventkey: String) {
        _requestVideoProgressBarVisibility.postValue(View.VISIBLE)
        videoNetworkDataSource.postDownloadVideoRequest(
            eventkey,
            { resultVideos ->
                _requestVideoProgressBarVisibility.postValue(View.GONE)
                _onVideoPrepareRequestResult.postValue(resultVideos)
                Log.d("EventDetailViewModel", "successful request $resultVideos")
            },
            { error ->
                _requestVideoProgressBarVisibility.postValue(View.GONE)
                _onVideoPrepareRequestError.postValue(error)
                Log.d("EventDetailViewModel", "Failure request $error")
            }
        )
    }

    /**
     * Hides the phone number and the progress bar first. A data-plan error triggers navigation
     * instead of videoAPIError; a forbidden error sets a specific message; any other error clears
     * the message to an empty string.
     */
    private fun postVideoError(it: Throwable) {
        phoneNumberVisibility.set(View.GONE)
        hideProgressBar()
        when (it) {
            is DataPlanExceededException -> navigateToDataPlanExceededErrorView.postValue(true)
            is ForbiddenException -> {
                errorMessage =
                    "Contact your administrator to request access to this particular video."
                videoAPIError.value = true
            }
            else -> {
                errorMessage = ""
                videoAPIError.value = true
            }
        }
    }

    /**
     * A 404 status on a non-VOD event sets mustShowUserAccuracyRating. The current classification
     * is posted even when the response is null, but not when the request fails, which is only
     * logged.
     */
    private fun retrieveUserFeedback() {
        retrievedEvent.value?.let { event ->
            userFeedbackDataSource.getUserFeedback(event.key, { userFeedback ->
                userFeedback?.let {
                    eventUserFeedback.value = userFeedback

                    if (it.httpRequestStatus == HttpURLConnection.HTTP_NOT_FOUND && event.eventGenerationType != EventGenerationTypeEnum.VOD.id) {
                        mustShowUserAccuracyRating = true
                    }
                }

                postCurrentEventClassification(event.classification)
            }, {
                Timber.e(it)
            })
        }
    }

    /**
     * Called on STATE_READY when playback is wanted, and by updateProgressAction.
     */
    abstract fun updateProgress()

    /**
     * Must run before any use of player. Attaching the analytics listener here is the first read
     * of the lazy eventDetailsAnalyticsListener.
     */
    private fun initializePlayer() {
        player = SimpleExoPlayer.Builder(getApplication()).build()
        player.playWhenReady = playWhenReady
        player.seekTo(currentWindow, playbackPosition)
        player.addListener(componentListener)
        player.addAnalyticsListener(eventDetailsAnalyticsListener)
    }

    @CallSuper
    open fun addPlayerLister() {
        player.addListener(componentListener)
        player.addAnalyticsListener(eventDetailsAnalyticsListener)
    }

    @CallSuper
    open fun loadVideo() {
        retrievedEvent.value?.let { event ->
            if (!videos.isNullOrEmpty()) {
                videos?.let { videos ->
                    prepareVideoPlayerForPlayback(videos)
                }
            } else {
                videoNetworkDataSource.getVideosForEventKey(
                    event.key,
                    {
                        try {
                            prepareVideoPlayerForPlayback(it)
                        } catch (e: IndexOutOfBoundsException) {
                            videoAPIError.value = true
                        }
                    }, { throwable ->
                        if (throwable is ForbiddenException) {
                            errorMessage =
                                "Contact your administrator to request access to this particular video."
                        } else {
                            errorMessage = ""
                        }
                        // errorMessage is assigned in both branches before the error fires,
                        // matching postVideoError for a forbidden response.
                        videoAPIError.value = true
                    }
                )
            }
        } ?: run { videoAPIError.value = true }
    }

    /**
     * Receives the video list to load into the player; an IndexOutOfBoundsException it throws is
     * reported as a video error when the list came from the network.
     */
    abstract fun prepareVideoPlayerForPlayback(it: List<VideosResponse>)

    /**
     * Starts one download per entry in videos, each tagged with the current event. It does nothing
     * when videos is null.
     */
    fun downloadVideo() {
        videos?.forEach { videosResponse ->
            val videoUri = Uri.parse(videosResponse.url)
            downloadUtility.downloadVideoMp4ForEvent(videoUri, retrievedEvent.value)
        }
    }

    /**
     * Downloads only the given URL, with the current event, which may be null.
     */
    fun downloadVideo(url: String) {
        val videoUri = Uri.parse(url)
        downloadUtility.downloadVideoMp4ForEvent(videoUri, retrievedEvent.value)
    }

    /**
     * Updates expiry string from given [expiryInDays] value.
     */
    protected fun postExpiryString(expiryInDays: Int?) {
        expiryString.postValue(
            generateExpiryString(
                expiryInDays,
                getApplication()
            )
        )
    }

    private fun postContactString(contact: String?) {
        contactString.postValue(contact)
    }

    /**
     * Maps the numeric classification through getEventClassification before posting;
     * showUserReclassificationView later reads the result.
     */
    private fun postCurrentEventClassification(classification: Int) {
        currentEventClassification.postValue(getEventClassification(classification))
    }

    /**
     * A classification picked in the adapter takes priority; otherwise the event's own
     * classification is used. The acknowledgement panel appears after 500 ms, an analytics event
     * is logged per classification kind, and the feedback is sent with accuracy rating 1.
     */
    fun postUserFeedback() {
        val userSelectedEventClassification: EventClassification? =
            when {
                eventClassificationsAdapter.selectedEventClassification != null ->
                    eventClassificationsAdapter.selectedEventClassification
                else -> retrievedEvent.value?.let { getEventClassification(it.classification) }
            }

        userEventClassificationRating.value = userSelectedEventClassification

        // Handler() binds to the calling thread's looper, so this method must be called on a
        // thread that has one, such as the main thread.
        Handler().postDelayed({
            showUserFeedbackRatingAcknowledgement()
        }, 500L)

        userEventClassificationRating.value?.eventClassificationEnum?.let { classificationEnum ->
            when (classificationEnum) {
                EventClassificationEnum.Critical -> VZCAnalytics.getInstance().logProductionOnlyEvent(
                    AppAnalyticsEvent.EVENT_DETAILS_VIDEO_RECLASSIFY_COLLISION
                )
                EventClassificationEnum.Moderate -> VZCAnalytics.getInstance().logProductionOnlyEvent(
                    AppAnalyticsEvent.EVENT_DETAILS_VIDEO_RECLASSIFY_HARSH_DRIVING
                )
                EventClassificationEnum.Minor -> VZCAnalytics.getInstance().logProductionOnlyEvent(
                    AppAnalyticsEvent.EVENT_DETAILS_VIDEO_RECLASSIFY_LOW_RISK
                )
                EventClassificationEnum.Major -> VZCAnalytics.getInstance().logProductionOnlyEvent(
                    AppAnalyticsEvent.EVENT_DETAILS_VIDEO_RECLASSIFY_DANGEROUS
                )
                EventClassificationEnum.Other -> VZCAnalytics.getInstance().logProductionOnlyEvent(
                    AppAnalyticsEvent.EVENT_DETAILS_VIDEO_RECLASSIFY_OTHER
                )
                else -> null
            }
        }

        val userClassificationRating = userEventClassificationRating.value?.eventClassificationEnum?.id
        // Triggers come from the adapter's current selection, unlike postPositiveUserFeedback,
        // which derives them itself.
        val selectedTriggers = eventTriggersAdapter.selectedTriggers.map { it.id }

        // Accuracy rating 1: the event was rated as inaccurate
        submitUserClassification(
            1,
            userClassificationRating,
            selectedTriggers
        )
    }

    @CallSuper
    open fun showUserReclassificationView() {
        userFeedbackAccuracyRatingContainerVisibility.postValue(View.GONE)
        userFeedbackReClassificationContainerVisibility.postValue(View.VISIBLE)
        userFeedbackReTriggerContainerVisibility.postValue(View.GONE)

        val validAlternativeEventClassifications =
            getValidAlternativeEventClassifications()
        val currentEventClassifications = currentEventClassification.value!!

        eventClassificationsAdapter.setClassifications(
            validAlternativeEventClassifications,
            currentEventClassifications
        )
    }

    @CallSuper
    open fun showUserReTriggerView() {
        userFeedbackAccuracyRatingContainerVisibility.postValue(View.GONE)
        userFeedbackReClassificationContainerVisibility.postValue(View.GONE)
        userFeedbackReTriggerContainerVisibility.postValue(View.VISIBLE)

        val validAlternativeEventTriggers =
            getValidAlternativeEventTriggers(getApplication<Application>().applicationContext, getValidTrackingTags())
        eventTriggersAdapter.setTriggers(validAlternativeEventTriggers)
    }

    @CallSuper
    open fun showUserFeedbackRatingAcknowledgement() {
        userFeedbackAccuracyRatingContainerVisibility.postValue(View.GONE)
        userFeedbackReClassificationContainerVisibility.postValue(View.GONE)
        userFeedbackReTriggerContainerVisibility.postValue(View.GONE)
        userFeedbackReClassificationAcknowledgementContainerVisibility.postValue(View.VISIBLE)

        Handler().postDelayed({
            userFeedbackReClassificationAcknowledgementContainerVisibility.postValue(View.GONE)
        }, 3000L)
    }

    @CallSuper
    open fun postPositiveUserFeedback() {
        retrievedEvent.value?.let {
            val eventClassification = it.classification
            userEventClassificationRating.value = getEventClassification(eventClassification)
            val classificationRating =
                getEventClassification(eventClassification).eventClassificationEnum.id
            val selectedTriggers = getValidAlternativeEventTriggers(
                getApplication<Application>().applicationContext, getValidTrackingTags()
            ).filter { trigger -> trigger.selected }.map { trigger -> trigger.eventTriggerEnum.id }

            // Accuracy rating 5: the event was rated as accurate
            submitUserClassification(
                5,
                classificationRating,
                selectedTriggers
            )
        }
    }

    /**
     * Builds the feedback with its third field null and posts it only when the event has a key.
     * Success clears mustShowUserAccuracyRating so the prompt is not shown at the next playback
     * end; a failure is only logged and leaves the flag set.
     */
    private fun submitUserClassification(
        accuracyRating: Int,
        proposedClassification: Int?,
        selectedTriggers: List<String>
    ) {
        val event = retrievedEvent.value
        val userFeedback = UserFeedbackResponse(
            accuracyRating,
            proposedClassification,
            null,
            selectedTriggers
        )
        event?.key?.let {
            userFeedbackDataSource.postUserFeedback(it, userFeedback, {
                mustShowUserAccuracyRating = false
                Timber.d("User video classification submitted successfully.")
            }, { error ->
                Timber.e(error)
            })
        }
    }

    /**
     * Starring posts a UTC timestamp and unstarring sends a delete; both set the local starred
     * flag before the request. Each reports true or false through onStarredVideoResult, and only
     * success marks the starred state as modified.
     */
    fun starredSelected(isStarred: Boolean) {
        if (isStarred) {
            // A local Locale.US formatter, separate from the shared field, so the digits and zone
            // do not depend on the shared instance's state.
            val timeUtcSimpleDateFormatt = SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss", Locale.US)
            timeUtcSimpleDateFormatt.timeZone = TimeZone.getTimeZone("UTC")
            val timeUtc = timeUtcSimpleDateFormatt.format(Date())
            eventRetrievedSuccessfully.value?.let {
                it.starred = isStarred
                it.key?.let { it1 ->
                    videoNetworkDataSource.postEventStarredRequest(
                        it1,
                        TimeUtcRequest(timeUtc),
                        {
                            _onStarredVideoResult.postValue(true)
                            wasStarredStateModified = true
                        },
                        {
                            _onStarredVideoResult.postValue(false)
                        }
                    )
                }
            }
        } else {
            eventRetrievedSuccessfully.value?.let {
                it.starred = isStarred
                it.key?.let { it1 ->
                    videoNetworkDataSource.deleteEventStarredRequest(
                        it1,
                        {
                            _onStarredVideoResult.postValue(true)
                            wasStarredStateModified = true
                        },
                        {
                            _onStarredVideoResult.postValue(false)
                        }
                    )
                }
            }
        }
    }

    /**
     * Builds a progressive extractor source that fetches the URI over HTTP with a user agent
     * derived from the application and the given name.
     */
    private fun buildMediaSource(uri: Uri): ExtractorMediaSource {
        return ExtractorMediaSource.Factory(
            DefaultHttpDataSourceFactory(
                Util.getUserAgent(
                    getApplication(),
                    "videoExperience"
                )
            )
        )
            .createMediaSource(uri)
    }

    @CallSuper
    open fun releasePlayer() {
        playbackPosition = player.currentPosition
        currentWindow = player.currentWindowIndex
        playWhenReady = player.playWhenReady
        player.removeListener(componentListener)
        player.removeAnalyticsListener(eventDetailsAnalyticsListener)
        player.release()
    }

    @CallSuper
    open fun stopPlayer() {
        playbackPosition = player.currentPosition
        currentWindow = player.currentWindowIndex
        playWhenReady = player.playWhenReady
        player.removeListener(componentListener)
        player.removeAnalyticsListener(eventDetailsAnalyticsListener)
        player.stop()
    }

    /**
     * Handles player state for the screen; all of its video renderer callbacks are empty.
     */
    private inner class ComponentListener : Player.DefaultEventListener(), VideoRendererEventListener {

        override fun onVideoEnabled(counters: DecoderCounters) {}

        /**
         * Any pending progress update is cancelled first, and it is restarted only on STATE_READY
         * while playing, so progress updates never run during buffering, idle or after the end.
         * The playWhenReady parameter here shadows the view model field.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
            stopProgressActionRunnable()
            when (state) {
                Player.STATE_BUFFERING -> {
                    videoProgressBarVisibility.set(View.VISIBLE)
                }
                Player.STATE_IDLE -> {
                }
                Player.STATE_READY -> {
                    videoProgressBarVisibility.set(View.GONE)
                    // The speed overlay is shown only when trackings exist, for example after a
                    // successful fetch that returned at least one entry.
                    eventTrackings.value?.let {
                        if (it.isNotEmpty()) {
                            showSpeedOverlay()
                        }
                    }
                    if (playWhenReady) {
                        updateProgress()
                    }
                }
                Player.STATE_ENDED -> {
                    // The end of playback is where the accuracy prompt appears, when
                    // retrieveUserFeedback found no stored feedback.
                    if (mustShowUserAccuracyRating) {
                        userFeedbackAccuracyRatingContainerVisibility.postValue(View.VISIBLE)
                    }
                    // Rewinding and pausing leaves the player ready for rePlayVideo to start again
                    // from 0.
                    player.seekTo(0)
                    player.playWhenReady = false
                }
            }
        }

        override fun onVideoInputFormatChanged(format: Format) {}

        override fun onVideoSizeChanged(
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
        }

        override fun onDroppedFrames(count: Int, elapsedMs: Long) {}

        override fun onVideoDisabled(counters: DecoderCounters) {}

        override fun onVideoDecoderInitialized(
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long
        ) {
        }
    }

    /**
     * Posts the loaded event when playback ends, running alongside ComponentListener, which
     * handles the same end state.
     */
    inner class EventDetailsAnalyticsListener(vararg player: ExoPlayer) :
        AnalyticsListener {
        private val players = player

        override fun onPlayerStateChanged(
            eventTime: AnalyticsListener.EventTime,
            playWhenReady: Boolean,
            playbackState: Int
        ) {
            super.onPlayerStateChanged(eventTime, playWhenReady, playbackState)

            // For the instance built lazily above, players holds the one player, so every ended
            // state posts the event, which may be null.
            if (Player.STATE_ENDED == playbackState && players.isNotEmpty()) {
                _onVideoPlaybackEndedLiveData.postValue(retrievedEvent.value)
            }
        }
    }

    protected fun showSpeedOverlay() {
        speedOverlayVisibility.set(View.VISIBLE)
    }

    /**
     * Removes only posts of updateProgressAction itself, so any rescheduling has to use that same
     * Runnable to be cancelled here.
     */
    protected fun stopProgressActionRunnable() {
        handler.removeCallbacks(updateProgressAction)
    }

    /**
     * Initialized after the init block, so it is null while the constructor's init code runs.
     */
    protected val updateProgressAction = Runnable { updateProgress() }
}
