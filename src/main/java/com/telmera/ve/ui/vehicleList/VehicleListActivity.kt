/*
 * Shows a selectable list of vehicles for a filter and hands the chosen vehicle ids and category
 * back to the caller. A caller builds the start intent with newIntentClearTask, and onCreate
 * passes those extras to the view model's fetchVehicleListData. LiveData observers then keep local
 * copies of the selected ids and the category. When the done button fires, those copies go into
 * the result intent under the same two keys. A groups API error instead shows a blocking dialog
 * that closes the screen, and onDestroy dismisses that dialog if it is still showing.
 */
package com.telmera.ve.ui.vehicleList

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.R
import com.telmera.ve.analytics.AppAnalyticsEvent
import com.telmera.ve.analytics.logProductionOnlyEvent
import com.telmera.ve.databinding.ActivityVehicleListBinding
import com.telmera.ve.model.Category
import com.telmera.ve.model.CategoryType
import com.telmera.ve.ui.BaseVideoExperienceActivity
import com.telmera.ve.ui.customWidgets.CustomSearchView
import com.telmera.ve.ui.vehicleList.viewModel.VehicleListViewModel
import com.telmera.ve.ui.vehicleList.viewModel.VehicleListViewModelFactory

class VehicleListActivity : BaseVideoExperienceActivity() {

    /**
     * Holds the error dialog shown by displayErrorDialog so onDestroy can dismiss it if it is
     * still on screen.
     */
    private var dialog: Dialog? = null

    internal lateinit var vehicleListViewModel: VehicleListViewModel

    /**
     * Selected vehicle ids; refreshed on every vehicles emission and returned on done, so it stays
     * empty until the first emission.
     */
    private var vehicleList = intArrayOf()
    /**
     * Placeholder category; if the category LiveData never emits, this NONE/0 value is what the
     * done handler returns.
     */
    private var category = Category(CategoryType.NONE, 0)

    override fun getScreenTitle(): String =
        getString(R.string.screen_title_vehicle_list_activity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        vehicleListViewModel = ViewModelProviders.of(
                this, VehicleListViewModelFactory(application)).get(VehicleListViewModel::class.java)
        val binding: ActivityVehicleListBinding = DataBindingUtil
                .setContentView(this, R.layout.activity_vehicle_list)
        binding.viewModel = vehicleListViewModel

        var toolbar: Toolbar = findViewById(R.id.vehicle_list_toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            finish()
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_vehicle_list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = vehicleListViewModel.getAdapter()

        val searchView: CustomSearchView = findViewById(R.id.vehicle_custom_search_view)
        searchView.title = getString(R.string.vehicle_list_screen_title)

        // A missing or wrongly typed list extra falls back to an empty array, while a missing
        // category passes null through the safe cast.
        vehicleListViewModel.fetchVehicleListData(
                (intent?.extras?.get("FilterVehicleList") as? IntArray) ?: intArrayOf(),
                intent?.extras?.get("FilterCategoryType") as? Category)

        // The adapter is updated before the selection is read back, so the stored ids reflect the
        // list that was just set.
        vehicleListViewModel.vehicles.observe(this, Observer { vehicleList ->
            vehicleListViewModel.setVehicleListInAdapter(vehicleList)
            this.vehicleList = vehicleListViewModel.getListOfSelectedVehicles()
        })

        vehicleListViewModel.category.observe(this, Observer {
                category -> this.category = category
        })

        binding.vehicleCustomSearchView.onBackPressed(View.OnClickListener {
            finish()
        })

        // The result uses the same extra keys that newIntentClearTask writes and onCreate reads,
        // so the caller can read it back the same way. The Parcelable cast picks the Parcelable
        // overload of putExtra.
        vehicleListViewModel.doneButtonPressed.observe(this, Observer {
            VZCAnalytics.getInstance()
                    .logProductionOnlyEvent(AppAnalyticsEvent.FILTER_CATEGORY_VEHICLES_APPLY)

            val intent = Intent()
            intent.putExtra("FilterCategoryType", this.category as Parcelable)
            intent.putExtra("FilterVehicleList", this.vehicleList)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })

        vehicleListViewModel.groupsAPIErrorOccured.observe(this, Observer {
            displayErrorDialog()
        })

        // Toggles on the checkbox's current state: if it is checked, it is cleared and deselectAll
        // runs; otherwise it is checked and selectAll runs.
        vehicleListViewModel.selectAllButtonPressed.observe(this, Observer {
            if (findViewById<CheckBox>(R.id.all_tick).isChecked) {
                findViewById<CheckBox>(R.id.all_tick).isChecked = false
                vehicleListViewModel.deselectAll()
            } else {
                findViewById<CheckBox>(R.id.all_tick).isChecked = true
                vehicleListViewModel.selectAll()
            }
        })

        // This observer and the next keep the checkbox in step when the selection changes through
        // individual rows rather than the select-all button.
        vehicleListViewModel.allHaveBeenSelected.observe(this, Observer {
            findViewById<CheckBox>(R.id.all_tick).isChecked = true
        })

        vehicleListViewModel.notAllHaveBeenSelected.observe(this, Observer {
            findViewById<CheckBox>(R.id.all_tick).isChecked = false
        })

        setSearchTextChangeListener()
    }

    /**
     * Back and outside touches are disabled, so the OK button is the only way out, and it also
     * finishes the activity.
     */
    private fun displayErrorDialog() {
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle(getString(R.string.generic_error_dialog_title_category_list_view))
        alertDialog.setMessage(getString(R.string.generic_error_string_category_list_view))
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                applicationContext.getString(R.string.generic_dialog_button_ok),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                        finish()
                    }
                })
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.show()
        dialog = alertDialog
    }

    private fun setSearchTextChangeListener() {
        findViewById<CustomSearchView>(R.id.vehicle_custom_search_view)
                .onEditTextChange(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) { }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    // Every keystroke passes the full current query to the view model. The other
                    // two callbacks are intentionally empty.
                    override fun onTextChanged(c: CharSequence, start: Int, before: Int, count: Int) {
                        vehicleListViewModel.adapterTextChange(c)
                    }
                })
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard from the search field whenever the screen pauses, including when
        // it finishes after done or an error.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.search_edittext).windowToken, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Copies the nullable property into a local so the null check smart-casts it.
        val dialog = this.dialog
        if (dialog != null) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    companion object {
        /**
         * Only the two filter extras are added here; no intent flags are set in this method.
         */
        fun newIntentClearTask(
            context: Context,
            filteredVehicles: IntArray,
            category: Category
        ): Intent =
            Intent(context, VehicleListActivity::class.java).apply {
                putExtra("FilterVehicleList", filteredVehicles)
                putExtra("FilterCategoryType", category as Parcelable)
            }
    }
}
