/*
 * Shows a vehicle's journey plots as a snapping horizontal card list over a Google map, and keeps
 * the markers and camera in step with the card in view. Intent extras supply the vehicle, plots,
 * starting card, date and hour slot. The plots go into the view model's adapter, and the view
 * model's LiveData brings preview taps back here. Markers are drawn when the map loads, again one
 * minute later, and on each snap.
 */
package com.telmera.ve.ui.vod.map

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.telmera.ve.R
import com.telmera.ve.databinding.ActivityVodPlotReviewBinding
import com.telmera.ve.model.CategoryVehicle
import com.telmera.ve.model.vod.EventCodeType
import com.telmera.ve.model.vod.JourneyPlotTp
import com.telmera.ve.network.vod.DeviceInfo
import com.telmera.ve.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.ui.BaseVideoExperienceActivity
import com.telmera.ve.ui.vod.attachSnapHelperWithListener
import com.telmera.ve.ui.vod.computePlotBoundsOnMap
import com.telmera.ve.ui.vod.dpToPx
import com.telmera.ve.ui.vod.getDrawableResourceForPlotReviewHDEventCode
import com.telmera.ve.ui.vod.getEventIconResource
import com.telmera.ve.ui.vod.getPlotPreviewIconDrawableResourceForPlotDirection
import com.telmera.ve.ui.vod.vectorToBitmap
import com.telmera.ve.ui.vod.zoomIntoLatLngBounds
import com.telmera.ve.ui.vod.zoomToLocationWithRadiusInMeters
import com.telmera.ve.ui.vod.snapshots.VodSnapshotActivity
import kotlinx.android.synthetic.main.activity_vod_plot_review.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class VodPlotPreviewActivity : BaseVideoExperienceActivity(), OnMapReadyCallback, OnSnapPositionChangeListener {

    private var selectedVehicle: CategoryVehicle? = null
    private var deviceInfo: DeviceInfo? = null
    private var journeyPlots: ArrayList<JourneyPlotTp>? = null
    /**
     * Starts at -1, but onCreate replaces it. Bundle.getInt gives 0 when the extras lack this key,
     * and the safe call gives null when there are no extras at all.
     */
    private var selectedHourSlot: Int? = -1

    private lateinit var vodPlotReviewViewModel: VodPlotReviewViewModel
    /**
     * Assigned only when the date string extra is present. The preview observer passes it to the
     * snapshot screen.
     */
    private lateinit var selectedDate: Date
    private var selectedDateString: String? = null
    /**
     * The card to scroll to and mark at start. It is read like the hour slot, and a null value
     * skips both the scroll and the marker passes.
     */
    private var selectedPlotPosition: Int? = -1

    /**
     * Assigned in onMapReady. Callers outside the map's own callbacks check isInitialized first.
     */
    internal lateinit var map: GoogleMap
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Previous, current and next plots, whose positions set the camera bounds. Plots in this list
     * get no dimmed marker, and each snap empties it.
     */
    private val adjacentPlots = ArrayList<JourneyPlotTp>()
    private val snapHelper = PagerSnapHelper()
    private val markers = ArrayList<Marker>()
    private val minuteInMilliSeconds = TimeUnit.MINUTES.toMillis(1)

    override fun getScreenTitle(): String = getString(R.string.screen_title_vod_plot_preview_activity)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        vodPlotReviewViewModel = ViewModelProviders.of(
                this, VodPlotReviewViewModelFactory(application)).get(VodPlotReviewViewModel::class.java)

        // These keys must match the ones newIntent writes. VodPlotPreviewConstants holds the same
        // strings for the plots and position keys.
        selectedVehicle = intent.extras?.getParcelable("extra_vehicle")
        deviceInfo = intent.extras?.getParcelable("extra_device_info")
        selectedPlotPosition = intent.extras?.getInt("extra_journey_selected_plot_position")
        journeyPlots = intent.extras?.getParcelableArrayList("extra_journey_plots")
        selectedHourSlot = intent.extras?.getInt("extra_selected_hour_slot_string")
        selectedDateString = intent.extras?.getString("extra_selected_date_string")

        val binding: ActivityVodPlotReviewBinding = DataBindingUtil.setContentView(this, R.layout.activity_vod_plot_review)
        binding.viewModel = vodPlotReviewViewModel

        toolbar.title = getString(R.string.vod_interaction_screen_title)
        toolbar.setNavigationOnClickListener { finish() }
        // Expects a day, a short month name and a two-digit year in the default locale. A parse
        // failure throws, and a null string leaves selectedDate unset.
        val inputFormat = SimpleDateFormat("dd MMM yy")
        selectedDateString?.let { selectedDate = inputFormat.parse(it) }
        // Preview taps reach this observer from the adapter through the view model. Private plots
        // open the privacy URL from the resource helper in a browser. Other plots open the
        // snapshot screen for the vehicle, selected date, hour slot and tapped plot.
        vodPlotReviewViewModel.onPlotPreviewClickLiveData.observe(this, Observer { journey ->
            if (journey.isPrivate) openExternalBrowser(getString(VideoFleetResourceHelper.getInstance(this@VodPlotPreviewActivity).vodPrivacyUrl))
            else startActivity(
                    if (selectedVehicle != null && selectedHourSlot != null) {
                        VodSnapshotActivity.newIntent(this, selectedVehicle!!, selectedDate, selectedHourSlot!!, journey)
                    } else null
            )
        })


        // onMapReady runs later, once the map is available, so initView below normally finds map
        // uninitialized.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        initView()
    }

    private fun openExternalBrowser(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
    }

    private fun initView() {
        attachSnapHelperWithListener(id_plots_horizontal_list, snapHelper, SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE, this)
        id_plots_horizontal_list.layoutManager = PeakingLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        id_plots_horizontal_list.adapter = vodPlotReviewViewModel.adapter
        journeyPlots?.let { vodPlotReviewViewModel.setPlots(it) }

        // The 300 ms delay lets the adapter receive the plots before scrolling. The map is read
        // here only if onMapReady has already set it; otherwise onMapReady registers the callback.
        id_plots_horizontal_list.postDelayed({
            selectedPlotPosition?.let { id_plots_horizontal_list.smoothScrollToPosition(it) }
            if (::map.isInitialized) map.setOnMapLoadedCallback {
                selectedPlotPosition?.let { addMapMarkers(it) }
            }
        }, 300)

    }

    /**
     * Receives the map from getMapAsync. A null map leaves map uninitialized, so every path that
     * checks isInitialized does nothing.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        if (googleMap != null) {
            map = googleMap
            map.uiSettings.isCompassEnabled = true
            map.uiSettings.isScrollGesturesEnabled = true
            map.uiSettings.isTiltGesturesEnabled = true
            map.uiSettings.isZoomControlsEnabled = false
            map.uiSettings.isZoomGesturesEnabled = true
            map.uiSettings.isMyLocationButtonEnabled = true
            map.uiSettings.isMapToolbarEnabled = false
            // Markers and the camera move wait until the map has finished loading.
            map.setOnMapLoadedCallback {
                selectedPlotPosition?.let { addMapMarkers(it) }
            }

            // A second pass for the starting card one minute later. It runs even if the user has
            // snapped to another card, and it does not clear the map first.
            android.os.Handler().postDelayed({
                selectedPlotPosition?.let { addMapMarkers(it) }
            }, minuteInMilliSeconds)
        }
    }

    /**
     * Redraws the map for the newly snapped card. Old markers, overlays and the previous neighbour
     * set are dropped first, so the bounds cover only the new card's neighbours. Snaps that happen
     * before the map is ready are ignored.
     */
    override fun onSnapPositionChange(position: Int) {
        if (::map.isInitialized) {
            markers.forEach { it.remove() }
            map.clear()
            adjacentPlots.clear()
            addMapMarkers(position)
        }
    }

    /**
     * Draws markers for the card at position and moves the camera. A private plot clears the map
     * and zooms out around itself. Otherwise, other public plots get dimmed markers and the card
     * gets a full-opacity highlight. The camera then zooms close on a lone plot or fits the card
     * and its neighbours. A card without coordinates draws nothing.
     */
    internal fun addMapMarkers(position: Int) {
        journeyPlots?.let { plots ->
            if (plots.isNotEmpty() && position >= 0 && plots.size >= position) {
                val journeyPlotTp = plots[position]
                if (journeyPlotTp.isPrivate) {
                    // Private plots show no markers, only a wide view. 80000 equals
                    // ZOOM_OUT_PRIVATE_PLOT.
                    with(map) { clear() }
                    val lat = journeyPlotTp.latitude
                    val lng = journeyPlotTp.longitude
                    if (lat != null && lng != null) zoomToLocationWithRadiusInMeters(map, this@VodPlotPreviewActivity, LatLng(lat, lng), 80000)
                } else {
                    journeyPlotTp.let { it ->
                        val lat = it.latitude
                        val lng = it.longitude
                        if (lat != null && lng != null) {
                            // Dimmed markers skip the current plot, private plots and any plot
                            // still in adjacentPlots. 0.4 equals ALPHA_FOR_DISABLE_PLOT.
                            plots.minus(it).minus(adjacentPlots).map { thumbnail ->
                                thumbnail?.let {
                                    if (!it.isPrivate)
                                        addMarkerToMarkerList(it, 0.4f, getEventIconResource(it))
                                } ?: return
                            }
                            addHighlightMapMarkerForPlot(it, 1.0f)
                            if (plots.size == 1) zoomToLocationWithRadiusInMeters(map, this@VodPlotPreviewActivity, LatLng(lat, lng), 500)
                            else {
                                // With 5 plots at position 2, previous is plots[1] and next is
                                // plots[3], so adjacentPlots becomes [plots[1], plots[3],
                                // plots[2]]. At position 0, previous is plots[0] itself. At
                                // position 4, next is null.
                                val previousPlot = plots.getOrNull(maxOf((position - 1), 0))
                                val nextPlot = plots.getOrNull(minOf((position + 1), plots.size))
                                previousPlot?.let { adjacentPlots.add(it) }
                                nextPlot?.let { adjacentPlots.add(it) }
                                if (!it.isPrivate) adjacentPlots.add(it)
                                val bounds = computePlotBoundsOnMap(adjacentPlots)
                                bounds?.let { zoomIntoLatLngBounds(this@VodPlotPreviewActivity, map, it) }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun addHighlightMapMarkerForPlot(plot: JourneyPlotTp, opacity: Float) {
        addMarkerToMarkerList(plot, opacity, if (plot.eventCodeType == EventCodeType.POSITION) getPlotPreviewIconDrawableResourceForPlotDirection(plot) else getDrawableResourceForPlotReviewHDEventCode(plot.eventCodeType))
    }

    /**
     * Icons are drawn at 26 dp square. Each marker is kept in markers so that snap changes can
     * remove it.
     */
    private fun addMarkerToMarkerList(plot: JourneyPlotTp, opacity: Float, resourceId: Int) {
        val lat = plot.latitude
        val lng = plot.longitude
        if (lat != null && lng != null) {
            val markerOptions = MarkerOptions().position(LatLng(lat, lng))
                    .icon(vectorToBitmap(this, resourceId, dpToPx(this, 26), dpToPx(this, 26)))
                    .alpha(opacity)
            markers.add(map.addMarker(markerOptions))
        }
    }

    companion object {
        /**
         * Writes the extras that onCreate reads. The hour slot is an Int despite its key name, and
         * onCreate reads it with getInt.
         */
        fun newIntent(context: Context
                      , vehicle: CategoryVehicle
                      , deviceInfo: DeviceInfo
                      , journeyPlots: ArrayList<JourneyPlotTp>
                      , selectedDate: String
                      , selectedPlotPosition: Int
                      , selectedHourSlot: Int
        ): Intent = Intent(context, VodPlotPreviewActivity::class.java).apply {
            putExtra("extra_vehicle", vehicle)
            putExtra("extra_device_info", deviceInfo)
            putExtra("extra_journey_selected_plot_position", selectedPlotPosition)
            putParcelableArrayListExtra("extra_journey_plots", journeyPlots)
            putExtra("extra_selected_date_string", selectedDate)
            putExtra("extra_selected_hour_slot_string", selectedHourSlot)
        }
    }
}
