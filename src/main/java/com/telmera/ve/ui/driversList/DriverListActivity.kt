/*
 * A screen where the user picks drivers from a searchable list, one by one or all at once. It
 * starts with an IntArray of driver ids and a Category from the launch intent, and hands them to
 * the view model to load. The activity then observes the view model's LiveData: it caches the
 * current selection and category, keeps the select-all box in step, and shows a blocking error
 * dialog. On done it returns the cached selection and category as a RESULT_OK intent, using the
 * same extra keys it was launched with.
 */
package com.telmera.ve.ui.driversList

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
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.R
import com.telmera.ve.analytics.AppAnalyticsEvent
import com.telmera.ve.analytics.logProductionOnlyEvent
import com.telmera.ve.databinding.ActivityDriversListBinding
import com.telmera.ve.model.Category
import com.telmera.ve.model.CategoryDriver
import com.telmera.ve.model.CategoryType
import com.telmera.ve.ui.BaseVideoExperienceActivity
import com.telmera.ve.ui.customWidgets.CustomSearchView
import com.telmera.ve.ui.driversList.viewModel.DriverListViewModel
import com.telmera.ve.ui.driversList.viewModel.DriverListViewModelFactory

class DriverListActivity : BaseVideoExperienceActivity() {

    companion object {
        private const val DRIVER_CHOOSE_DRIVER_LIST = "FilterDriverList"
        private const val DRIVER_FILTER_CATEGORY_TYPE = "FilterCategoryType"

        /**
         * This builds the launch intent. The done handler reuses both keys for the result, so
         * callers read the answer with the keys they sent. The `as Parcelable` cast throws if
         * Category is not Parcelable.
         */
        fun newIntentClearTask(
            context: Context,
            filteredDrivers: IntArray,
            category: Category
        ): Intent {

            val driverListIntent = Intent(context, DriverListActivity::class.java)
            driverListIntent.putExtra(
                DRIVER_CHOOSE_DRIVER_LIST,
                filteredDrivers
            )
            driverListIntent.putExtra(DRIVER_FILTER_CATEGORY_TYPE, category as Parcelable)

            return driverListIntent
        }
    }

    internal lateinit var driverListViewModel: DriverListViewModel
    private var dialog: Dialog? = null
    /**
     * This holds the selection copied from the view model on each driver list emission and is sent
     * back on done. It stays empty if the list never emits.
     */
    private var categoryDriverList: IntArray = intArrayOf()
    /**
     * This is a NONE placeholder until the view model's category LiveData emits. If it never
     * emits, the placeholder is what done returns.
     */
    private var category: Category = Category(CategoryType.NONE, 0)

