/*
 * Lets the user pick groups for the filter. onCreate reads the preselected group ids and category
 * from the launching intent, asks GroupsListViewModel to load groups with them, and shows the view
 * model's adapter in a RecyclerView. Observers copy the selected ids and category into local
 * fields, keep the select-all box in sync, and show an error dialog on API failure. Done returns
 * the copied values with RESULT_OK.
 */
package com.telmera.ve.ui.groupsList

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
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
import com.telmera.ve.databinding.ActivityGroupsListBinding
import com.telmera.ve.model.Category
import com.telmera.ve.model.CategoryType
import com.telmera.ve.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.ui.BaseVideoExperienceActivity
import com.telmera.ve.ui.customWidgets.CustomSearchView
import com.telmera.ve.ui.filter.FILTER_CATEGORY_TYPE
import com.telmera.ve.ui.filter.FILTER_GROUP_LIST
import com.telmera.ve.ui.groupsList.viewModel.GroupsListViewModel
import com.telmera.ve.ui.groupsList.viewModel.GroupsListViewModelFactory

class GroupsListActivity : BaseVideoExperienceActivity() {
    internal lateinit var groupsListViewModel: GroupsListViewModel
    /**
     * Kept so that onDestroy can dismiss an error dialog that is still showing.
     */
    private var dialog: Dialog? = null

    companion object {
        /**
         * Writes the two extras under the keys that onCreate reads back and that Done returns.
         */
        fun newIntentClearTask(
            context: Context,
            filteredGroups: IntArray,
            category: Category
        ): Intent {
            return Intent(context, GroupsListActivity::class.java).apply {
                putExtra(FILTER_GROUP_LIST, filteredGroups)
                putExtra(FILTER_CATEGORY_TYPE, category)
            }
        }
    }

    /**
     * Copied from listOfSelectedGroups each time groups emits, and this copy is what Done returns.
     */
    private var groupList: IntArray = intArrayOf()
    /**
     * Holds the NONE placeholder until the view model's category emits, and is returned unchanged
     * if it never does.
     */
    private var category = Category(CategoryType.NONE, 0)

    override fun getScreenTitle(): String {
        return getString(R.string.screen_title_groups_activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val vmFactory = GroupsListViewModelFactory(application)
        groupsListViewModel =
            ViewModelProviders.of(this, vmFactory)
                .get(GroupsListViewModel::class.java)

        val binding = DataBindingUtil.setContentView<ActivityGroupsListBinding>(
            this, R.layout.activity_groups_list
        )
        binding.viewModel = groupsListViewModel

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_groups_list)
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = groupsListViewModel.adapter


        val groupsTitle = findViewById<CustomSearchView>(R.id.groups_custom_search_view)
        groupsTitle.title = getString(
            VideoFleetResourceHelper.getInstance(this)
                .groupsListScreenTitleResourceId
        )

        val intent = this@GroupsListActivity.intent
        // A missing or wrongly typed extra falls back to an empty id array or a null category.
        val filteredGroups =
            intent?.extras?.get(FILTER_GROUP_LIST) as? IntArray ?: intArrayOf()
        val filteredCategory = intent?.extras?.get(FILTER_CATEGORY_TYPE) as? Category
        // Loading starts before the observers are registered. LiveData hands its latest value to
        // an observer once the observer becomes active, so no result is lost.
        groupsListViewModel.fetchGroupsListData(
            filteredGroups,
            filteredCategory
        )

        groupsListViewModel.groups.observe(this, Observer {
            groupsListViewModel.setGroupListInAdapter(it)
            groupList = groupsListViewModel.listOfSelectedGroups
        })

        groupsListViewModel.category.observe(this, Observer {
            category = it
        })

        groupsListViewModel.closeButtonPressed.observe(this, Observer {
            finish()
        })

        // Logs the apply event, then returns the last copied category and ids.
        groupsListViewModel.doneButtonPressed.observe(this, Observer {
            AppAnalyticsEvent.FILTER_CATEGORY_GROUP_APPLY.run {
                VZCAnalytics.getInstance().logProductionOnlyEvent(this)
            }
            val resultIntent = Intent()
            resultIntent.putExtra(FILTER_CATEGORY_TYPE, category)
            resultIntent.putExtra(FILTER_GROUP_LIST, groupList)

            setResult(RESULT_OK, resultIntent)
            finish()
        })

        // Flips the box from its current state and calls the matching view model method, so the
        // box and the selection change together.
        groupsListViewModel.selectAllButtonPressed.observe(this, Observer {
            val allTick = findViewById<CheckBox>(R.id.all_tick)
            if (allTick.isChecked) {
                allTick.isChecked = false
                groupsListViewModel.deselectAll()
            } else {
                allTick.isChecked = true
                groupsListViewModel.selectAll()
            }
        })

        binding.groupsCustomSearchView.onBackPressed(View.OnClickListener {
            finish()
        })

        // These two observers keep the select-all box in step when individual selections add up to
        // all or drop below it.
        groupsListViewModel.allHaveBeenSelected.observe(this, Observer {
            val allTick = findViewById<CheckBox>(R.id.all_tick)
            allTick.isChecked = true
        })

        groupsListViewModel.notAllHaveBeenSelected.observe(this, Observer {
            val allTick = findViewById<CheckBox>(R.id.all_tick)
            allTick.isChecked = false
        })

        groupsListViewModel.groupsAPIErrorOccured.observe(this, Observer {
            displayErrorDialog()
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the search icon stays hidden after the user returns from
        // another screen.
        val searchView = findViewById<CustomSearchView>(R.id.groups_custom_search_view)
        searchView.hideSearchIcon()
    }

    /**
     * The dialog cannot be cancelled by back or outside taps, so OK is the only way out, and OK
     * also closes the screen.
     */
    private fun displayErrorDialog(): Unit {
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle(applicationContext.getString(R.string.generic_error_dialog_title_category_list_view))
        alertDialog.setMessage(applicationContext.getString(R.string.generic_error_string_category_list_view))

        alertDialog.setButton (
            DialogInterface.BUTTON_NEUTRAL,
            applicationContext.getString(R.string.generic_dialog_button_ok),
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                this@GroupsListActivity.finish()
            })

        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.show()
        dialog = alertDialog
    }

    /**
     * Dismissing here avoids leaking the dialog window when the activity is destroyed while the
     * dialog shows.
     */
    override fun onDestroy() {
        super.onDestroy()
        dialog?.apply {
            if (isShowing) dismiss()
        }
    }
}
