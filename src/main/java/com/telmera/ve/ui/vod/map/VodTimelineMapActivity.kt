/*
 * Shows the plots of one hour slot as markers on a Google map and as a list in a bottom sheet.
 * onCreate copies the vehicle, device info, date and hour slot from the extras written by
 * newIntent into the view model. It then wires LiveData observers that toggle buttons and views
 * and start the preview and snapshot screens. Markers are drawn only after the map has loaded, and
 * the hour buttons stay disabled until the camera animation callback re-enables them. Stepping to
 * the next or previous hour moves the view model first and redraws the markers one second later.
 */
package com.telmera.ve.ui.vod.map

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.R
import com.telmera.ve.analytics.AppAnalyticsEvent
import com.telmera.ve.analytics.logProductionOnlyEvent
import com.telmera.ve.databinding.ActivityVodTimelineMapBinding
import com.telmera.ve.model.CategoryVehicle
import com.telmera.ve.model.vod.EventCodeType
import com.telmera.ve.model.vod.JourneyPlotTp
import com.telmera.ve.network.vod.DeviceInfo
import com.telmera.ve.ui.BaseVideoExperienceActivity
import com.telmera.ve.ui.utils.getHourSlotStringForindex
import com.telmera.ve.ui.vod.computePlotBoundsOnMap
import com.telmera.ve.ui.vod.dpToPx
import com.telmera.ve.ui.vod.getHtmlPrivacyText
import com.telmera.ve.ui.vod.getTimelineIconDrawableResourceForEvent
import com.telmera.ve.ui.vod.vectorToBitmap
import com.telmera.ve.ui.vod.zoomToLocationWithRadiusInKms
import com.telmera.ve.ui.vod.snapshots.VodSnapshotActivity
import kotlinx.android.synthetic.main.activity_vod_timeline_map.*
import java.util.concurrent.TimeUnit

class VodTimelineMapActivity : BaseVideoExperienceActivity(), OnMapReadyCallback {

    /**
     * Owns the adapter and the hour selection; the activity reads its current slot, date and
     * clicked position when starting other screens.
     */
    internal lateinit var vodTimelineMapViewModel: VodTimelineMapViewModel
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var map: GoogleMap
    /**
     * initMap and the empty-hour zoom in addMapMarkers act only when this is non-null.
     */
    private var lastKnownLocation: Location? = null
    /**
     * One instance is reused for every plot marker. addMarkerToMap overwrites its position and
     * icon before each addMarker, so addMapMarkers must create it before the first call.
     */
    private lateinit var markerOptions: MarkerOptions

