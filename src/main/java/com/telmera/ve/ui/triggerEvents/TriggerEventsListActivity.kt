/*
 * Shows a checkable list of trigger events, starting from a filter list passed in the intent, and
 * returns the chosen names to the caller as the activity result. onCreate binds the view model to
 * the layout and recycler, asks it to load the list, then observes its LiveData. Each
 * triggerEvents emission refills the adapter, caches the selected names and syncs the "all"
 * checkbox. Done and the search view's back action set RESULT_OK through applyFilterList before
 * finishing, while close finishes without setting a result.
 */
package com.telmera.ve.ui.triggerEvents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmera.ve.R
import com.telmera.ve.databinding.TriggerEventsListBinding
import com.telmera.ve.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.ui.BaseVideoExperienceActivity
import com.telmera.ve.ui.customWidgets.CustomSearchView
import com.telmera.ve.ui.triggerEvents.viewModel.TriggerEventsListViewModel
import com.telmera.ve.ui.triggerEvents.viewModel.TriggerEventsListViewModelFactory

class TriggerEventsListActivity : BaseVideoExperienceActivity() {

    private lateinit var triggerEventsListViewModel: TriggerEventsListViewModel
    /**
     * Selected names cached from the last triggerEvents emission; applyFilterList returns this
     * list rather than reading the adapter, so it stays empty until the view model first emits.
     */
    private var triggerEventList: List<String> = emptyList()
    override val screenTitle: String
        get() = this.getString(R.string.screen_title_trigger_events_activity)

    companion object {
        // Builds a plain intent with no flags; the only extra is the incoming filter under
        // "FilterTagsList", the same key onCreate reads and applyFilterList writes back.
        fun newIntentClearTask(context: Context, filteredTriggerEvents: ArrayList<String>): Intent {
            val intent = Intent(context, TriggerEventsListActivity::class.java)
            intent.putStringArrayListExtra("FilterTagsList", filteredTriggerEvents)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        triggerEventsListViewModel =
            ViewModelProviders.of(this, TriggerEventsListViewModelFactory(application))
                .get(TriggerEventsListViewModel::class.java)

        val layoutBinding: TriggerEventsListBinding = DataBindingUtil.setContentView(this, R.layout.trigger_events_list)

        layoutBinding.viewModel = triggerEventsListViewModel

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_groups_list)
        recyclerView.layoutManager = LinearLayoutManager(this)

        recyclerView.adapter = triggerEventsListViewModel.adapter

        val searchView = findViewById<CustomSearchView>(R.id.trigger_events_custom_search_view)
        val resourceHelper = VideoFleetResourceHelper.getInstance(this)
        val title = getString(resourceHelper.triggerEventsTitleResoirceId)
        searchView.setTitle(title)

        // Null when the activity is started without the extra; it is handed to the view model
        // unchanged.
        val filereList: ArrayList<String>? =
            intent?.extras?.getStringArrayList("FilterTagsList")

        triggerEventsListViewModel.loadTriggerEventsList(
            filereList
        )

        // The "all" checkbox is ticked only when the count TriggerEventDataSource gives for the
        // selected names equals the size of the view model's full list.
        triggerEventsListViewModel.triggerEvents.observe(this, Observer {
            triggerEventsListViewModel.setTriggerEventListInAdapter(it)
            triggerEventList = triggerEventsListViewModel.getListOfSelectedTriggerEvents()
            checkBox.isChecked = TriggerEventDataSource.getCount(
                triggerEventList
            ) == triggerEventsListViewModel.getTriggersAndEventList().size
        })

        with(triggerEventsListViewModel) {

            closeButtonPressed.observe(
                this@TriggerEventsListActivity,
                Observer {
                    finish()
                })

            doneButtonPressed.observe(
                this@TriggerEventsListActivity,
                Observer {
                    applyFilterList()
                    finish()
                })

            selectAllButtonPressed.observe(
                this@TriggerEventsListActivity,
                Observer {
                    // The toggle reads the checkbox's current state, so the box and the view
                    // model's selection always flip together.
                    if (checkBox.isChecked) {
                        checkBox.isChecked = false
                        triggerEventsListViewModel.deselectAll()
                    } else {
                        checkBox.isChecked = true
                        triggerEventsListViewModel.selectAll()
                    }
                }
            )
            // Back from the search view acts like done, returning the cached selection before
            // finishing.
            layoutBinding.triggerEventsCustomSearchView.onBackPressed(
                View.OnClickListener {
                    applyFilterList()
                    finish()
                })

            // These two events let the view model set the checkbox directly, apart from the
            // triggerEvents observer above.
            allHaveBeenSelected.observe(this@TriggerEventsListActivity, Observer{
                checkBox.isChecked = true
            })

            notAllHaveBeenSelected.observe(this@TriggerEventsListActivity, Observer{
                checkBox.isChecked = false
            })
        }
    }

    private fun applyFilterList(){
        // The list is copied into a new ArrayList because putStringArrayListExtra takes an
        // ArrayList, not a List.
        val returnValue = Intent()
        returnValue.putStringArrayListExtra(
            "FilterTagsList",
            java.util.ArrayList<String>(triggerEventList)
        )
        setResult(RESULT_OK, returnValue)
    }

    /**
     * Looked up on every access rather than stored, so it only works after setContentView has run
     * in onCreate.
     */
    private val checkBox: CheckBox
        get() = findViewById(R.id.all_tick)

    /**
     * Runs on every resume, so the search icon is hidden again when the screen comes back to the
     * front.
     */
    override fun onResume() {
        super.onResume();
        (findViewById<CustomSearchView>(R.id.trigger_events_custom_search_view)).hideSearchIcon()
    }
}
