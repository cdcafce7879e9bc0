/*
 * Lets the user search a paged vehicle list for the camera passed in the launch intent, pick a
 * vehicle, check that the camera can go on it, and then move on to BeforeYouBeginKP2Activity.
 * onCreate gets the view model, binds the layout and connects the search box and pull-to-refresh
 * to doSearch. It then reads the camera, and only if that works does it build the adapter and
 * register the observers. After that, LiveData drives each step: a search fills the list, a
 * selection starts the assignability check, and Next starts the forward navigation. Failures lead
 * to retry dialogs or to TroubleshootActivity, whose result either reloads the list or closes this
 * screen.
 */
package com.telmera.selfinstall.ui.kp2Flow.vehicleList

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivityVehicleListSearchKp2Binding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.network.ConnectivityCheck
import com.telmera.selfinstall.network.vehicleList.PagingResult
import com.telmera.selfinstall.ui.kp2Flow.Troubleshoot.TroubleshootActivity
import com.telmera.selfinstall.ui.kp2Flow.beforeYouBegin.BeforeYouBeginKP2Activity
import com.telmera.selfinstall.ui.util.KP2ErrorState
import com.telmera.selfinstall.ui.util.VehicleKp2CameraErrorState
import com.telmera.selfinstall.ui.util.displayComplexDialog
import com.telmera.selfinstall.ui.util.displayNoConnectionDialog
import com.telmera.selfinstall.ui.util.displayTryAgainAlertDialog
import com.telmera.selfinstall.ui.vehicleList.VehicleListViewModel
import com.telmera.selfinstall.ui.vehicleList.VehicleListViewModelFactory
import com.telmera.selfinstall.ui.vehicleList.listView.VehicleListAdapter
import com.telmera.selfinstall.util.logger.VideoSelfInstallIdentifyVehicleNextLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallLogger
import org.koin.android.ext.android.inject

class VehicleListSearchKp2Activity : AppCompatActivity(), VsiComponent {
    private lateinit var camera: Camera
    /**
     * Set only after getCamera succeeds; showResults and showDataNotFound read its itemCount and
     * run only from observers registered after it is set.
     */
    private lateinit var adapter: VehicleListAdapter
    internal lateinit var viewModel: VehicleListViewModel

    lateinit var binding: ActivityVehicleListSearchKp2Binding

    private val connectivityCheck: ConnectivityCheck by inject()
    private val analyticsLogger: VideoSelfInstallLogger by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is stored under the TAG key in this activity's ViewModelStore, so it
        // outlives configuration changes; setupBinding needs it to exist first.
        this.viewModel = ViewModelProvider(this, VehicleListViewModelFactory(application))
            .get(TAG, VehicleListViewModel::class.java)

        setupBinding()

        // Next does not navigate here; the view model emits onNavigateForward, and
        // setupNavigateForwardObserver starts the next screen.
        binding.textViewDialogVehicleListSearchCancel.setOnClickListener { onCancel() }
        binding.buttonDialogSearchVehicleListNext.setOnClickListener { onNext() }

