/*
 * Runs a full-screen dialog where the user searches the vehicle list, picks a vehicle and moves
 * on. A submitted query or a pull-to-refresh goes through doSearch, which checks connectivity,
 * blanks the screen and asks the activity-scoped VehicleListViewModel to search. The view model's
 * LiveData then drive everything: the adapter's list, the result text, and whether the Next button
 * or the progress bar shows. Selection and verification observers change those controls only while
 * the result list is visible. Dismissing the dialog invalidates the view model's data source, but
 * only if the view model was set up.
 */
package com.telmera.selfinstall.ui.vehicleList

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telmera.selfinstall.R
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.network.ConnectivityCheck
import com.telmera.selfinstall.network.vehicleList.PagingResult
import com.telmera.selfinstall.ui.vehicleList.listView.VehicleListAdapter
import org.koin.android.ext.android.inject

/**
 * Implementing VsiComponent lets the Koin inject delegate below resolve dependencies for this
 * fragment.
 */
class VehicleListSearchDialog : DialogFragment(), VsiComponent {

    companion object {
        const val TAG = "SelfInstall_VehicleListSearchDialog"

        fun newInstance(): VehicleListSearchDialog {
            return VehicleListSearchDialog()
        }
    }

    /**
     * Resolved lazily on first use in doSearch, where it decides whether a search runs or the
     * dialog closes.
     */
    private val connectivityCheck: ConnectivityCheck by inject()

    private lateinit var groupDialogVehicleListSearchResultText: Group
    private lateinit var textViewDialogVehicleListSearchCancel: View
    private lateinit var buttonDialogSearchVehicleListNext: View
    private lateinit var constraintLayoutDialogVehicleListSearchNext: View
    private lateinit var progressBarVehicleList: ContentLoadingProgressBar
    private lateinit var textViewDialogVehicleListSearchResult: TextView
    private lateinit var groupDialogVehicleListSearchNoResult: Group
    private lateinit var searchViewDialogVehicleListSearch: SearchView
    private lateinit var recyclerViewDialogVehicleListSearch: RecyclerView
    private lateinit var swipeRefreshDialogVehicleListSearch: SwipeRefreshLayout

