/*
 * Shows a searchable list of vehicles, lets the user pick one and then opens date selection for
 * it. onCreate builds the view model, binds the layout to it and points the RecyclerView at the
 * adapter the view model owns. The screen then reacts only to LiveData streams from the view
 * model: new lists, hiding the tooltip, the progress bar, the Next button's enabled state, the
 * error dialog, navigation and closing. Text typed into the search field goes back to the view
 * model, which filters the adapter.
 */
package com.telmera.ve.ui.vod.vehicleSelection

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.R
import com.telmera.ve.analytics.AppAnalyticsEvent
import com.telmera.ve.analytics.logProductionOnlyEvent
import com.telmera.ve.databinding.ActivityVodVehicleListBinding
import com.telmera.ve.model.CategoryVehicle
import com.telmera.ve.ui.BaseVideoExperienceActivity
import com.telmera.ve.ui.vod.timeSelection.VodDateSelectionActivity

class VodVehicleListActivity : BaseVideoExperienceActivity() {

    override val screenTitle: String
        get() = getString(R.string.screen_title_vod_vehicle_list_activity)

    /**
     * Assigned first thing in onCreate, before any observer or the search listener can read it.
     */
    internal lateinit var vodVehicleListViewModel: VodVehicleListViewModel
    /**
     * Holds the most recent dialog built by displayErrorDialog.
     */
    private var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory receives the Application, so the view model does not hold this Activity and
        // is reused across configuration changes.
        vodVehicleListViewModel = ViewModelProviders.of(this, VodVehicleListViewModelFactory(this.application))
                .get(VodVehicleListViewModel::class.java)
        DataBindingUtil.setContentView<ActivityVodVehicleListBinding>(this, R.layout.activity_vod_vehicle_list)
                .apply {
                    viewModel = vodVehicleListViewModel
                }

        // Keeps the keyboard closed on entry even though the layout has a search field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        findViewById<RecyclerView>(R.id.recycler_vod_vehicle_list).apply {
            layoutManager = LinearLayoutManager(this@VodVehicleListActivity)
            // The adapter lives in the view model, so the list and its filtering are updated
            // there, not here.
            adapter = vodVehicleListViewModel.adapter
        }

        vodVehicleListViewModel.apply {
            // Each emitted list is handed back to the view model, which loads it into its adapter.
            vehicles.observe(this@VodVehicleListActivity, Observer {
                setVehicleListInAdapter(it)
            })
            // The emitted value is ignored; any emission hides the tooltip.
            animateTooltipView.observe(this@VodVehicleListActivity, Observer {
                animateHideTooltip()
            })

            closeView.observe(this@VodVehicleListActivity, Observer {
                finish()
            })

            showHideProgressbarLiveData.observe(this@VodVehicleListActivity, Observer {
                animateShowHideProgressbar(it)
            })

            // The emitted value is the chosen vehicle, which newIntent passes on to the
            // date-selection screen after the analytics event is logged.
            onNextButtonClickedLiveData.observe(this@VodVehicleListActivity, Observer {
                VZCAnalytics.getInstance().logProductionOnlyEvent(AppAnalyticsEvent.VOD_SELECT_THE_VEHICLE_NEXT)
                startActivity(VodDateSelectionActivity.newIntent(this@VodVehicleListActivity, it))
            })

            showErrorDialogLiveData.observe(this@VodVehicleListActivity, Observer {
                displayErrorDialog()
            })

            animateNextButtonViewVisibility.observe(this@VodVehicleListActivity, Observer {
                animateShowHideNextButton(it)
            })
        }

        // Called only after every observer above is attached, so the screen receives the progress,
        // list and error updates this fetch produces.
        vodVehicleListViewModel.fetchVehicleListData()
        setSearchTextChangeListener()
    }


    private fun animateHideTooltip() {
        findViewById<ConstraintLayout>(R.id.id_main_container).also {
            TransitionManager.beginDelayedTransition(it)
            // Cloning copies the container's current constraints; applying them with the tooltip
            // set to GONE inside the delayed transition animates the collapse.
            ConstraintSet().apply {
                clone(it)
                setVisibility(findViewById<RelativeLayout>(R.id.vod_tooltip).id, View.GONE)
                applyTo(findViewById<ConstraintLayout>(R.id.id_main_container))
            }
        }
    }

    /**
     * Despite the name, this only enables or disables the button; it stays visible either way.
     */
    private fun animateShowHideNextButton(isShow: Boolean) {
        findViewById<Button>(R.id.next_buttton).apply {
            isEnabled = isShow
        }
    }

    private fun animateShowHideProgressbar(isShowProgressBar: Boolean) {
        findViewById<ConstraintLayout>(R.id.id_main_container).also {
            TransitionManager.beginDelayedTransition(it)
            ConstraintSet().apply {
                clone(it)
                // The two branches cover true and false, so the progress bar always ends up either
                // VISIBLE or GONE.
                when {
                    isShowProgressBar -> setVisibility(findViewById<ProgressBar>(R.id.progress_bar).id, View.VISIBLE)
                    isShowProgressBar.not() -> setVisibility(findViewById<ProgressBar>(R.id.progress_bar).id, View.GONE)
                }
                applyTo(findViewById<ConstraintLayout>(R.id.id_main_container))
            }
        }
    }

    private fun displayErrorDialog() {
        // Back presses and outside touches are turned off, so the OK button is the only way to
        // dismiss the dialog.
        AlertDialog.Builder(this).create().apply {
            setTitle(applicationContext.getString(R.string.generic_error_dialog_title_category_list_view))
            setMessage(applicationContext.getString(R.string.generic_error_string_category_list_view))
            setButton(AlertDialog.BUTTON_NEUTRAL, applicationContext.getString(R.string.generic_dialog_button_ok)
            ) { dialog, _ -> dialog.dismiss() }
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            show()
            dialog = this
        }
    }


    private fun setSearchTextChangeListener() {
        findViewById<EditText>(R.id.input_search)
                .addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    // Each change sends the whole current text to the view model; the other two
                    // callbacks are empty.
                    override fun onTextChanged(c: CharSequence, start: Int, before: Int, count: Int) {
                        vodVehicleListViewModel.adapterTextChange(c)
                    }
                })
    }
}
