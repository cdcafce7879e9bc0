/*
 * Shows the region picker and returns the chosen location to the calling activity. onCreate builds
 * the presenter, which fetches region configs from the shared UserDiscoveryController and hands
 * them back through initRegionList to fill the spinner. Each spinner selection goes to the
 * presenter. The Next button makes the presenter resolve a location and call finishWithResultOk,
 * which returns platform and region ids as extras, or finishWithResultError. The presenter must be
 * assigned before created() runs, because created() calls back into initRegionList, whose listener
 * uses it.
 */
package com.telmera.vzcauth.regionSelection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import com.telmera.vzcauth.R
import com.telmera.vzcauth.data.IRegionConfig
import com.telmera.vzcauth.di.VzcAuth
import com.telmera.vzcauth.userDiscovery.UserDiscoveryController

class RegionSelectionActivity : AppCompatActivity(), RegionSelectionContract.View {

    /**
     * Resolved from the Koin root scope on first use, so VzcAuth.koinApp must be set by then; the
     * trailing !! throws otherwise.
     */
    private val userDiscoveryController: UserDiscoveryController by lazy {
        VzcAuth.koinApp?.koin?.scopeRegistry?.rootScope?.get()!!
    }

    private lateinit var presenter: RegionSelectionContract.Presenter

    companion object {
        private const val PLATFORM_ID_KEY = "platformId"
        private const val REGION_ID_KEY = "regionId"
        /**
         * Custom result code, distinct from RESULT_OK (-1), RESULT_CANCELED (0) and
         * RESULT_FIRST_USER (1).
         */
        private const val LOCATION_SELECTION_ERROR = 2

        fun newIntent(context: Context): Intent {
            return Intent(context, RegionSelectionActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vzc_activity_region_selection)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        presenter = RegionSelectionPresenter(this, userDiscoveryController)
        presenter.created()
        findViewById<View>(R.id.buttonNext).setOnClickListener {
            presenter.nextButtonClicked()
        }
    }

    override fun initRegionList(regionList: List<IRegionConfig>) {
        // Labels are built in the same order as regionList, so a spinner position indexes straight
        // back into regionList.
        val list = regionList.map { it.description(this) }
        val adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_item, list)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinner = findViewById<AppCompatSpinner>(R.id.spinnerRegion)
        spinner.adapter = adapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
                presenter.regionSelected(regionList[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun finishWithResultOk(platformId: Int, regionId: Int) {
        val intent = Intent()
        intent.putExtra(PLATFORM_ID_KEY, platformId)
        intent.putExtra(REGION_ID_KEY, regionId)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun finishWithResultError() {
        setResult(LOCATION_SELECTION_ERROR)
        finish()
    }

    /**
     * Returns true for every item; the home (up) arrow enabled in onCreate acts like back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return true
    }
}