    override fun getScreenTitle(): String {
        return getString(R.string.screen_title_driver_list_activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory is given the Application. ViewModelProviders returns the same instance after
        // a configuration change.
        driverListViewModel = ViewModelProviders.of(
                this,
                DriverListViewModelFactory((application))
        ).get(DriverListViewModel::class.java)

        val binding: ActivityDriversListBinding = DataBindingUtil.setContentView(this, R.layout.activity_drivers_list)
        binding.viewModel = driverListViewModel

        // The keyboard stays hidden when the screen opens, even though the search field is on
        // screen.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val driverListTitle = findViewById<CustomSearchView>(R.id.driver_custom_search_view)
        driverListTitle.setTitle(getString(R.string.drivers_list_screen_title))
        val driverListAdapterRecyclerView = findViewById<RecyclerView>(R.id.recycler_driver_list)
        driverListAdapterRecyclerView.layoutManager = LinearLayoutManager(this)
        driverListAdapterRecyclerView.adapter = driverListViewModel.adapter

        // The safe casts turn a missing or wrongly typed extra into an empty array or a null
        // category instead of throwing.
        val filteredDrivers = intent?.extras?.get(DRIVER_CHOOSE_DRIVER_LIST) as? IntArray ?: intArrayOf()
        val filterCategory = intent?.extras?.get(DRIVER_FILTER_CATEGORY_TYPE) as? Category
        // The load is requested before the observers below are attached. LiveData still hands its
        // latest value to an observer once the activity becomes active.
        driverListViewModel.fetchDriverListData(filteredDrivers, filterCategory)

        // Each emission refills the adapter first and then snapshots the selection, so the cached
        // list matches what is shown.
        driverListViewModel.getDrivers().observe(this, Observer<List<CategoryDriver>> {
            driverListViewModel.setDriverListInAdapter(it)
            categoryDriverList = driverListViewModel.listOfSelectedDrivers // to make sure that when we press done --> returns new list of drivers
        })

        driverListViewModel.category.observe(this, Observer {
            category = it
        })

        binding.driverCustomSearchView.onBackPressed(View.OnClickListener {
            finish()
        })
        driverListViewModel.closeButtonPressed.observe(this, Observer {
            //Close Button
            finish()
        })

        // The result holds the category and selected driver ids under the launch keys, then the
        // screen closes.
        driverListViewModel.doneButtonPressed.observe(this, Observer {
            //Done Button for Multi Selection
            VZCAnalytics.getInstance().logProductionOnlyEvent(AppAnalyticsEvent.FILTER_CATEGORY_DRIVERS_APPLY)
            val driverListIntent = Intent()
            driverListIntent.putExtra(DRIVER_FILTER_CATEGORY_TYPE, category as Parcelable)
            driverListIntent.putExtra(DRIVER_CHOOSE_DRIVER_LIST, categoryDriverList)
            setResult(Activity.RESULT_OK, driverListIntent)
            finish()
        })

        // The tap is decided by the box's current state. A checked box is unticked and everything
        // is deselected; otherwise it is ticked and everything is selected.
        driverListViewModel.selectAllButtonPressed.observe(this, Observer {
            //Select All Button for Multi Selection
            if (findViewById<CheckBox>(R.id.all_tick).isChecked) {
                findViewById<CheckBox>(R.id.all_tick).isChecked = false
                driverListViewModel.deselectAll()
            } else {
                findViewById<CheckBox>(R.id.all_tick).isChecked = true
                driverListViewModel.selectAll()
            }
        })

        // These two observers keep the box in step when the view model reports that the selection
        // became complete or incomplete, for example after single rows are toggled.
        driverListViewModel.allHaveBeenSelected.observe(this, Observer {
            //Tick the Select All box
            findViewById<CheckBox>(R.id.all_tick).isChecked = true
        })

        driverListViewModel.notAllBeenSelected.observe(this, Observer {
            //Untick the Select All box
            findViewById<CheckBox>(R.id.all_tick).isChecked = false
        })

        driverListViewModel.groupsAPIErrorOccured.observe(this, Observer {
            displayErrorDialog()
        })

        setSearchTextChangeListener()
    }

    /**
     * Back and outside touches cannot dismiss this dialog, so OK is the only way out, and it also
     * closes the activity. The reference is kept so onDestroy can dismiss it.
     */
    private fun displayErrorDialog() {
        dialog = AlertDialog.Builder(this).create().apply {
            setTitle(applicationContext.getString(R.string.generic_error_dialog_title_category_list_view))
            setMessage(applicationContext.getString(R.string.generic_error_string_category_list_view))
            setButton(
                    DialogInterface.BUTTON_NEUTRAL,
                    applicationContext.getString(R.string.generic_dialog_button_ok),
                    DialogInterface.OnClickListener { di, _ ->
                        di.dismiss()
                        finish()
                    })
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            show()
        }
    }

    private fun setSearchTextChangeListener() {
        // Each change passes the whole current text to the view model's adapter filter, so typing
        // "ab" sends "a" and then "ab". The other two callbacks do nothing.
        findViewById<CustomSearchView>(R.id.driver_custom_search_view).onEditTextChange(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                driverListViewModel.adapterTextChange(s)
            }

            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
        })
    }

    /**
     * The keyboard is hidden whenever the screen leaves the foreground, using the search field's
     * window token.
     */
    override fun onPause() {
        super.onPause()
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val searchViewBar = findViewById<EditText>(R.id.search_edittext)
        inputManager.hideSoftInputFromWindow(searchViewBar.windowToken, 0)
    }

    /**
     * A dialog still showing is dismissed, so it does not outlive the activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (dialog != null && dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }
}