    /**
     * -1 matches no BottomSheetBehavior state, so the first state callback always updates the
     * arrows.
     */
    private var bottomSheetState: Int? = -1
    /**
     * Holds the plots currently drawn as markers, refilled by addMapMarkers from the view model's
     * current slot; it is also the list handed to the preview screen.
     */
    private var plots: MutableList<JourneyPlotTp> = mutableListOf()
    private var selectedHourSlot: Int? = -1
    private var selectedDate: String? = null
    private var selectedVehicle: CategoryVehicle? = null
    private var deviceInfo: DeviceInfo? = null
    /**
     * 1000 ms, the delay before markers are redrawn after an hour step.
     */
    private val ONE_SECOND_IN_MILLIS = TimeUnit.SECONDS.toMillis(1L)
    override fun getScreenTitle(): String {
        return getString(R.string.screen_title_vod_timeline_map_activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // The factory supplies the Application, and the provider hands the same view model back to
        // a recreated activity.
        vodTimelineMapViewModel =
            ViewModelProviders.of(
                this,
                VodTimelineMapViewModelFactory(
                    this.application
                )
            )
                .get(VodTimelineMapViewModel::class.java)

        selectedVehicle = intent.extras?.getParcelable(EXTRA_VEHICLE)
        deviceInfo = intent.extras?.getParcelable(EXTRA_VOD_DEVICE_INFO)
        selectedDate = intent.extras?.getString(EXTRA_SELECTED_DATE_STRING)
        // This is null when there are no extras at all, and -1 when the extras lack the slot key.
        selectedHourSlot = intent.extras?.getInt(EXTRA_SELECTED_HOUR_SLOT_STRING, -1)
        // These setters must run before setPlots below, because getJourneyPlots looks up plots by
        // the slot set here.
        selectedVehicle?.let { vodTimelineMapViewModel.setVehicle(it) }
        selectedDate?.let { vodTimelineMapViewModel.setSelectedDate(it) }
        selectedHourSlot?.let { vodTimelineMapViewModel.setSelectedHourSlot(it) }

        val binding: ActivityVodTimelineMapBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_vod_timeline_map)
        binding.viewModel = vodTimelineMapViewModel

        toolbar.title = getString(R.string.label_timeline)
        toolbar.setNavigationOnClickListener { finish() }

        val bottomSheet: ConstraintLayout? = timeline_map_bottom_sheet
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                animateBottomSheetStateIndicator(newState)
            }
        })

        // The sheet peeks at 280 dp and cannot be hidden, so it only moves between collapsed and
        // expanded.
        bottomSheetBehavior.peekHeight = dpToPx(this, 280)
        bottomSheetBehavior.isHideable = false

        deviceInfo?.earliestRecordingDate?.let { vodTimelineMapViewModel.setLastAvailableRecordingDate(it) }
        // plots is still empty here, so setPlots adds nothing. The call serves to run
        // getJourneyPlots, which fills the adapter for the selected slot.
        vodTimelineMapViewModel.setPlots(plots)
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady runs once the map is available.
        mapFragment.getMapAsync(this)

        vodTimelineMapViewModel.onTimelineEventClickLiveData.observe(this, Observer { plot ->
            logProductionOnlyEvent(VZCAnalytics.getInstance(), AppAnalyticsEvent.VOD_TIMELINE_PREVIEW_VIDEO)

            // This is a separate list, so later clears of plots in addMapMarkers do not change the
            // list passed to newIntent.
            val allValidPlots = mutableListOf<JourneyPlotTp>()
            allValidPlots.addAll(plots)

            // The slot passed on is the view model's current one, which hour stepping may have
            // moved away from the slot in the extras. selectedPlotPosition indexes adapter rows,
            // which come from the same slot list as plots, so the index matches once markers are
            // redrawn.
            val intent = if (selectedVehicle != null && deviceInfo != null && selectedDate != null && selectedHourSlot != null) {
                VodPlotPreviewActivity.newIntent(
                    this,
                    selectedVehicle!!,
                    deviceInfo!!,
                    allValidPlots,
                    selectedDate!!,
                    vodTimelineMapViewModel.selectedPlotPosition,
                    vodTimelineMapViewModel.selectedHourSlot
                )
            } else null

            startActivity(intent)
        })

        vodTimelineMapViewModel.selectedHourSlotLiveData.observe(this, Observer {
            if (it >= 0 || it <= 23) {
                // The slot string's %@ placeholder is replaced by the hour abbreviation.
                id_hour_slot_label.text =
                    getHourSlotStringForindex(vodTimelineMapViewModel.selectedHourSlot)
                        .replace("%@", getString(R.string.vod_select_time_abbreviation_hour))
            }
        })

        // The preview button of a non-private row opens the snapshot screen. It uses the vehicle
        // from the extras and the view model's parsed date and current slot.
        vodTimelineMapViewModel.onPlotPreviewClickLiveData.observe(this, Observer { plot ->
            logProductionOnlyEvent(VZCAnalytics.getInstance(), AppAnalyticsEvent.VOD_TIMELINE_PLOT)

            val intent = selectedHourSlot?.let {
                selectedVehicle?.let { selectedCar ->
                    VodSnapshotActivity.newIntent(this, selectedCar, vodTimelineMapViewModel.selectedDate, vodTimelineMapViewModel.selectedHourSlot, plot)
                }
            }
            startActivity(intent)
        })

        // Both buttons follow the view model: they are disabled while markers are drawn and
        // re-enabled when the camera animation ends or is cancelled.
        vodTimelineMapViewModel.previousHourButtonEnabled.observe(this, Observer {
            id_back_timeline_button.isEnabled = it
        })

        vodTimelineMapViewModel.nextHourButtonEnabled.observe(this, Observer {
            id_next_timeline_button.isEnabled = it
        })

        // Relies on loadingActive already holding a value, which getJourneyPlots posts before any
        // visibility value. While loading, only the empty message and privacy icon are hidden.
        // GONE or null shows them in place of the list, and VISIBLE shows the list.
        vodTimelineMapViewModel.dataPresentViewVisibility.observe(this, Observer {
            if (vodTimelineMapViewModel.loadingActive.value!!) {
                plot_list_empty_message_textView.visibility = View.GONE
                id_privacy_icon.visibility = View.GONE
            } else if (it == null || it != View.VISIBLE) {
                progress_bar.visibility = View.GONE
                id_timeline_plots_list.visibility = View.GONE
                plot_list_empty_message_textView.visibility = View.VISIBLE
                id_privacy_icon.visibility = View.VISIBLE
            } else {
                progress_bar.visibility = View.GONE
                id_timeline_plots_list.visibility = View.VISIBLE
                plot_list_empty_message_textView.visibility = View.GONE
                id_privacy_icon.visibility = View.GONE
            }
        })

        // LinkMovementMethod makes the links in the HTML privacy text tappable.
        plot_list_empty_message_textView.text = getHtmlPrivacyText(this)
        plot_list_empty_message_textView.movementMethod = LinkMovementMethod.getInstance()
        id_timeline_date_slot.text = selectedDate
        id_vehicle_title.text = selectedVehicle?.name ?: ""

        id_timeline_plots_list.layoutManager = LinearLayoutManager(this)
        // The adapter lives in the view model, which fills it and calls notifyDataSetChanged.
        id_timeline_plots_list.adapter = vodTimelineMapViewModel.adapter
    }

    private fun animateBottomSheetStateIndicator(newState: Int) {
        // Repeated callbacks for the same state are skipped.
        if (bottomSheetState != newState) {
            bottomSheetState = newState
            // The transition must begin before applyTo so the arrow swap is animated rather than
            // applied at once.
            TransitionManager.beginDelayedTransition(timeline_map_bottom_sheet as ViewGroup?)
            // 1. Create new ConstraintSet
            val constraintSet = ConstraintSet()
            constraintSet.clone(timeline_map_bottom_sheet)

            // 2. Replace expanded view
            if (newState != BottomSheetBehavior.STATE_COLLAPSED) {
                // Only the collapsed state shows the collapsed arrow; expanded, dragging and
                // settling all show the expanded one.
                constraintSet.setVisibility(id_timeline_collapsed_arrow.id, View.GONE)
                constraintSet.setVisibility(id_timeline_expanded_arrow.id, View.VISIBLE)
            } else {
                constraintSet.setVisibility(id_timeline_collapsed_arrow.id, View.VISIBLE)
                constraintSet.setVisibility(id_timeline_expanded_arrow.id, View.GONE)
            }

            // 3. Apply new ConstraintSet to the layout
            constraintSet.applyTo(timeline_map_bottom_sheet)
        }
    }

    /**
     * Redraws from scratch: the map and plots are cleared, then plots is refilled with a copy of
     * the view model's current slot list.
     */
    private fun addMapMarkers() {
        plots.clear()
        map.clear()
        plots.addAll(vodTimelineMapViewModel.journeyPlotsForSelectedHourSlot)
        // With no plots, the camera zooms around the last location with radius 100 and the method
        // returns before onMarkersAddFinished, so the hour buttons keep their current enabled
        // state.
        if (plots.isEmpty()) {
            lastKnownLocation?.let {
                val currentLatLng = LatLng(it.latitude, it.longitude)
                zoomToLocationWithRadiusInKms(
                    map,
                    this,
                    currentLatLng,
                    100
                )
            }
            return
        }

        markerOptions = MarkerOptions()

        plots.forEach {
            // Private plots get no marker. Position plots use the vehicle direction icon, other
            // events use their timeline icon, and plots lacking a latitude or longitude are
            // skipped.
            if (!it.isPrivate) {
            val plotDrawable =
                if (it.eventCodeType == EventCodeType.POSITION) it.vehicleDirection.resourceId else getTimelineIconDrawableResourceForEvent(
                    it.eventCodeType
                )
            val plotLatitude = it.latitude
            val plotLongitude = it.longitude

            if (plotLatitude != null && plotLongitude != null) {
                val plotPosition = LatLng(plotLatitude, plotLongitude)
                addMarkerToMap(plotPosition, plotDrawable)
            }
        }
        }

        // Bounds are computed over the whole list, private plots included. If
        // computePlotBoundsOnMap returns null, the camera stays put and the buttons are not
        // re-enabled here.
        computePlotBoundsOnMap(plots)?.let { bounds ->
            val cameraUpdatePadding = dpToPx(this, 150) //px
            map.animateCamera(
                CameraUpdateFactory.newLatLngBounds(bounds, cameraUpdatePadding),
                object : GoogleMap.CancelableCallback {
                    // Both finish and cancel re-enable the hour buttons, so an interrupted
                    // animation does not leave them disabled.
                    override fun onFinish() {
                        vodTimelineMapViewModel.onMarkersAddFinished()
                    }

                    override fun onCancel() {
                        vodTimelineMapViewModel.onMarkersAddFinished()
                    }
                })
        }
    }

    /**
     * Icons are drawn as 26 dp square bitmaps, the same value as MARKER_SIZE_DP.
     */
    private fun addMarkerToMap(plotPosition: LatLng, plotIcon: Int) {
        markerOptions.position(plotPosition)
        markerOptions.icon(
            vectorToBitmap(
                this,
                plotIcon,
                dpToPx(this, 26),
                dpToPx(this, 26)
            )
        )
        map.addMarker(markerOptions)
    }

    /**
     * The buttons are disabled before anything is drawn; if googleMap is null, nothing else runs
     * and they stay disabled.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        vodTimelineMapViewModel.disablePrevAndNextButtons()
        googleMap?.let {
            map = googleMap

            map.uiSettings.isCompassEnabled = true
            map.uiSettings.isScrollGesturesEnabled = true
            map.uiSettings.isTiltGesturesEnabled = true
            map.uiSettings.isZoomControlsEnabled = false
            map.uiSettings.isZoomGesturesEnabled = true
            map.uiSettings.isMyLocationButtonEnabled = true
            map.uiSettings.isMapToolbarEnabled = false
            // Markers wait for the map to load because newLatLngBounds needs a map that has been
            // laid out.
            map.setOnMapLoadedCallback(object: GoogleMap.OnMapLoadedCallback {
                override fun onMapLoaded() {
                    // addMapMarkers begins with map.clear(), which also removes the location
                    // marker initMap just added; only initMap's camera move remains.
                    initMap()
                    addMapMarkers()
                }
            })

        }
    }

    private fun initMap() {
        lastKnownLocation?.let {
            val currentLoc = LatLng(it.latitude, it.longitude)
            val currentMarkerOptions = MarkerOptions().position(currentLoc)
            map.addMarker(currentMarkerOptions)
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(currentLoc, 2f)
            map.moveCamera(cameraUpdate)
        }
    }

    /**
     * The view model moves the slot and refills the list at once. The markers follow 1000 ms later
     * on this thread's looper and use whatever slot is current by then.
     */
    fun onNextHourSelected(v: View) {
        logProductionOnlyEvent(VZCAnalytics.getInstance(), AppAnalyticsEvent.VOD_TIMELINE_NEXT_HOUR)

        vodTimelineMapViewModel.onLoadNextHourPlots()
        Handler().postDelayed({
            addMapMarkers()
        }, ONE_SECOND_IN_MILLIS)
    }


    /**
     * Mirrors onNextHourSelected for the previous slot.
     */
    fun onPreviousHourSelected(v: View) {
        logProductionOnlyEvent(VZCAnalytics.getInstance(), AppAnalyticsEvent.VOD_TIMELINE_PREVIOUS_HOUR)

        vodTimelineMapViewModel.onLoadPreviousHourPlots()
        Handler().postDelayed({
            addMapMarkers()
        }, ONE_SECOND_IN_MILLIS)
    }

    companion object {
        private const val EXTRA_VEHICLE = "extra_vehicle"
        private const val EXTRA_VOD_DEVICE_INFO = "extra_device_info"
        private const val EXTRA_SELECTED_DATE_STRING = "extra_selected_date_string"
        private const val EXTRA_SELECTED_HOUR_SLOT_STRING = "extra_selected_hour_slot_string"

        /**
         * Builds the intent read back in onCreate; the hour slot is stored as an Int under its
         * key.
         */
        fun newIntent(
            context: Context,
            vehicle: CategoryVehicle,
            deviceInfo: DeviceInfo,
            selectedDay: String,
            selectedHourSlot: Int
        ): Intent {
            val intent = Intent(context, VodTimelineMapActivity::class.java)
            intent.putExtra(EXTRA_VEHICLE, vehicle)
            intent.putExtra(EXTRA_VOD_DEVICE_INFO, deviceInfo)
            intent.putExtra(EXTRA_SELECTED_DATE_STRING, selectedDay)
            intent.putExtra(EXTRA_SELECTED_HOUR_SLOT_STRING, selectedHourSlot)
            return intent
        }
    }
}
