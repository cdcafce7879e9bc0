/*
 * Lets the user pick a playback date for one vehicle, then opens the time selection screen.
 * onCreate reads the vehicle from the launching intent and hands it to the view model. It binds
 * the layout and observes the view model's LiveData streams, which drive the labels, the progress
 * bar, the Next button, the date picker and the dialogs. Device info must arrive before the picker
 * can open, because the picker takes its lower bound from the earliest recording date. The
 * vehicle, device info and chosen date string are written to the instance-state bundle under the
 * keys below.
 */
package com.telmera.ve.ui.vod.timeSelection

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.R
import com.telmera.ve.analytics.AppAnalyticsEvent
import com.telmera.ve.analytics.logProductionOnlyEvent
import com.telmera.ve.databinding.ActivityVodDateSelectionBinding
import com.telmera.ve.model.CategoryVehicle
import com.telmera.ve.network.vod.DeviceInfo
import com.telmera.ve.ui.BaseVideoExperienceActivity
import com.telmera.ve.ui.utils.buildEarliestLabelString
import com.telmera.ve.ui.utils.getDateSelectedString
import java.util.Calendar
import java.util.Date
import timber.log.Timber

/**
 * These keys are shared by the launching intent and the saved-instance bundle; the vehicle key is
 * used by both.
 */
const val VEHICLE_ACTIVITY_EXTRA = "extra_vehicle"
const val SELECTED_DATE_VOD_SELECT_DATE_ACTIVITY_EXTRA = "extra_selected_date"
const val DEVICE_INFO_ACTIVITY_EXTRA = "extra_device_info"

class VodDateSelectionActivity : BaseVideoExperienceActivity() {

    internal lateinit var vodDateSelectionViewModel: VodDateSelectionViewModel
    /**
     * Set by the device-info observer or by state restore; showDateFromPicker checks isInitialized
     * before reading it.
     */
    private lateinit var deviceInfo: DeviceInfo
    /**
     * Stays null when the intent has no vehicle extra; then no vehicle is given to the view model
     * and no device info is requested.
     */
    private var selectedVehicle: CategoryVehicle? = null

    companion object {

        /**
         * Puts the vehicle as a parcelable under VEHICLE_ACTIVITY_EXTRA, which onCreate reads
         * back.
         */
        fun newIntent(context: Context, vehicle: CategoryVehicle): Intent {
            val intent = Intent(context, VodDateSelectionActivity::class.java)
            intent.putExtra(VEHICLE_ACTIVITY_EXTRA, vehicle)
            return intent
        }
    }

    override fun getScreenTitle(): String {
        return getString(R.string.screen_title_vod_select_date)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory passes the application to the view model; ViewModelProviders returns the
        // same instance to this activity across configuration changes.
        vodDateSelectionViewModel = ViewModelProviders.of(this,
                VodDateSelectionViewModelFactory(
                        application)).get(VodDateSelectionViewModel::class.java)


        // The nullable cast turns missing extras into null instead of throwing.
        selectedVehicle = (intent.extras?.getParcelable(VEHICLE_ACTIVITY_EXTRA) as CategoryVehicle?)
        selectedVehicle?.let {
            vodDateSelectionViewModel.setVehicle(it)
        }
        // The findViewById calls below only work after this setContentView.
        val binding: ActivityVodDateSelectionBinding = DataBindingUtil.setContentView(this, R.layout.activity_vod_date_selection)
        binding.viewModel = vodDateSelectionViewModel

        findViewById<TextView>(R.id.filter_date_from_selection_text).hint = getString(R.string.select_date)

        // Each device info emission shows the earliest-date label, stores the info for the picker
        // and the Next step, and raises the offline dialog when the device is not online.
        vodDateSelectionViewModel.deviceInfoLiveData.observe(this, Observer {
            findViewById<TextView>(R.id.earliest_vod_date_textview).visibility = View.VISIBLE
            deviceInfo = it
            findViewById<TextView>(R.id.earliest_vod_date_textview).text = buildEarliestLabelString(this, (it.earliestRecordingDate))
            if (!deviceInfo.online) {
                showDeviceOfflineDialog()
            }
        })

        vodDateSelectionViewModel.showHideProgressbarLiveData.observe(this,
                Observer { isVisible ->
                    if (isVisible) {
                        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                    } else {
                        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                    }
                })
        vodDateSelectionViewModel.onShowDateSelectorLiveData.observe(this, Observer {
            showDateFromPicker()
        })

        vodDateSelectionViewModel.selectedDateStringLiveData.observe(this,
                Observer { findViewById<TextView>(R.id.filter_date_from_selection_text).text = it })

        vodDateSelectionViewModel.enableDisableNextButtonLiveData.observe(this, Observer {
            findViewById<Button>(R.id.next_buttton).isEnabled = it
        })

        vodDateSelectionViewModel.onCloseViewEventLiveData.observe(this, Observer { finish() })

        // The chosen date is passed on as text formatted with "dd MMM yyyy": day, abbreviated
        // month name, four-digit year.
        vodDateSelectionViewModel.onNextViewEventLiveData.observe(this, Observer {
            //analytics
            VZCAnalytics.getInstance().logProductionOnlyEvent(AppAnalyticsEvent.VOD_SELECT_THE_DATE_NEXT)
            val intent = selectedVehicle?.let {
                VodTimeSelectionActivity.newIntent(this, it, deviceInfo, getDateSelectedString(vodDateSelectionViewModel.selectedCalendar, "dd MMM yyyy"))
            }
            startActivity(intent)
        })
        vodDateSelectionViewModel.showErrorDialogLiveData.observe(this, Observer { displayErrorDialog() })



        // The request is issued only after every observer is registered.
        selectedVehicle?.let {
            vodDateSelectionViewModel.getDeviceInfoForVehicle(it)
        }


    }

