/*
 * Shows a list of events in one of two modes, all events or starred only, chosen by a boolean
 * argument that the factory sets. onCreateView reads that flag and inflates the matching layout.
 * onViewCreated then binds that layout, takes the matching view model from the hosting
 * EventListActivity, and waits for video permission before it fills in the query, requests data
 * and sets up the RecyclerView. Fetch results drive the empty-state views, the refresh spinner and
 * the optional loading listener. Star toggles and opened events report back through the view
 * model, the adapter and stored preferences. Only one of the two binding fields is set per
 * instance, so each access picks one by isStarred.
 */
package com.telmera.ve.ui.eventList

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.R
import com.telmera.ve.analytics.AppAnalyticsEvent
import com.telmera.ve.analytics.logProductionOnlyEvent
import com.telmera.ve.databinding.FragmentEventListAllBinding
import com.telmera.ve.databinding.FragmentEventListStarredBinding
import com.telmera.ve.model.Event
import com.telmera.ve.model.EventModificationStateHolder
import com.telmera.ve.network.eventList.EventQueryRequest
import com.telmera.ve.network.eventList.getEventGenerationTypes
import com.telmera.ve.network.eventList.getPersistedClassificationFilters
import com.telmera.ve.network.eventList.PagingResult
import com.telmera.ve.sharedPreferences.PreferenceHelper
import com.telmera.ve.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.ui.eventDetail.MultipleVideoEventDetailActivity
import com.telmera.ve.ui.eventList.listview.DividerDecoration
import com.telmera.ve.ui.eventList.listview.EventListAdapter
import com.telmera.ve.ui.eventList.listview.OnEventItemPositionVisited
import com.telmera.ve.ui.eventList.listview.TopMarginItemDecorator
import com.telmera.ve.ui.eventList.viewModel.EventListViewModel

class EventListFragment : Fragment(), OnEventItemPositionVisited {

    companion object {
        /**
         * Stores the mode in the arguments bundle, which onCreateView reads back. The default of
         * false gives the all-events list.
         */
        fun getInstance(isStarred: Boolean = false): EventListFragment {
            return EventListFragment().also {
                val bundle = Bundle()
                bundle.putBoolean(ARG_STARRED, isStarred)
                it.arguments = bundle
            }
        }
    }

    /**
     * Only the binding that matches isStarred is initialised. Reading the other one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var allBinding: FragmentEventListAllBinding
    private lateinit var starredBinding: FragmentEventListStarredBinding

    private lateinit var viewModel: EventListViewModel
    private lateinit var eventListAdapter: EventListAdapter
    /**
     * A single request object that the permission observer, the refresh listeners and
     * requestEventListData all change in place. In starred mode its starred flag is forced to
     * true.
     */
    internal var eventQueryRequest: EventQueryRequest = EventQueryRequest()

    internal var isStarred: Boolean = false

    /**
     * Optional. updateLoadingState checks that it is initialised before calling it.
     */
    lateinit var onDataLoadingListener : OnDataLoadingListener

    enum class EventListFragmentType{ ALL, STARRED }

    /**
     * Stays -1 until an event is opened. After that it holds the position last passed to
     * onEventItemAtPositionVisited.
     */
    private var currentPosition = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // If the arguments are missing, this falls back to false and so to the all-events layout.
        isStarred = arguments?.getBoolean(ARG_STARRED) ?: false
        if (isStarred) {
            // Marks the request as starred before the permission observer fills in the other
            // fields.
            applyStarredQueryParams(eventQueryRequest)
        }

        val layoutId = if (isStarred) R.layout.fragment_event_list_starred else R.layout.fragment_event_list_all

        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(isStarred)
        {
            starredBinding = FragmentEventListStarredBinding.bind(view)
            // The cast requires the host to be EventListActivity. Each mode reads a different view
            // model property from it.
            viewModel = (requireActivity() as EventListActivity).starredEventListViewModel
        }
        else {

            allBinding = FragmentEventListAllBinding.bind(view)
            viewModel = (requireActivity() as EventListActivity).eventListViewModel
        }

        eventListAdapter = EventListAdapter(requireContext(), viewModel, this)

