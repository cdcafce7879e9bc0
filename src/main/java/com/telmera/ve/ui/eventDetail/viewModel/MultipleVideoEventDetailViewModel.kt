/*
 * Plays an event's footage on two synchronized ExoPlayer instances and turns the event's
 * per-second tracking data into speed, speed-limit and graph values for the detail screen.
 * loadVideo gets the video list, either already held or fetched by event key, and
 * prepareVideoPlayerForPlayback loads one or two clips through a shared on-disk cache. The main
 * player leads: its listener copies play/pause to the second player, re-seeks it after seeks, and
 * starts the once-a-second updateProgress loop that publishes speed values. Rating and
 * reclassification panels are shown and hidden through shared ObservableInt flags.
 */
package com.telmera.ve.ui.eventDetail.viewModel

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.verizon.speedgraph.videoexperience.custom.model.AxisValue
import com.app.verizon.speedgraph.videoexperience.custom.model.PointValue
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.analytics.AppAnalyticsEvent
import com.telmera.ve.analytics.logProductionOnlyEvent
import com.telmera.ve.model.EventTrackings
import com.telmera.ve.model.Speed
import com.telmera.ve.network.ForbiddenException
import com.telmera.ve.network.eventDetail.VideosResponse
import com.telmera.ve.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.ui.eventList.getValidAlternativeEventClassifications
import com.telmera.ve.ui.eventList.getValidAlternativeEventTriggers
import com.telmera.ve.ui.utils.convertUtcToLocalTime
import com.telmera.ve.ui.utils.convertAndRoundMSToSecond
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.apache.commons.lang3.time.DateUtils
import org.koin.core.KoinComponent