        binding.searchViewDialogVehicleListSearch.queryHint = getString(R.string.vehicle_list_search_hint)
        // Only a submit runs a search; onQueryTextChange returns true without doing anything, so
        // typing alone never queries.
        binding.searchViewDialogVehicleListSearch.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                doSearch(query)
                binding.searchViewDialogVehicleListSearch.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return true
            }
        })

        // Pull-to-refresh re-runs whatever text is in the search box, which may be empty.
        binding.swipeRefreshDialogVehicleListSearch.setOnRefreshListener {
            doSearch(binding.searchViewDialogVehicleListSearch.query.toString())
        }

        // On failure the adapter is never set and no observers are registered; the error dialog's
        // OK button finishes the activity.
        if (!getCamera()) {
            return
        }

        val adapter = VehicleListAdapter(this, viewModel)
        this.adapter = adapter
        binding.recyclerViewDialogVehicleListSearch.layoutManager =
            LinearLayoutManager(this)
        binding.recyclerViewDialogVehicleListSearch.adapter =
            adapter

        setupVehicleSelectionObserver()

        setupVehicleListObserver()

        setupSelectedVehicleObserver()

        setupNavigateForwardObserver()
    }

    /**
     * Next is shown only from the onVehicleIsAssignable observer, after a vehicle passes the
     * check.
     */
    private fun showNextButton() {
        binding.buttonDialogSearchVehicleListNext.visibility = View.VISIBLE
        binding.constraintLayoutDialogVehicleListSearchNext.visibility = View.VISIBLE
    }

    private fun hideNextButton() {
        binding.buttonDialogSearchVehicleListNext.visibility = View.GONE
        binding.constraintLayoutDialogVehicleListSearchNext.visibility = View.GONE
    }

    /**
     * This also shows the Next container, and hideLoadingIndicator hides it again, so callers that
     * want Next visible must call showNextButton after hideLoadingIndicator.
     */
    private fun showLoadingIndicator() {
        binding.progressBarVehicleList.show()
        binding.constraintLayoutDialogVehicleListSearchNext.visibility = View.VISIBLE
    }

    private fun hideLoadingIndicator() {
        binding.progressBarVehicleList.hide()
        binding.constraintLayoutDialogVehicleListSearchNext.visibility = View.GONE
    }

    /**
     * When offline the screen closes without a message. When online it hides the old result views
     * and starts the refresh spinner, which the vehiclesPagingResult observer stops.
     */
    private fun doSearch(searchBy: String) {
        if (connectivityCheck.checkIsConnected()) {
            clearScreen()
            binding.swipeRefreshDialogVehicleListSearch.isRefreshing = true
            viewModel.searchVehicleList(searchBy)
        } else {
            finish()
        }
    }

    private fun clearScreen() {
        binding.groupDialogVehicleListSearchNoResult.visibility = View.INVISIBLE
        binding.groupDialogVehicleListSearchResultText.visibility = View.INVISIBLE
        binding.recyclerViewDialogVehicleListSearch.visibility = View.INVISIBLE
    }

    /**
     * Fills the result text with the adapter's count and the query, for example 0 and "abc", then
     * shows both the count text and the no-result group.
     */
    private fun showDataNotFound() {
        binding.textViewDialogVehicleListSearchResult.text = getString(
            R.string.vehicle_list_search_result,
            adapter.itemCount,
            binding.searchViewDialogVehicleListSearch.query
        )
        binding.groupDialogVehicleListSearchResultText.visibility = View.VISIBLE
        binding.groupDialogVehicleListSearchNoResult.visibility = View.VISIBLE
    }

    /**
     * A blank query uses the all-results string; for example, 12 loaded items give that string
     * filled with 12. Any other query uses the string that also names the query.
     */
    private fun showResults() {
        val query = binding.searchViewDialogVehicleListSearch.query
        binding.textViewDialogVehicleListSearchResult.text = if (query.isNullOrBlank())
            getString(R.string.vehicle_list_search_all_results, adapter.itemCount)
        else
            getString(
                R.string.vehicle_list_search_result,
                adapter.itemCount,
                query
            )
        binding.groupDialogVehicleListSearchResultText.visibility = View.VISIBLE
        binding.recyclerViewDialogVehicleListSearch.visibility = View.VISIBLE
    }

    /**
     * The loading indicator stays up until the view model answers through onVehicleIsAssignable or
     * onVehicleAssignableError; both observers hide it.
     */
    internal fun verifyVehicleIsAssignable() {
        showLoadingIndicator()
        viewModel.verifyVehicleIsAssignable()
    }

    private fun onCancel() {
        finish()
    }

    private fun onNext() {
        viewModel.navigateForward()
    }

    // A missing or invalid camera extra shows the generic error dialog and returns false
    private fun getCamera(): Boolean {
        return try {
            // The cast throws if the extra is absent or is not a Camera, and the catch turns that
            // into the false result.
            camera = intent?.extras?.get(INTENT_EXTRA_VEHICLE_LIST_CAMERA) as Camera
            viewModel.setCamera(camera)
            true
        } catch (e: Exception) {
            displayErrorDialog(getString(R.string.generic_error_message))
            false
        }
    }

    private fun setupVehicleSelectionObserver() {
        // Every emission hides Next, so a new selection has to pass the check again; only true
        // starts the check.
        viewModel.vehicleSelected.observe(this, {
            hideNextButton()
            if (it == true) {
                verifyVehicleIsAssignable()
            }
        })
    }

    /**
     * Error offers a retry that invalidates the data source to reload the list. MaxAttemptsError
     * opens troubleshooting for a result, which onActivityResult handles. Other states are
     * ignored.
     */
    private val vehiclesFailureObserver: Observer<KP2ErrorState> = Observer {
        if (it == KP2ErrorState.Error) {
            displayTryAgainAlertDialog(
                this,
                getString(R.string.kp2_camera_assignment_failure_dialog_title),
                getString(R.string.kp2_vehicle_list_failure_dialog_message)
            ) {
                it.dismiss()
                viewModel.invalidateDataSource()
            }
        } else if (it == KP2ErrorState.MaxAttemptsError) {
            startActivityForResult(TroubleshootActivity.newIntent(this), TROUBLE_SHOOT_RESULT_CODE)
        }
    }

    private fun setupVehicleListObserver() {
        viewModel.onVehiclesPagingFailureHandler.observe(this, vehiclesFailureObserver)
        viewModel.vehicles.observe(this, {
            // New paged data replaces the adapter's list; result counts are read later, when
            // vehiclesPagingResult arrives.
            adapter.submitList(it)
        })
        viewModel.vehiclesPagingResult.observe(this, {
            // The spinner stops on every result. With a blank query the observer returns before
            // touching the result views.
            binding.swipeRefreshDialogVehicleListSearch.isRefreshing = false
            val query = binding.searchViewDialogVehicleListSearch.query
            if (query.isNullOrBlank()) {
                return@observe
            }
            when (it) {
                PagingResult.COMPLETE_WITH_RESULT -> showResults()
                PagingResult.COMPLETE_EMPTY -> showDataNotFound()
                // Whatever loaded is still shown, and the error dialog's OK button then finishes
                // the activity.
                PagingResult.ERROR -> {
                    showResults()
                    displayErrorDialog(getString(R.string.vehicle_list_generic_error))
                }
                PagingResult.NETWORK_ERROR -> {
                    displayNoConnectionDialog(supportFragmentManager)
                }
                else -> {
                }
            }
        })
    }

    private fun setupSelectedVehicleObserver() {
        // When canRetry is false, troubleshooting starts without waiting for a result, unlike the
        // paging failure path.
        viewModel.onVehicleAssignableError.observe(this) {
            hideLoadingIndicator()
            if (it.canRetry) {
                // details is cast to a nullable error state; null or any state not listed falls
                // through to else, which only hides the indicator.
                when (it.details as VehicleKp2CameraErrorState?) {
                    VehicleKp2CameraErrorState.CameraAlreadyInstalled -> showCameraAlreadyAssignedDialog()
                    VehicleKp2CameraErrorState.VehicleDoesNotHaveRFCCameraInstalled -> showVehicleDoesNotHaveCameraInstallDialog()
                    VehicleKp2CameraErrorState.VehicleHaveIncompatibleCameraInstalled -> showVehicleDoesNotHaveKp2DFCCameraInstalledDialog()
                    VehicleKp2CameraErrorState.GeneralError -> {
                        displayTryAgainAlertDialog(
                            this,
                            getString(R.string.kp2_camera_assignment_failure_dialog_title),
                            getString(R.string.kp2_vehicle_list_failure_dialog_message)
                        ) {
                            it.dismiss()
                            // Retrying re-runs the same check for the vehicle that is still
                            // selected.
                            verifyVehicleIsAssignable()
                        }
                    }
                    else -> { }
                }
            } else {
                startActivity(TroubleshootActivity.newIntent(this))
            }
        }
        // hideLoadingIndicator must run before showNextButton, because it hides the container that
        // showNextButton makes visible.
        viewModel.onVehicleIsAssignable.observe(this, {
            hideLoadingIndicator()
            showNextButton()
        })
    }

    private fun setupNavigateForwardObserver() {
        viewModel.onNavigateForward.observe(this, {
            analyticsLogger.log(VideoSelfInstallIdentifyVehicleNextLog())
            // Inside run, this is the selected vehicle, so the activity is named with this@; the
            // intent carries the camera, that vehicle and the view model's vehicleInfo.
            val intent = viewModel.selectedVehicle?.run {
                BeforeYouBeginKP2Activity.newIntent(this@VehicleListSearchKp2Activity, camera, this, viewModel.vehicleInfo)
            }
            startActivity(intent)
            // The incoming screen uses no_anim and this screen slides out to the left.
            overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK with the try-again flag set reloads the list; RESULT_CANCELED closes this
        // screen, and RESULT_OK without the flag does nothing.
        if (requestCode == TROUBLE_SHOOT_RESULT_CODE && resultCode == Activity.RESULT_OK
            && data != null && data.getBooleanExtra("troubleshoot_result_extra_try_again", false)) {
            viewModel.invalidateDataSource()
        } else if (requestCode == TROUBLE_SHOOT_RESULT_CODE && resultCode == Activity.RESULT_CANCELED) {
            finish()
        }
    }

    private fun setupBinding() {
        // Setting viewModel and lifecycleOwner lets layout expressions observe the view model's
        // LiveData for this activity's lifetime.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_list_search_kp2)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
    }

    private fun showCameraAlreadyAssignedDialog() {
        // The first button just dismisses, so the user stays on the list to pick another vehicle;
        // the second opens the guide string as a link with ACTION_VIEW.
        displayComplexDialog(
            this,
            getString(R.string.vehicle_list_already_assigned_title),
            getString(R.string.vehicle_list_already_assigned_content),
            getString(R.string.vehicle_list_already_assigned_try_another),
            {
                it.dismiss()
            },
            getString(R.string.camera_already_assigned_guide),
            {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.how_to_unassign_link))
                    )
                )
            }
        )
    }

    private fun showVehicleDoesNotHaveCameraInstallDialog() {
        // builder.show() both shows the dialog and returns it; its single neutral button only
        // dismisses, leaving the selection state as it was.
        val alertDialog: AlertDialog? = this.let { activity ->
            val builder = AlertDialog.Builder(activity, R.style.CameraSelfInstallTheme_CustomAlertDialogTheme)
            builder.apply {
                setTitle(getString(R.string.kp2_dfc_vehicle_does_not_have_camera_assigned_title))
                setMessage(getString(R.string.kp2_dfc_vehicle_does_not_have_camera_assigned_content))
                setNeutralButton(
                    getString(R.string.vehicle_list_already_assigned_try_another),
                    { dialog, _ ->
                        dialog.dismiss()
                    })
            }
            // Show the AlertDialog
            builder.show()
        }
    }

    private fun showVehicleDoesNotHaveKp2DFCCameraInstalledDialog() {
        // Same single-button dialog as the no-camera case, with the incompatible-camera title and
        // message.
        val alertDialog: AlertDialog? = this.let { activity ->
            val builder = AlertDialog.Builder(activity, R.style.CameraSelfInstallTheme_CustomAlertDialogTheme)
            builder.apply {
                setTitle(getString(R.string.kp2_dfc_vehicle_does_not_have_kp2_dfc_camera_assigned_title))
                setMessage(getString(R.string.kp2_dfc_vehicle_does_not_have_kp2_dfc_camera_assigned_content))
                setNeutralButton(
                    getString(R.string.vehicle_list_already_assigned_try_another),
                    { dialog, _ ->
                        dialog.dismiss()
                    })
            }
            // Show the AlertDialog
            builder.show()
        }
    }

    private fun displayErrorDialog(message: String) {
        // Touching outside does not dismiss this dialog, and its OK button finishes the activity,
        // so every OK here ends the screen.
        val dialog = AlertDialog.Builder(this).create()
        dialog.setTitle(getString(R.string.generic_error_dialog_title))
        dialog.setMessage(message)
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.generic_dialog_button_ok)
        ) { _: DialogInterface?, _: Int -> finish() }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    companion object {
        private const val INTENT_EXTRA_VEHICLE_LIST_CAMERA = "INTENT_EXTRA_VEHICLE_LIST_CAMERA"
        const val TAG = "SelfInstall_VehicleListSearchKp2Activity"
        /**
         * Request code that links the troubleshooting launch in vehiclesFailureObserver to the
         * check in onActivityResult.
         */
        private const val TROUBLE_SHOOT_RESULT_CODE = 9854

        /**
         * Builds the launch intent under the same key that getCamera reads; without it getCamera
         * fails and the screen shows the error dialog.
         */
        fun newInstance(context: Context, camera: Camera) =
            Intent(context, VehicleListSearchKp2Activity::class.java).apply {
                putExtra(INTENT_EXTRA_VEHICLE_LIST_CAMERA, camera)
            }
    }
}