                    // The setup below runs only when permission is emitted as true, and it runs
                    // again on every true emission. On false, nothing is fetched and the
                    // RecyclerView is left without an adapter.
                    viewModel.hasVideoPermission.observe(viewLifecycleOwner) {
                        if (it) {
                            // Filters come from persisted settings and the start time from the
                            // view model, so each emission uses the current values.
                            eventQueryRequest.classifications = getPersistedClassificationFilters(requireContext())
                            eventQueryRequest.eventGenerationTypes = getEventGenerationTypes(requireContext())
                            eventQueryRequest.eventStartTimeUtc = viewModel.getDataPlanTimeUtc()

                            if (isStarred) {
                                // Keeps the starred flag set on the request before it is sent.
                                applyStarredQueryParams(eventQueryRequest)
                            }

                            // Starts the fetch, then hands the same request object to the view
                            // model's filterSelected.
                            requestEventListData(eventQueryRequest)
                            viewModel.filterSelected(eventQueryRequest)

                            val recyclerView =
                                if(isStarred)
                                    starredBinding.eventListContainer.recyclerEventList
                                else
                                    allBinding.eventListContainer.recyclerEventList

                            val marginSize = recyclerView.resources.getDimension(R.dimen.event_list_margin).toInt()
                            recyclerView.addItemDecoration(TopMarginItemDecorator(marginSize))
                            recyclerView.layoutManager = EventListActivity.LinearLayoutManagerWrapper(requireContext())
                            recyclerView.adapter = eventListAdapter

                            // Added after the top-margin decoration, so both apply to every row.
                            val divider = DividerDecoration(requireContext(),Color.WHITE, 16f)
                            recyclerView.addItemDecoration(divider)

                            listenForEvents()
                        }
                }

        // Configure swipe-to-refresh.
                    if(isStarred)
                    {
                        // The starred refresh re-applies the flag and passes true. The all-events
                        // refresh below passes false, so the boolean always matches isStarred.
                        starredBinding.eventListContainer.swipeContainer.setOnRefreshListener {
                            applyStarredQueryParams(eventQueryRequest)
                            viewModel.invalidateDataSource(eventQueryRequest, true)
                        }
                    }
                    else {
                        allBinding.eventListContainer.swipeContainer.setOnRefreshListener {
                            viewModel.invalidateDataSource(eventQueryRequest, false)
                        }
                    }

                    // One value drives both the spinner and the external listener. onDataArrived
                    // and onNoData post false, which ends the loading state in both places.
                    viewModel.refreshActive.observe(viewLifecycleOwner) {
                        if(isStarred)
                        {
                            starredBinding.eventListContainer.swipeContainer.isRefreshing = it
                        }
                        else
                        {
                            allBinding.eventListContainer.swipeContainer.isRefreshing = it
                        }

                        updateLoadingState(it)
                    }