class MultipleVideoEventDetailViewModel(application: Application) : EventDetailViewModel(application),
  KoinComponent,
  SpeedGraphDataProvider {

  /**
   * Both listeners are created in addPlayerLister, so removeListener and releasePlayer must only
   * run after that call.
   */
  private lateinit var componentListener: ComponentListener
  private lateinit var simpleComponentListener: SimpleVideoComponentListener

  /**
   * Holds the URI of the clip loaded into secondExoPlayer; it is only assigned when exactly two
   * videos are prepared.
   */
  private lateinit var videoUriChannel2: Uri
  /**
   * Compared against "kph" throughout; any other value, null included, selects the mph fields.
   */
  private var speedUnits: String?
  val isSpeedGraphEnabled: Boolean
  /**
   * Gets true posted when the main player reaches STATE_ENDED.
   */
  private val onVideoPlaybackEndedData = MutableLiveData(true)
  val onVideoPlaybackEnded: LiveData<Boolean> = onVideoPlaybackEndedData

  /**
   * Gets true posted when the main player is ready but not set to play.
   */
  private val onVideoPlaybackPausedData = MutableLiveData(true)
  val onVideoPlaybackPaused: LiveData<Boolean> = onVideoPlaybackPausedData
  private val userFeedbackSubmitButtonStateData = MutableLiveData(false)
  val userFeedbackSubmitButtonState: LiveData<Boolean> = userFeedbackSubmitButtonStateData
  /**
   * These four flags drive the rating, reclassification, re-trigger and acknowledgement panels;
   * the show methods set one to VISIBLE and the rest to GONE.
   */
  val ratingViewVisibility = ObservableInt(View.GONE)
  val ratingViewReClassificationVisibility = ObservableInt(View.GONE)
  val ratingViewReTriggerVisibility = ObservableInt(View.GONE)
  val ratingViewReClassificationAcknowledgementVisibility = ObservableInt(View.GONE)
  /**
   * Last main-player position seen by updateProgress; starting at -1 means the first poll never
   * matches a real position, which is zero or more.
   */
  var position: Long

  /**
   * Second camera channel; it never drives progress and only follows the main player through the
   * listeners.
   */
  lateinit var secondExoPlayer: SimpleExoPlayer

  var pendoTrackPlayButton = false

  /**
   * initializePlayer runs before the preferences are read, so both players exist before any other
   * method can touch them.
   */
  init {
    initializePlayer()
    speedUnits = getApplication<Application>().run {
      UserPreferencesHelper(prefs).getSpeedUnits(this)
    }
    isSpeedGraphEnabled = UserPreferencesHelper(prefs).getSpeedGraphEnabled()
    position = -1L
  }

  fun hideRatingViews() {
    ratingViewVisibility.set(View.GONE)
    ratingViewReClassificationVisibility.set(View.GONE)
    ratingViewReTriggerVisibility.set(View.GONE)
    ratingViewReClassificationAcknowledgementVisibility.set(View.GONE)
  }

  /**
   * Resumes both players together and clears any rating panels left over from the end of playback.
   */
  override fun rePlayVideo() {
    VZCAnalytics.getInstance().logProductionOnlyEvent(
      AppAnalyticsEvent.EVENT_DETAILS_WATCH_AGAIN
    )
    player.playWhenReady = true
    secondExoPlayer.playWhenReady = true
    playWhenReady = true
    hideRatingViews()
  }

  /**
   * Each player gets its own load control: it keeps 15 s to 40 s of media buffered, needs 15 s
   * before first playback and 1 s after a rebuffer, and uses 64 KiB allocation segments; time
   * thresholds take priority over byte size.
   */
  private fun buildBufferedLoadControl(): DefaultLoadControl {
    val loadControl = DefaultLoadControl.Builder()
      .setAllocator(DefaultAllocator(true, 65536))
      .setBufferDurationsMs(
        MIN_BUFFER_MS,
        MAX_BUFFER_MS,
        BUFFER_FOR_PLAYBACK_MS,
        BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
      )
      .setPrioritizeTimeOverSizeThresholds(true)
      .createDefaultLoadControl()
    return loadControl
  }

  /**
   * Restores the main player's window, position and play state saved by releasePlayer or
   * stopPlayer; the second player starts at zero and is brought into line by later seeks.
   */
  fun initializePlayer() {
    player = SimpleExoPlayer.Builder(getApplication())
      .setLoadControl(buildBufferedLoadControl())
      .build()
    secondExoPlayer = SimpleExoPlayer.Builder(getApplication())
      .setLoadControl(buildBufferedLoadControl())
      .build()

    player.playWhenReady = playWhenReady
    player.seekTo(currentWindow, playbackPosition)
    player.addAnalyticsListener(eventDetailsAnalyticsListener)
    secondExoPlayer.addAnalyticsListener(eventDetailsAnalyticsListener)

  }

  /**
   * Called after the players exist; the main listener controls both players, the simple one only
   * resets the second at its own end.
   */
  override fun addPlayerLister() {
    simpleComponentListener = SimpleVideoComponentListener()
    componentListener = ComponentListener()
    this.player?.addListener(componentListener)
    secondExoPlayer?.addListener(simpleComponentListener)
    player.addAnalyticsListener(eventDetailsAnalyticsListener)
    secondExoPlayer.addAnalyticsListener(eventDetailsAnalyticsListener)
  }

  /**
   * Video entries already held are reused, so a second call skips the network request.
   */
  override fun loadVideo() {
    eventRetrievedSuccessfully.value?.let { event ->
      videos?.apply {
        if (this.isEmpty().not()) {
          prepareVideoPlayerForPlayback(videos)
          return
        }
      }

      // Both callbacks set videoAPIError when something fails; a ForbiddenException gets a
      // specific access message and other errors get an empty one.
      videoNetworkDataSource.getVideosForEventKey(event.key, { videoList ->
        videoList?.let {
          try {
            videos = ArrayList<VideosResponse?>(videoList)
            prepareVideoPlayerForPlayback(videos)
          } catch (ex: IndexOutOfBoundsException) {
            ex.printStackTrace()
            videoAPIError.value = true
          }
        }
      }, { error ->
        when {
          error is ForbiddenException -> {
            setErrorMessage("Contact your administrator to request access to this particular video.")
            videoAPIError.value = true
          }
          else -> {
            setErrorMessage("")
            videoAPIError.value = true
          }
        }
      })
    } ?: run {
      // No retrieved event means there is no key to request videos with, so this is reported as a
      // video error.
      videoAPIError.value = true
    }
  }

  /**
   * One video goes to the main player; with two, the main player gets index 1 and the second
   * player gets index 0. Any other count prepares nothing, though the list is still stored.
   */
  override fun prepareVideoPlayerForPlayback(videos: List<VideosResponse?>?) {
    if (videos == null) {
      return
    }

    // A copy is stored so later calls to loadVideo can reuse it.
    this.videos = ArrayList<VideosResponse?>(videos)
    if (videos.size == 1) {
      videoUri = Uri.parse(videos[0]?.url)
      player.prepare(buildCacheMediaSource(videoUri), false, false)
      postExpiryString(videos[0]?.expiresIn)
    }

    // The loop just runs the two branches in order: i 0 prepares the main player from videos[1]
    // and posts its expiry, i 1 prepares the second player from videos[0].
    if (videos.size == 2) {
      for (i in videos.indices) {
        if (i == 0) {
          videoUri = Uri.parse(videos[1]?.url)
          player.prepare(buildCacheMediaSource(videoUri), false, false)
          postExpiryString(videos[1]?.expiresIn)

        } else if (i == 1) {
          videoUriChannel2 = Uri.parse(videos[0]?.url)
          secondExoPlayer.prepare(buildCacheMediaSource(videoUriChannel2), false, false)
        }
      }
    }
  }

  /**
   * Wraps the URI in a progressive source whose reads go through the shared cache, so replays and
   * re-prepares can be served from disk.
   */
  private fun buildCacheMediaSource(videoUri: Uri): ProgressiveMediaSource {
    val factory: DataSource.Factory = LocalCacheDataSourceFactory(getApplication())
    val progressiveFactory = ProgressiveMediaSource.Factory(factory)
    return progressiveFactory.createMediaSource(videoUri)
  }

  /**
   * Builds data sources that read through the shared SimpleCache, fall back to the network on a
   * miss, and write fetched bytes back to the cache.
   */
  class LocalCacheDataSourceFactory(private val context: Context) :
    DataSource.Factory {
    private val simpleCache: SimpleCache =
      CacheSingleTon.getInstance(context) // shared cache instance for all data sources
    /**
     * The sink writes cached data in files of at most 5 MB each.
     */
    private val cacheDataSink = CacheDataSink(simpleCache, (5 * 1024 * 1024).toLong())
    /**
     * The network source comes from defaultDataSourceFactory, cached files are read through
     * fileDataSource, and FLAG_IGNORE_CACHE_ON_ERROR makes a cache failure fall back to the
     * network instead of failing playback.
     */
    override fun createDataSource(): DataSource {
      return CacheDataSource(
        simpleCache,
        defaultDataSourceFactory.createDataSource(),
        fileDataSource, cacheDataSink, CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null
      )
    }

    /**
     * Both fields are set during construction, before any caller can reach createDataSource.
     */
    private val fileDataSource: FileDataSource = FileDataSource()
    private val defaultDataSourceFactory: DefaultDataSourceFactory

    /**
     * Builds a DefaultDataSourceFactory that handles HTTP through a DefaultHttpDataSourceFactory
     * with a "videoExperience" user agent and reports transfers to a bandwidth meter.
     */
    init {
      val userAgent: String = Util.getUserAgent(context, "videoExperience")
      val defaultBandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
      defaultDataSourceFactory =
        DefaultDataSourceFactory(
          context, defaultBandwidthMeter,
          DefaultHttpDataSourceFactory(userAgent)
        )
    }
  }

  /**
   * Holds one process-wide SimpleCache; ExoPlayer allows only one SimpleCache per directory, so
   * every factory has to share this instance.
   */
  companion object CacheSingleTon {
    lateinit var cacheSingleton: SimpleCache
    private var downloadDirectory: File? = null
    private var databaseProvider: DatabaseProvider? = null

    private const val MAX_BUFFER_MS = 40000

    private const val MIN_BUFFER_MS = 15000

    private const val BUFFER_FOR_PLAYBACK_MS = 15000

    private const val BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 1000

    private const val VIEWPORT_TOP_VALUE_FOR_MPH_GRAPH = 100f
    private const val VIEWPORT_TOP_VALUE_FOR_KPH_GRAPH = 150f

    /**
     * Lazily builds the process-wide cache on first use; it holds at most 50 MB, evicting the
     * least recently used content first.
     */
    fun getInstance(context: Context): SimpleCache {
      // Checks isInitialized on the lateinit field so the first call builds the cache and later
      // calls return it.
      if (::cacheSingleton.isInitialized) {
        return cacheSingleton
      } else {
        cacheSingleton = SimpleCache(
          getDownloadDirectory(context),
          LeastRecentlyUsedCacheEvictor(50 * 1024 * 1024),
          getDatabaseProvider(context)
        )
        return cacheSingleton
      }
    }

    private fun getDatabaseProvider(context: Context): DatabaseProvider {
      if (databaseProvider == null) {
        databaseProvider = ExoDatabaseProvider(context)
      }
      return databaseProvider!!
    }

    /**
     * Uses the app's external files directory, or internal storage when that returns null; the
     * first answer is kept for later calls.
     */
    private fun getDownloadDirectory(context: Context): File {
      if (downloadDirectory == null) {
        downloadDirectory = context.getExternalFilesDir(null)
        if (downloadDirectory == null) {
          downloadDirectory = context.filesDir
        }
      }
      return downloadDirectory!!
    }
  }

  /**
   * Saves window, position and play state for initializePlayer to restore, then detaches listeners
   * and frees both players, which can't be used afterwards.
   */
  override fun releasePlayer() {
    playbackPosition = player.currentPosition
    currentWindow = player.currentWindowIndex
    playWhenReady = player.playWhenReady
    player.removeListener(componentListener)
    secondExoPlayer.removeListener(simpleComponentListener)
    player.removeAnalyticsListener(eventDetailsAnalyticsListener)
    player.release()
    secondExoPlayer.release()
  }

  /**
   * stopping player without releasing it
   */
  override fun stopPlayer() {
    // Saves the same state as releasePlayer, but removeListener only stops the players, so they
    // can be prepared again.
    playbackPosition = player.currentPosition
    currentWindow = player.currentWindowIndex
    playWhenReady = player.playWhenReady
    removeListener()
  }

  /**
   * @return speed value in the unit configured for the user's account
   */
  fun getSpeedInAccountSpeedUnit(speed: Speed) =
    if (speedUnits == "kph") speed.kph else speed.mph

  /**
   * @return Y-axis top value depends on user account speed unit preference
   */
  val viewPortTopValue: Float
    get() = if (speedUnits == "kph") VIEWPORT_TOP_VALUE_FOR_KPH_GRAPH else VIEWPORT_TOP_VALUE_FOR_MPH_GRAPH

  /**
   * Polls once a second while the main player is ready; when the position hasn't moved, it
   * reschedules itself and does nothing else.
   */
  override fun updateProgress() {
    if (position == player.currentPosition) {
      handler.postDelayed(updateProgressAction, 1000L)
      return
    } else {
      position = player.currentPosition
    }
    // Moves the second player to the main player's position on each poll so the two channels stay
    // in step.
    secondExoPlayer.seekTo(player.currentPosition)

    // Tracking entries are indexed by whole seconds, so this second value is used directly as a
    // list index.
    val eventCurrentTimelinePositionInSecond = convertAndRoundMSToSecond(position)
    handler.postDelayed(updateProgressAction, 1000L)
    // The check keeps the index inside the tracking list; past its end, no speed values are
    // published but polling goes on.
    if (eventCurrentTimelinePositionInSecond < (eventTrackings.value?.size ?: 0)) {
      if (player.isPlaying) {
        _playbackPositionLiveData.postValue(position)
      }
      val speedValue = if (speedUnits == "kph") {
        eventTrackings.value?.get(eventCurrentTimelinePositionInSecond)?.speed?.kph ?: 0
      } else {
        eventTrackings.value?.get(eventCurrentTimelinePositionInSecond)?.speed?.mph ?: 0
      }

      // The overlay is shown only when speed is strictly above the limit in the same unit; a
      // missing limit counts as 0. Example: 52 mph against a 45 mph limit shows it, 45 against 45
      // hides it.
      if (speedUnits == "kph") {
        if (speedValue > eventTrackings.value?.get(eventCurrentTimelinePositionInSecond)?.speedLimit?.kph ?: 0) {
          _showSpeedLimitViewVisibility.postValue(View.VISIBLE)
        } else {
          _showSpeedLimitViewVisibility.postValue(View.GONE)
        }
      } else {
        if (speedValue > eventTrackings.value?.get(eventCurrentTimelinePositionInSecond)?.speedLimit?.mph ?: 0) {
          _showSpeedLimitViewVisibility.postValue(View.VISIBLE)
        } else {
          _showSpeedLimitViewVisibility.postValue(View.GONE)
        }
      }

      speedValueInt.postValue(speedValue)
      speedUnitString.postValue(speedUnits.toString())
      // The same posted limit is recomputed over the whole tracking list on every poll.
      speedLimit.postValue(getBasicPostedSpeedLimit(eventTrackings.value))
    }
  }

  /**
   * @return most occurred speed limit value
   */
  private fun getBasicPostedSpeedLimit(eventTrackings: List<EventTrackings>?): Int {
    // Returns the speed limit that occurs most often. Example: limits 45, 45, 55 count as 45→2 and
    // 55→1, so 45 is returned. On a tie, the value seen first wins; an empty or null list gives 0.
    return if (eventTrackings != null) {
      eventTrackings.toMutableList()
        .run {
          // Works on a copy so the LiveData's list isn't changed; entries without a limit are left
          // out of the count.
          removeAll { it.speedLimit == null }
          if (speedUnits == "kph") {
            groupBy { it.speedLimit?.kph }
              .mapValues { (_, value) -> value.size }
              .maxByOrNull { it.value }?.key ?: 0
          } else {
            groupBy { it.speedLimit?.mph }
              .mapValues { (_, value) -> value.size }
              .maxByOrNull { it.value }?.key ?: 0
          }
        }
    } else {
      0
    }
  }

  /**
   * Stops both players and detaches their listeners but doesn't release them.
   */
  fun removeListener() {
    player.removeListener(componentListener)
    player.removeAnalyticsListener(eventDetailsAnalyticsListener)
    player.stop()
    secondExoPlayer.removeListener(simpleComponentListener)
    secondExoPlayer.removeAnalyticsListener(eventDetailsAnalyticsListener)
    secondExoPlayer.stop()
  }

  fun hideUserFeedbackView() {
    ratingViewVisibility.set(View.GONE)
  }

  fun hideReClassificationView() {
    ratingViewReClassificationVisibility.set(View.GONE)
  }

  fun hideReTriggersView() {
    ratingViewReTriggerVisibility.set(View.GONE)
  }

  /**
   * Goes from the reclassification panel back to the first rating panel.
   */
  fun backToInitialScreen() {
    ratingViewVisibility.set(View.VISIBLE)
    ratingViewReClassificationVisibility.set(View.GONE)
  }

  /**
   * Reloads the trigger choices before the reclassification panel is shown again, so the adapter
   * matches the current validTrackingTags.
   */
  fun backToReClassificationScreen() {
    ratingViewReClassificationVisibility.set(View.VISIBLE)
    eventTriggersAdapter.setTriggers(
      getValidAlternativeEventTriggers(
        getApplication<Application>().applicationContext, validTrackingTags
      )
    )

    ratingViewReTriggerVisibility.set(View.GONE)
  }


  /**
   * Requires currentEventClassification to hold a value; the adapter receives it along with the
   * alternative classifications.
   */
  override fun showUserReclassificationView() {
    ratingViewVisibility.set(View.GONE)
    ratingViewReClassificationVisibility.set(View.VISIBLE)
    ratingViewReTriggerVisibility.set(View.GONE)

    eventClassificationsAdapter.setClassifications(
      getValidAlternativeEventClassifications(),
      currentEventClassification.value!!
    )
  }

  override fun showUserReTriggerView() {
    ratingViewVisibility.set(View.GONE)
    ratingViewReClassificationVisibility.set(View.GONE)
    ratingViewReTriggerVisibility.set(View.VISIBLE)

    eventTriggersAdapter.setTriggers(
      getValidAlternativeEventTriggers(
        getApplication<Application>().applicationContext, validTrackingTags
      )
    )
  }

  override fun setUserFeedbackSubmitButtonState(enabled: Boolean) {
    userFeedbackSubmitButtonStateData.postValue(enabled)
  }

  /**
   * The acknowledgement hides itself after 3 s, through a Handler on the calling thread's looper.
   */
  override fun showUserFeedbackRatingAcknowledgement() {
    ratingViewVisibility.set(View.GONE)
    ratingViewReClassificationVisibility.set(View.GONE)
    ratingViewReTriggerVisibility.set(View.GONE)
    ratingViewReClassificationAcknowledgementVisibility.set(View.VISIBLE)
    Handler().postDelayed({
      hideUserFeedbackRatingAcknowledgement()
    }, 3000)
  }

  fun hideUserFeedbackRatingAcknowledgement() {
    ratingViewReClassificationAcknowledgementVisibility.set(View.GONE)
  }

  /**
   * Returns no points when there is no tracking data, so the graph shows nothing.
   */
  override fun prepareSpeedDataPoints(): List<PointValue> =
    eventTrackings.value?.let {
      getValuePointsForPreferenceUnits(hdePoints = it)
    } ?: emptyList()

  /**
   * @return value points in the user's speed unit
   */
  fun getValuePointsForPreferenceUnits(hdePoints: List<EventTrackings>): List<PointValue> =
    ArrayList<PointValue>().apply {
      // Makes one point per tracking entry, its sequence on x and its speed on y; unlike the other
      // checks, this one compares the unit without regard to case.
      hdePoints.forEach { hdePoint ->
        add(
          if (speedUnits!!.lowercase() == "kph") PointValue(hdePoint.sequence, hdePoint.speed.kph) else PointValue(
            hdePoint.sequence,
            hdePoint.speed.mph
          )
        )
      }
    }

  /**
   * Returns four labeled ticks at the first entry, about one third, about two thirds and the last
   * entry. Example: 30 trackings give offset 10, ticks at indices 0, 10, 20 and 29, labeled start,
   * +10 s, +20 s and +30 s. Labels take each entry to be one second.
   */
  override fun prepareXAxisValues(
    eventStartTimeString: String,
    trackings: List<EventTrackings>
  ): List<AxisValue> {

    val eventStartTime: Date = convertUtcToLocalTime(eventStartTimeString)
    // Integer division, so with fewer than three entries the offset is 0 and the first three ticks
    // share index 0.
    val xAxisItemsOffSet = trackings.size / 3
    val simpleDateFormat: SimpleDateFormat =
      SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getDefault()
      }
    val xAxisValues = mutableListOf<AxisValue>()

    // first point
    xAxisValues.add(
      AxisValue(
        trackings[0].sequence.toFloat(),
        simpleDateFormat.format(eventStartTime).toCharArray()
      )
    )
    // second point
    xAxisValues.add(
      AxisValue(
        trackings[xAxisItemsOffSet].sequence.toFloat(),
        simpleDateFormat.format(DateUtils.addSeconds(eventStartTime, xAxisItemsOffSet)).toCharArray()
      )
    )
    // third point
    xAxisValues.add(
      AxisValue(
        trackings[xAxisItemsOffSet * 2].sequence.toFloat(),
        simpleDateFormat.format(DateUtils.addSeconds(eventStartTime, xAxisItemsOffSet * 2)).toCharArray()
      )
    )
    // last point
    xAxisValues.add(
      AxisValue(
        trackings.last().sequence.toFloat(),
        simpleDateFormat.format(DateUtils.addSeconds(eventStartTime, trackings.size)).toCharArray()
      )
    )
    return xAxisValues
  }

  /**
   * Chooses a scaled axis once the top speed in the chosen unit goes past a threshold (120 for
   * kph, 80 otherwise), and a fixed list otherwise.
   */
  override fun prepareYAxisValues(): List<AxisValue> {

    val staticSpeedPointsForMph = mutableListOf(-30, 0, 30, 60, 90, 120)
    val staticSpeedPointsForKph = mutableListOf(-20, 0, 20, 40, 60, 80)

    // Picks the tracking entry with the largest speed in the current unit; a null or empty list
    // gives null.
    val eventTrackingDataPointWithHighestSpeed: EventTrackings? = eventTrackings.value?.maxByOrNull {
      if (speedUnits == "kph") it.speed.kph else it.speed.mph
    }

    // With "kph" the fixed list is -30 to 120 in steps of 30; otherwise it is -20 to 80 in steps
    // of 20.
    val dataPointsForYAxis: List<AxisValue> =
      if (speedUnits == "kph") {
          if (eventTrackingDataPointWithHighestSpeed?.speed?.kph!! > 120) {
              getAxisValuesForRangeUptoMaxTrackingSpeed(eventTrackingDataPointWithHighestSpeed?.speed?.kph)
          } else {
              getAxisValueForStaticSpeedPoints(staticSpeedPoints = staticSpeedPointsForMph)
          }
      } else {
          if (eventTrackingDataPointWithHighestSpeed?.speed?.mph!! > 80) {
              getAxisValuesForRangeUptoMaxTrackingSpeed(eventTrackingDataPointWithHighestSpeed?.speed?.mph)
          } else {
              getAxisValueForStaticSpeedPoints(staticSpeedPoints = staticSpeedPointsForKph)
          }
      }
    return dataPointsForYAxis
  }

  /**
   * Uses each integer as the tick position and as its label text.
   */
  private fun getAxisValueForStaticSpeedPoints(staticSpeedPoints: List<Int>): List<AxisValue> {
    return staticSpeedPoints.map { yAxisPoint ->
      AxisValue(
        yAxisPoint.toFloat(),
        yAxisPoint.toString().toCharArray()
      )
    }
  }

  /**
   * Makes five evenly spaced ticks from 0 up to the rounded top speed. Example: 87 rounds to 90,
   * integer step 22, ticks 0, 22, 44, 66, 88.
   */
  private fun getAxisValuesForRangeUptoMaxTrackingSpeed(maxTrackingSpeed: Int): List<AxisValue> {
    val axisTopSpeedPoint = roundUp(maxTrackingSpeed, 10)
    val speedRangeOffset = axisTopSpeedPoint / 4
    val yAxisPoints = mutableListOf<AxisValue>()
    (0..4).forEach { i ->
      val currentOffsetPoint = i * speedRangeOffset
      yAxisPoints.add(AxisValue(currentOffsetPoint.toFloat(), currentOffsetPoint.toString().toCharArray()))
    }

    return yAxisPoints
  }

  /**
   * Rounds to the nearest multiple, with ties going down. Example: 87 gives floor 80 and ceiling
   * 90, and 7 > 3 returns 90; 85 gives 5 > 5 false and returns 80; 80 stays 80.
   */
  private fun roundUp(n: Int, multipleOf: Int): Int {
    val floor = (n / multipleOf) * multipleOf
    val ceiling = floor + multipleOf
    return if (n - floor > ceiling - n) ceiling else floor
  }

  /**
   * Treats the main player's state as the source of truth and copies play/pause, seeks and
   * end-of-playback onto the second player.
   */
  private inner class ComponentListener : Player.EventListener {
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
      // Every state change stops the progress loop; only STATE_READY starts it again through
      // updateProgress, so polling pauses while buffering or after the end.
      stopProgressActionRunnable()
      when (playbackState) {
        Player.STATE_BUFFERING -> videoProgressBarVisibility.set(View.VISIBLE)
        Player.STATE_READY -> {
          videoProgressBarVisibility.set(View.GONE)
          // The second player follows the main one only once the main is ready, so it doesn't run
          // ahead while the main buffers.
          secondExoPlayer.playWhenReady = playWhenReady
          if (eventTrackings.value != null) {
            showSpeedOverlay()
          }
          if (playWhenReady) {
            hideRatingViews()
          } else {
            onVideoPlaybackPausedData.postValue(true)
          }
          updateProgress()
        }
        Player.STATE_IDLE ->
          {}//do nothing
        // At the end, both players rewind to 0 and pause, which lets rePlayVideo start over, and
        // the rating panel appears when mustShowUserAccuracyRating is set.
        Player.STATE_ENDED -> {
          pendoTrackPlayButton = false
          videoProgressBarVisibility.set(View.GONE)
          if (mustShowUserAccuracyRating) {
            ratingViewVisibility.set(View.VISIBLE)
          }
          secondExoPlayer?.seekTo(0L)
          player?.seekTo(0L)
          player?.playWhenReady = false
          onVideoPlaybackEndedData.postValue(true)
          secondExoPlayer?.playWhenReady = false
        }
        else -> {
          // Any other state pauses both players.
          player?.playWhenReady = false
          secondExoPlayer?.playWhenReady = false
        }
      }
    }

    /**
     * Only user or adjusted seeks realign the second player; other discontinuities leave it where
     * it is.
     */
    override fun onPositionDiscontinuity(reason: Int) {
      super.onPositionDiscontinuity(reason)
      when (reason) {
        Player.DISCONTINUITY_REASON_SEEK, Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT -> {
          secondExoPlayer?.seekTo(player.currentPosition)
        }
      }
    }
  }

  /**
   * When the second clip ends by itself, it goes back to 0 and pauses while the main player
   * continues.
   */
  private inner class SimpleVideoComponentListener : Player.EventListener {
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
      if (playbackState == Player.STATE_ENDED) {
        secondExoPlayer?.seekTo(0L)
        secondExoPlayer?.playWhenReady = false
      }
    }
  }
}
