/*
 * Shows the data-plan-exceeded error screen, bound through data binding to a view model built by
 * its factory. The activity observes two events from the view model. The help-center event opens
 * data_plan_more_info_url in an external browser, and the close event finishes the activity. The
 * view model is obtained before the binding because it is assigned to the binding right away.
 */
package com.telmera.ve.ui.eventDetail

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.telmera.ve.R
import com.telmera.ve.databinding.ActivityDataPlanExceededErrorBinding
import com.telmera.ve.ui.eventDetail.viewModel.DataPlanExceededErrorViewModel
import com.telmera.ve.ui.eventDetail.viewModel.DataPlanExceededErrorViewModelFactory
import com.telmera.ve.ui.utils.openExternalBrowser

class DataPlanExceededErrorActivity : AppCompatActivity() {

    lateinit private var dataPlanExceededErrorViewModel: DataPlanExceededErrorViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProviders returns the same view model instance for this activity across
        // configuration changes.
        dataPlanExceededErrorViewModel = ViewModelProviders.of(
            this,
            DataPlanExceededErrorViewModelFactory(
                application
            )
        ).get(
            DataPlanExceededErrorViewModel::class.java)
        val binding: ActivityDataPlanExceededErrorBinding = DataBindingUtil.setContentView(this, R.layout.activity_data_plan_exceeded_error)

        binding.viewModel = dataPlanExceededErrorViewModel
        // Setting the lifecycle owner lets LiveData used in the layout update the bound views.
        binding.setLifecycleOwner(this)

        // The toolbar lives in the bound layout, so this must come after setContentView.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // Both observers are tied to this activity's lifecycle and ignore the event's value.
        dataPlanExceededErrorViewModel.getViewHelpCenterLiveEvent().observe(this, Observer {
            val moreInfoUrl = getString(R.string.data_plan_more_info_url)
            openExternalBrowser(this, moreInfoUrl)
        })

        dataPlanExceededErrorViewModel.getCloseButtonLiveEvent().observe(this, Observer {
            this.finish()
        })
    }
}