    /**
     * Reading deviceInfo before it is set throws, so the catch logs the error and the date string
     * put is skipped.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        try {
            outState.putParcelable(VEHICLE_ACTIVITY_EXTRA, selectedVehicle)
            outState.putParcelable(DEVICE_INFO_ACTIVITY_EXTRA, deviceInfo)
            outState.putString(SELECTED_DATE_VOD_SELECT_DATE_ACTIVITY_EXTRA, vodDateSelectionViewModel.selectedDateStringLiveData.value)
        } catch (iae: Exception) {
            Timber.e(iae)
        }

    }

    /**
     * Each !! throws when its key is absent. Device info is read first, so if it is missing,
     * neither the vehicle nor the date text is restored.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        try {
            deviceInfo = savedInstanceState.getParcelable<DeviceInfo>(DEVICE_INFO_ACTIVITY_EXTRA)!!
            selectedVehicle = savedInstanceState.getParcelable<CategoryVehicle>(VEHICLE_ACTIVITY_EXTRA)!!
            findViewById<TextView>(R.id.filter_date_from_selection_text).text = savedInstanceState.getString(SELECTED_DATE_VOD_SELECT_DATE_ACTIVITY_EXTRA)
        } catch (iae: Exception) {
            Timber.e(iae)
        }

    }


    /**
     * The month arrives zero-based, as in Calendar, and is forwarded unchanged.
     */
    private val dateFromSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
        vodDateSelectionViewModel.vodSelectedDateSet(year, month, day)
    }


    private fun showDateFromPicker() {
        // The picker's minDate needs the earliest recording date, so without device info no dialog
        // opens.
        if (!::deviceInfo.isInitialized) {
            return
        }
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // The picker opens on today. Its range runs from the earliest recording date up to now, so
        // only days in that span can be picked.
        val dateTo = DatePickerDialog(this,
                R.style.VodDatePickerDialogTheme, dateFromSetListener,
                // set DatePickerDialog to point to today's date when it loads up
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH))
        dateTo.datePicker.maxDate = Date().time
        dateTo.datePicker.minDate = deviceInfo.earliestRecordingDate.time
        dateTo.show()
    }

    /**
     * The dialog is not cancelable. Retry hides the earliest-date label and requests device info
     * again, which feeds the observer in onCreate once more. OK closes the screen.
     */
    private fun showDeviceOfflineDialog() {
        AlertDialog.Builder(this)
                .setTitle(getString(R.string.label_device_offline))
                .setMessage(getString(R.string.error_device_offline_message))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.label_retry)) { dialog, _ ->
                    findViewById<TextView>(R.id.earliest_vod_date_textview).visibility = View.INVISIBLE
                    selectedVehicle?.let {
                        vodDateSelectionViewModel.getDeviceInfoForVehicle(it)
                    }
                    dialog.dismiss()
                }
                .setPositiveButton(getString(R.string.label_ok)) { _, _ -> finish() }
                .show()
    }

    /**
     * Back and outside touches cannot dismiss this dialog; its single button dismisses it and
     * finishes the activity.
     */
    private fun displayErrorDialog() {
        val alertDialog = AlertDialog.Builder(this).create().apply {
            setTitle(getString(R.string.generic_error_dialog_title_category_list_view))
            setMessage(getString(R.string.generic_error_string_category_list_view))
            setButton(AlertDialog.BUTTON_NEUTRAL, applicationContext.getString(R.string.generic_dialog_button_ok)) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }

        alertDialog.show()

    }


}
