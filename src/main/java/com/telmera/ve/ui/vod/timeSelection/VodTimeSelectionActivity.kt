/*
 * Shows the time slots for one vehicle on one chosen day and, when the user taps next, opens the
 * timeline map for the chosen slot. onCreate reads the vehicle, device info and date string from
 * the intent and hands them to VodTimeSelectionViewModel. It then binds the layout and subscribes
 * to the view model's LiveData, which drives the spinner, the empty-list message, the next button
 * and navigation. The same three values are kept in fields, so they survive recreation through the
 * saved-state methods and can be forwarded by the next handler. iniView runs last, after every
 * observer is registered, so that results from the plot load reach the screen.
 */
package com.telmera.ve.ui.vod.timeSelection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.R
import com.telmera.ve.analytics.AppAnalyticsEvent
import com.telmera.ve.analytics.logProductionOnlyEvent
import com.telmera.ve.databinding.ActivityVodTimeSelectionBinding
import com.telmera.ve.model.CategoryVehicle
import com.telmera.ve.network.vod.DeviceInfo
import com.telmera.ve.ui.BaseVideoExperienceActivity
import com.telmera.ve.ui.utils.buildAvailableVideoLabel
import com.telmera.ve.ui.utils.getDateForDateStringAndFormat
import com.telmera.ve.ui.vod.map.VodTimelineMapActivity
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class VodTimeSelectionActivity : BaseVideoExperienceActivity() {

    /**
     * These are filled from the intent in onCreate and replaced from the saved bundle in
     * onRestoreInstanceState. They stay null when an extra is absent, and the next handler builds
     * its intent only when all three are non-null.
     */
    private var selectedVehicle: CategoryVehicle? = null
    private var deviceInfo: DeviceInfo? = null
    private var selectedDate: String? = null

    override val screenTitle: String
        get() = getString(R.string.screen_title_vod_time_selection_activity)

    companion object {
        fun newIntent(
            context: Context,
            vehicle: CategoryVehicle,
            deviceInfo: DeviceInfo,
            selectedDay: String
        ): Intent {
            // These keys must match the ones read back in onCreate and written in
            // onSaveInstanceState, or the values are silently lost.
            return Intent(context, VodTimeSelectionActivity::class.java).apply {
                putExtra("extra_vehicle", vehicle)
                putExtra("extra_device_info", deviceInfo)
                putExtra(SELECTED_DATE_ACTIVITY_EXTRA, selectedDay)
            }
        }
    }

    private lateinit var vodTimeSelectionViewModel: VodTimeSelectionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize viewModel
        val vodTimeSelectionViewModelFactory =
            VodTimeSelectionViewModelFactory(application)
        // The factory supplies the application. ViewModelProviders keeps one view model instance
        // per activity scope, so it is reused across configuration changes.
        vodTimeSelectionViewModel =
            ViewModelProviders.of(this, vodTimeSelectionViewModelFactory)
                .get(VodTimeSelectionViewModel::class.java)

        // Parse Activity DATA
        selectedVehicle = intent.extras?.getParcelable("extra_vehicle")
        deviceInfo =
            intent.extras?.getParcelable("extra_device_info")
        selectedDate =
            intent.extras?.getString(SELECTED_DATE_ACTIVITY_EXTRA)

        // SET ViewModel Data
        deviceInfo?.let { vodTimeSelectionViewModel.setDeviceInfo(it) }
        selectedVehicle?.let { vodTimeSelectionViewModel.setVehicle(it) }
        // The string is parsed with the pattern "dd MMM yy", for example "05 Mar 24". If parsing
        // returns null, the view model gets no date, but the raw string is still shown below.
        selectedDate?.let {
            val dateFormat = "dd MMM yy"
            val date = it.getDateForDateStringAndFormat(dateFormat)
            date?.run {
                vodTimeSelectionViewModel.setSelectedDate(this)
            }
        }

        // Initialize binding
        val binding = DataBindingUtil.setContentView<ActivityVodTimeSelectionBinding>(
            this,
            R.layout.activity_vod_time_selection
        )
        // The view model is assigned before any observer is registered, so layout expressions can
        // read it from the first bind.
        binding.viewModel = vodTimeSelectionViewModel

        val subheaderTextView = findViewById<TextView>(R.id.subheader_textview)
        subheaderTextView.text = buildAvailableVideoLabel()

        val selectedDateTextView = findViewById<TextView>(R.id.id_selected_date)
        selectedDateTextView.text = selectedDate

        // Each loading flag switches progress_dialog between VISIBLE and GONE.
        vodTimeSelectionViewModel.getLoadingActive().observe(this, object : Observer<Boolean?> {
            override fun onChanged(isLoading: Boolean) {
                val progress = findViewById<ProgressBar>(R.id.progress_dialog)
                progress.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        })

        // The view model emits a View visibility constant, which is applied unchanged to the
        // empty-list message.
        vodTimeSelectionViewModel.noActivityPlotsMutableLiveData.observe(
            this,
            object : Observer<Int?> {
                override fun onChanged(visibility: Int) {
                    findViewById<TextView>(R.id.plot_list_empty_message_textView).visibility =
                        visibility
                }
            })

        // Both this LiveData and onEnableDisableNextButtonLiveData set the enabled state of
        // next_buttton, so whichever emits last decides it.
        vodTimeSelectionViewModel.enableDisableNextButtonLiveData.observe(
            this,
            object : Observer<Boolean?> {
                override fun onChanged(enableDisable: Boolean) {
                    val nextButton = findViewById<Button>(R.id.next_buttton)
                    nextButton.isEnabled = enableDisable
                }
            })

        // Any emission closes the screen, and its payload is ignored.
        vodTimeSelectionViewModel.getOnCloseViewEventLiveData().observe(
            this,
            object : Observer<Any?> {
                override fun onChanged(o: Any) {
                    this@VodTimeSelectionActivity.finish()
                }
            })

        vodTimeSelectionViewModel.getOnNextViewEventLiveData().observe(
            this,
            object : Observer<Any?> {
                override fun onChanged(o: Any) {

                    VZCAnalytics.getInstance().logProductionOnlyEvent(
                        AppAnalyticsEvent.VOD_SELECT_THE_TIME_NEXT)
                    val pair = vodTimeSelectionViewModel.selectedTimeSlotIndexLabelPair

                    // The nested lets produce an intent only when vehicle, device info and date
                    // are all present. The intent passes the first value of the view model's
                    // selected slot pair.
                    val intent = selectedVehicle?.let {
                        deviceInfo?.let { di ->
                            selectedDate?.let { date->
                                VodTimelineMapActivity.newIntent(
                                    this@VodTimeSelectionActivity,
                                    it,
                                    di,
                                    date,
                                    vodTimeSelectionViewModel.selectedTimeSlotIndexLabelPair.first
                                )

                            }

                        }

                    }
                    startActivity(intent)
                }
            })

        vodTimeSelectionViewModel.onEnableDisableNextButtonLiveData.observe(
            this,
            object : Observer<Boolean?> {
                override fun onChanged(enableButton: Boolean) {
                    if (enableButton == true) {
                        findViewById<Button>(R.id.next_buttton).isEnabled = true
                    } else if (enableButton == false) {
                        findViewById<Button>(R.id.next_buttton).isEnabled = false
                    }
                }
            })


         iniView()
    }

    /**
     * This writes under the same keys as the intent extras, so onRestoreInstanceState can read the
     * values back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putParcelable("extra_vehicle", selectedVehicle)
            putParcelable("extra_device_info", deviceInfo)
            putString(SELECTED_DATE_ACTIVITY_EXTRA, selectedDate)
        }
    }


    /**
     * This runs after onCreate when the activity is recreated. Each !! requires the key to hold a
     * non-null value, or it throws NullPointerException.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.run {
            deviceInfo = getParcelable<DeviceInfo>("extra_device_info")!!
            selectedVehicle = getParcelable("extra_vehicle")!!
            selectedDate = getString(SELECTED_DATE_ACTIVITY_EXTRA)!!
        }
    }

    /**
     * This sets up a vertical list with dividers, using the adapter owned by the view model. It
     * then starts the journey plot load, whose loading, empty and button states come back through
     * the observers registered in onCreate.
     */
    private fun iniView(){

        val listView: RecyclerView = findViewById(R.id.time_slot_list_view)
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = vodTimeSelectionViewModel.getAdapter()
        listView.addItemDecoration(DividerItemDecoration(listView.context, DividerItemDecoration.VERTICAL))

        val inputFormat =
            SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss", Locale.getDefault())
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")

        vodTimeSelectionViewModel.getJourneyPlots()
    }
}
