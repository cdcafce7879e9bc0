/*
 * Shows both platforms and writes the choice to the shared UserDiscoveryController before asking
 * it for the next state and the location. The activity then either finishes at once, opens region
 * selection and relays that page's result, or finishes with the error code. Callers read the
 * outcome from the activity result: RESULT_OK with platformId and regionId extras, or
 * LOCATION_SELECTION_ERROR with no data.
 */
package com.telmera.vzcauth.platformSelection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.telmera.vzcauth.R
import com.telmera.vzcauth.data.VZCPlatform
import com.telmera.vzcauth.di.VzcAuth
import com.telmera.vzcauth.navigation.NavigationHelper
import com.telmera.vzcauth.regionSelection.RegionSelectionActivity
import com.telmera.vzcauth.userDiscovery.UserDiscoveryController

/**
 * Lets a user with accounts on both platforms choose one. With several regions on that platform it goes on to
 * region selection; it returns the chosen platform and region ids, or LOCATION_SELECTION_ERROR.
 */
class PlatformSelectionActivity : AppCompatActivity() {

    /**
     * Resolved on first use from the Koin root scope. The !! throws a NullPointerException when
     * VzcAuth's Koin app or its root scope is missing, and get() fails when no
     * UserDiscoveryController is defined.
     */
    private val userDiscoveryController: UserDiscoveryController by lazy {
        VzcAuth.koinApp?.koin?.scopeRegistry?.rootScope?.get()!!
    }

    companion object {
        /**
         * Names of the Int extras that carry the chosen ids in the OK result.
         */
        private const val PLATFORM_ID_KEY = "platformId"
        private const val REGION_ID_KEY = "regionId"
        /**
         * The value 2 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so a caller can tell a
         * failure apart from the user backing out.
         */
        private const val LOCATION_SELECTION_ERROR = 2
        /**
         * onActivityResult matches this code to pick out the region page's answer.
         */
        private const val REGION_SELECTION_REQUEST_CODE = 11

        fun newIntent(context: Context): Intent {
            return Intent(context, PlatformSelectionActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vzc_activity_platform_selection)
        // The title is empty and the up arrow is shown; onOptionsItemSelected maps the arrow to
        // back.
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Both the image and the title of each platform select the same platform.
        findViewById<View>(R.id.imageViewReveal).setOnClickListener { platformSelected(VZCPlatform.REVEAL) }
        findViewById<View>(R.id.textViewTitleReveal).setOnClickListener { platformSelected(VZCPlatform.REVEAL) }
        findViewById<View>(R.id.imageViewFleet).setOnClickListener { platformSelected(VZCPlatform.FLEET) }
        findViewById<View>(R.id.textViewTitleFleet).setOnClickListener { platformSelected(VZCPlatform.FLEET) }
        findViewById<View>(R.id.textViewNotSure).setOnClickListener { showPlatformHelp() }
    }

    private fun platformSelected(platform: VZCPlatform) {
        // The platform is stored on the controller first, ahead of the two controller calls below.
        userDiscoveryController.platform = platform
        when (userDiscoveryController.nextStateAfterPlatformSelected()) {
            // This page stays open while the region page runs; the region page's result comes back
            // through onActivityResult.
            NavigationHelper.VZCAuthState.REGION_SELECTION ->
                startActivityForResult(RegionSelectionActivity.newIntent(this), REGION_SELECTION_REQUEST_CODE)
            NavigationHelper.VZCAuthState.LOCATION_SELECTED -> {
                // Even in this state, a missing location for the platform ends as an error. Any
                // state other than these two also ends with the error code.
                val location = userDiscoveryController.getLocationByPlatform()
                if (location != null) {
                    finishWithResultOk(location.platform.id(), location.region.id())
                } else {
                    finishWithResultError()
                }
            }
            else -> finishWithResultError()
        }
    }

    /**
     * Shows the help layout in a dialog whose Close button only dismisses it; the selection page
     * stays open.
     */
    private fun showPlatformHelp() {
        AlertDialog.Builder(this)
            .setView(LayoutInflater.from(this).inflate(R.layout.vzc_activity_platform_help, null))
            .setPositiveButton(R.string.close, null)
            .show()
    }

    private fun finishWithResultOk(platformId: Int, regionId: Int) {
        // Example: platform id 1 and region id 3 give RESULT_OK with the extras platformId=1 and
        // regionId=3.
        setResult(RESULT_OK, Intent().putExtra(PLATFORM_ID_KEY, platformId).putExtra(REGION_ID_KEY, regionId))
        finish()
    }

    private fun finishWithResultError() {
        // The error result carries no data Intent.
        setResult(LOCATION_SELECTION_ERROR)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The region page's answer is this page's answer; backing out of it returns to the platforms.
        if (requestCode == REGION_SELECTION_REQUEST_CODE && resultCode != RESULT_CANCELED) {
            // resultCode and data pass through unchanged. An OK from the region page reaches the
            // caller with that page's extras, and its error code does too. Other request codes are
            // ignored.
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts as back, which finishes with RESULT_CANCELED unless a result was
        // already set.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