    private lateinit var viewModel: VehicleListViewModel
    private lateinit var adapter: VehicleListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_search, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is built, which is why it sits in onCreate rather than
        // onViewCreated.
        setStyle(STYLE_NORMAL, R.style.CameraSelfInstallTheme_full_screen_dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a host activity, neither the shared view model nor the activity cast in the
        // selection observer can be reached, so the dialog closes before any field is bound;
        // onDismiss relies on this by checking whether viewModel was initialized.
        if (activity == null) {
            dismiss()
            return
        }

        textViewDialogVehicleListSearchCancel = view.findViewById(R.id.textViewDialogVehicleListSearchCancel)
        buttonDialogSearchVehicleListNext = view.findViewById(R.id.buttonDialogSearchVehicleListNext)
        searchViewDialogVehicleListSearch = view.findViewById(R.id.searchViewDialogVehicleListSearch)
        swipeRefreshDialogVehicleListSearch = view.findViewById(R.id.swipeRefreshDialogVehicleListSearch)
        recyclerViewDialogVehicleListSearch = view.findViewById(R.id.recyclerViewDialogVehicleListSearch)
        constraintLayoutDialogVehicleListSearchNext = view.findViewById(R.id.constraintLayoutDialogVehicleListSearchNext)
        progressBarVehicleList = view.findViewById(R.id.progressBarVehicleList)
        groupDialogVehicleListSearchNoResult = view.findViewById(R.id.groupDialogVehicleListSearchNoResult)
        groupDialogVehicleListSearchResultText = view.findViewById(R.id.groupDialogVehicleListSearchResultText)
        textViewDialogVehicleListSearchResult = view.findViewById(R.id.textViewDialogVehicleListSearchResult)

        textViewDialogVehicleListSearchCancel.setOnClickListener { onCancel() }
        buttonDialogSearchVehicleListNext.setOnClickListener { onNext() }

        searchViewDialogVehicleListSearch.queryHint = getString(R.string.vehicle_list_search_hint)
        searchViewDialogVehicleListSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true marks the submit as handled; clearing focus leaves the search box
            // once the search starts.
            override fun onQueryTextSubmit(query: String): Boolean {
                doSearch(query)
                searchViewDialogVehicleListSearch.clearFocus()
                return true
            }

            // Typing alone never searches; only a submit or a refresh does.
            override fun onQueryTextChange(newText: String): Boolean {
                return true
            }
        })

        // Reruns the search with whatever text is in the box, including empty text.
        swipeRefreshDialogVehicleListSearch.setOnRefreshListener {
            doSearch(searchViewDialogVehicleListSearch.query.toString())
        }

        // grab a reference to the view model (shared with the activity)
        val viewModelStoreOwner: ViewModelStoreOwner = requireActivity()
        // The factory needs the Application, so the view model is created against the activity's
        // store rather than the fragment's.
        viewModel =
            ViewModelProvider(viewModelStoreOwner, VehicleListViewModelFactory(requireActivity().application)).get(
                VehicleListViewModel::class.java
            )

        adapter = VehicleListAdapter(requireActivity(), viewModel)
        recyclerViewDialogVehicleListSearch.layoutManager = LinearLayoutManager(requireActivity())
        recyclerViewDialogVehicleListSearch.adapter = adapter

        viewModel.vehicles.observe(
            this,
            Observer { list ->
                adapter.submitList(list)
            }
        )

        // The refresh spinner stops on every result, even when the query is blank and nothing else
        // is updated.
        viewModel.vehiclesPagingResult.observe(
            this,
            Observer { result ->
                swipeRefreshDialogVehicleListSearch.isRefreshing = false

                val query = searchViewDialogVehicleListSearch.query

                // only handle if the query is not blank
                if (query != null && !query.isBlank()) {
                    // ERROR is shown the same way as an empty result, e.g. query "ab" failing
                    // shows the not-found text with the adapter's current count.
                    when (result) {
                        PagingResult.ERROR,
                        PagingResult.COMPLETE_EMPTY -> {
                            showDataNotFound()
                        }
                        PagingResult.COMPLETE_WITH_RESULT -> {
                            showResults()
                        }
                    }
                }
            }
        )

        // Next is hidden first on every change, so a false or null selection always leaves it
        // hidden.
        viewModel.vehicleSelected.observe(
            this,
            Observer {
                hideNextButton()

                if (it == true) {
                    if (recyclerViewDialogVehicleListSearch.isVisible) {
                        // The cast fails with an exception if the host is not a
                        // VehicleListActivity; a driver-facing camera shows the progress bar
                        // instead of Next.
                        if ((activity as VehicleListActivity).isCameraDriverFacing) {
                            showLoadingIndicator()
                        } else {
                            showNextButton()
                        }
                    }
                }
            }
        )

        // Swaps Next for the spinner, but only when results are on screen.
        viewModel.onVehicleVerificationStarted.observe(
            this,
            Observer {
                if (recyclerViewDialogVehicleListSearch.isVisible) {
                    hideNextButton()
                    showLoadingIndicator()
                }
            }
        )

        viewModel.onVehicleVerification.observe(
            this,
            Observer {
                // The spinner is hidden even when the list is not visible, so it never stays up
                // after a verification arrives.
                hideLoadingIndicator()

                if (recyclerViewDialogVehicleListSearch.isVisible) {
                    // When RFC is not installed, the selection is dropped in both the view model
                    // and the adapter, so the user must pick again.
                    if (it.isRFCInstalled) {
                        showNextButton()
                    } else {
                        clearSelectedVehicle()
                        hideNextButton()
                    }
                }
            }
        )
    }

    /**
     * The button and its container are toggled together; the same container also holds the
     * progress bar.
     */
    private fun showNextButton() {
        buttonDialogSearchVehicleListNext.isVisible = true
        constraintLayoutDialogVehicleListSearchNext.isVisible = true
    }

    private fun hideNextButton() {
        buttonDialogSearchVehicleListNext.isVisible = false
        constraintLayoutDialogVehicleListSearchNext.isVisible = false
    }

    /**
     * The container must be visible for the bar to show, so hiding the bar also hides the
     * container. The verification observer therefore calls showNextButton after
     * hideLoadingIndicator to bring Next back.
     */
    private fun showLoadingIndicator() {
        progressBarVehicleList.show()
        constraintLayoutDialogVehicleListSearchNext.isVisible = true
    }

    private fun hideLoadingIndicator() {
        progressBarVehicleList.hide()
        constraintLayoutDialogVehicleListSearchNext.isVisible = false
    }

    /**
     * Clearing both keeps the adapter's highlighted row in step with the view model's selection.
     */
    private fun clearSelectedVehicle() {
        viewModel.clearVehicle()
        adapter.clearSelectedVehicle()
    }

    /**
     * When offline, the dialog closes instead of showing an error, and onDismiss then invalidates
     * the data source.
     */
    private fun doSearch(searchBy: String) {
        if (connectivityCheck.checkIsConnected()) {
            clearScreen()
            swipeRefreshDialogVehicleListSearch.isRefreshing = true
            viewModel.searchVehicleList(searchBy)
        } else {
            dismiss()
        }
    }

    /**
     * The guard covers the early dismiss in onViewCreated, which happens before viewModel is
     * assigned.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // if the view model has been init, invalidate the data source
        if (::viewModel.isInitialized) {
            viewModel.invalidateDataSource()
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the views' layout space while a search is running.
     */
    private fun clearScreen() {
        groupDialogVehicleListSearchNoResult.visibility = View.INVISIBLE
        groupDialogVehicleListSearchResultText.visibility = View.INVISIBLE
        recyclerViewDialogVehicleListSearch.isInvisible = true
    }

    private fun showDataNotFound() {
        // The count comes from adapter.itemCount, e.g. 0 with query "xyz" fills the format with 0
        // and "xyz"; the list itself stays hidden from clearScreen.
        textViewDialogVehicleListSearchResult.text = getString(
            R.string.vehicle_list_search_result,
            adapter.itemCount,
            searchViewDialogVehicleListSearch.query
        )

        groupDialogVehicleListSearchResultText.isVisible = true
        groupDialogVehicleListSearchNoResult.isVisible = true
    }

    private fun showResults() {
        val query = searchViewDialogVehicleListSearch.query

        // A blank query uses the count-only string; any other query fills both the count and the
        // query text.
        val text = if (query == null || query.isBlank()) {
            getString(R.string.vehicle_list_search_all_results, adapter.itemCount)
        } else {
            getString(
                R.string.vehicle_list_search_result,
                adapter.itemCount,
                query
            )
        }

        textViewDialogVehicleListSearchResult.text = text

        groupDialogVehicleListSearchResultText.isVisible = true
        recyclerViewDialogVehicleListSearch.isVisible = true
    }

    private fun onCancel() {
        dismiss()
    }

    private fun onNext() {
        // Only the view model is told; this dialog does not dismiss itself here.
        viewModel.navigateForward()
    }
}