                // Each result carries the event, its adapter position and whether the starring
                // call succeeded.
                viewModel.onStarredVideoResult.observe(viewLifecycleOwner)
                 {
                     if(!it.result)
                     {
                         // On failure, the event's flag is flipped back and the row is redrawn.
                         // For example, starring sets starred to true, the call fails, the flag
                         // returns to false and the row shows unstarred.
                         it.event.starred = !it.event.starred
                         if (::eventListAdapter.isInitialized) {
                             eventListAdapter.changeStarredState(it.position, it.event.starred)
                         }

                         val message = requireActivity().findViewById<View>(android.R.id.content)
                         val snackbar = Snackbar.make(message, R.string.added_to_starred_list_error, Snackbar.LENGTH_INDEFINITE)
                         // Retry sends the inverse of the reverted flag, which is the state the
                         // user asked for. After the revert to false, Try again clicks the star
                         // with true.
                         snackbar.setAction(R.string.generic_dialog_button_try_again){ _ ->
                             if (::eventListAdapter.isInitialized) {
                                 eventListAdapter.clickStarredIcon(it.position, !it.event.starred)
                             }
                         }.show()

                     }

                     else {
                         val message = requireActivity().findViewById<View>(android.R.id.content)
                         val result = if (it.event.starred) R.string.added_to_starred_list_success else R.string.removed_from_starred_list_success
                         Snackbar.make(message, result, Snackbar.LENGTH_SHORT).show()

                         // An event unstarred while viewing the starred list no longer matches the
                         // query, so the whole list is reloaded.
                         if(it.event.starred == false && isStarred)
                         {
                             viewModel.invalidateDataSource(eventQueryRequest, true)
                         }
                     }
                }
        }

    fun listenForEvents() {
        // Each call adds another observer tied to the view lifecycle. It is called both from the
        // permission block and from requestEventListData. Every emission replaces the adapter's
        // list.
        viewModel.events.observe(viewLifecycleOwner) {
            if (::eventListAdapter.isInitialized) {
                eventListAdapter.submitList(it)
            }
        }
    }

    /**
     * Called through OnEventItemPositionVisited when an item is opened.
     */
    override fun onEventItemAtPositionVisited(position: Int, event: Event) {
        currentPosition = position
        VZCAnalytics.getInstance().logProductionOnlyEvent(AppAnalyticsEvent.EVENTLIST_GETVIDEO)
        val preferenceHandler = PreferenceHelper.customPrefs(requireContext().applicationContext, "com.telmera.ve.filter_user_preferences_file")

        // Reset the previous state
        UserPreferencesHelper(preferenceHandler).resetEventModificationStateHolder()

        val key = event.key
        // The origin is stored as the enum's name string.
        val from = if(isStarred)  EventListFragmentType.STARRED.name else EventListFragmentType.ALL.name

        // Save the current state to know that the event has been viewed and where it came from
        UserPreferencesHelper(preferenceHandler).setEventModificationStateHolder(EventModificationStateHolder(key, null, from, position))
        // Opens the detail screen for this event key with request code 112.
        startActivityForResult(MultipleVideoEventDetailActivity.newIntent(requireContext(), event.key), 112)
    }

    private fun onDataArrived() {
        setEmptyListViewVisibility(false)
        viewModel.setListHasData()
        // postValue queues the change onto the main thread instead of setting it directly.
        viewModel.refreshActive.postValue(false)
    }

    private fun onNoData() {
        setEmptyListViewVisibility(true)
        viewModel.setListHasNoData()
        viewModel.refreshActive.postValue(false)
    }

    /**
     * Both layouts show the same image. The starred layout has two message lines and the
     * all-events layout has one. The spinner is stopped in every case.
     */
    private fun setEmptyListViewVisibility(visible: Boolean) {
        val emptyMessageActual =
            if(isStarred) starredBinding.eventListContainer.emptyListImage
            else
                allBinding.eventListContainer.emptyListImage

        emptyMessageActual.visibility = if (visible) View.VISIBLE else View.GONE


        if(isStarred) {
            starredBinding.eventListContainer.eventListEmptyMessageTextviewLine1.visibility = if (visible) View.VISIBLE else View.GONE
            starredBinding.eventListContainer.eventListEmptyMessageTextviewLine2.visibility = if (visible) View.VISIBLE else View.GONE
        } else {
            allBinding.eventListContainer.eventListEmptyMessageTextview.visibility = if (visible) View.VISIBLE else View.GONE
        }


        (if(isStarred) starredBinding.eventListContainer.swipeContainer else allBinding.eventListContainer.swipeContainer).isRefreshing = false
    }

    private fun displayErrorDialog() {
        val dialog = AlertDialog.Builder(requireContext()).create()
        dialog.setTitle(getString(R.string.generic_error_dialog_title))
        dialog.setMessage(requireContext().getString(R.string.generic_error_string_event_list))
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.generic_dialog_button_ok)) { dialogInterface: DialogInterface, _: Int ->
            dialogInterface.dismiss()
        }
        // Touching outside the dialog does not dismiss it. The neutral OK button dismisses it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * The default of null passes straight through to fetchEventListData. In starred mode the
     * starred flag is applied through a safe call, so a null request is left untouched.
     */
    internal fun requestEventListData(eventQueryRequest: EventQueryRequest? = null) {
        (if(isStarred) starredBinding.eventListContainer.swipeContainer else allBinding.eventListContainer.swipeContainer).isRefreshing = true
        if (isStarred) {
            applyStarredQueryParams(eventQueryRequest)
        }

        // Each call observes the LiveData that fetchEventListData returns. An error shows a dialog
        // and then falls back to the empty state.
        viewModel.fetchEventListData(eventQueryRequest, isStarred).observe(viewLifecycleOwner, Observer {
            when(it) {
                PagingResult.COMPLETE_WITH_RESULT -> onDataArrived()
                PagingResult.COMPLETE_EMPTY -> onNoData()
                PagingResult.ERROR -> {
                    displayErrorDialog()
                    onNoData()
                }
            }
        })
        listenForEvents()
    }


    fun applyStarredQueryParams(eventQueryRequest: EventQueryRequest?) {
        // A null request is ignored because of the safe call.
        eventQueryRequest?.starred = true
    }

    fun notifyDatasetChanged() {
        if (::eventListAdapter.isInitialized) {
            eventListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * In starred mode only an unstar matters: it reloads the list, while starring an event already
     * in the list changes nothing. In all-events mode, just the row at that position is updated,
     * once the adapter exists.
     */
    fun eventStarredStateWasModified(position: Int, eventStarredState: Boolean) {
        if (isStarred) {
            // An event removed from the starred list reloads the whole list
            if(!eventStarredState){
                viewModel.invalidateDataSource(eventQueryRequest, true)
            }
        }
        else if (::eventListAdapter.isInitialized)
            eventListAdapter.changeStarredState(position, eventStarredState)
    }

    fun eventViewedStateWasModified(position: Int, eventStarredState: Boolean) {
        if (::eventListAdapter.isInitialized) {
            // Despite its name, eventStarredState is passed as the viewed state of the row.
            eventListAdapter.changeViewedState(position, eventStarredState)
        }
    }

    fun setOnDataLoadingListenerListener(onDataLoadingListener: OnDataLoadingListener) {
        this.onDataLoadingListener = onDataLoadingListener
    }

    private fun updateLoadingState(isLoading : Boolean) {
        if(::onDataLoadingListener.isInitialized)
            // Reports whether loading is active, together with this fragment's list type.
            onDataLoadingListener.onDataLoadingChange(isLoading, if(isStarred) EventListFragmentType.STARRED else EventListFragmentType.ALL )
    }

    interface OnDataLoadingListener {
        fun onDataLoadingChange(isLoading : Boolean, eventListFragmentType: EventListFragmentType)
    }
}
