/*
 * Runs the settings screen by binding a view model to the layout and turning each of its
 * button-press LiveData signals into an action. Those actions log an analytics event, open a
 * browser page, start the self-install flow, finish the screen or show a dialog. Account name,
 * full name and avatar text are copied into views as they change. onCreate must create the view
 * model before binding or observing it, and it asks the view model to load the preferences those
 * observers display. Confirming either dialog calls finishAffinity.
 */
package com.telmera.ve.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.selfinstall.access.ProvidesSelfInstallAuthorization
import com.telmera.selfinstall.access.SelfInstallCoordinator
import com.telmera.ve.R
import com.telmera.ve.access.VECoordinator
import com.telmera.ve.analytics.AppAnalyticsEvent
import com.telmera.ve.analytics.logProductionOnlyEvent
import com.telmera.ve.databinding.SettingsActivityBinding
import com.telmera.ve.resourceHelper.IVideoFleetResourceHelper
import com.telmera.ve.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.ui.BaseVideoExperienceActivity
import com.telmera.ve.ui.settings.viewModel.SettingsViewModel
import com.telmera.ve.ui.settings.viewModel.SettingsViewModelFactory
import com.telmera.ve.ui.utils.openExternalBrowser
import org.koin.android.ext.android.inject

class SettingsActivity : BaseVideoExperienceActivity() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var settingsViewModel: SettingsViewModel
    private lateinit var videoFleetResourceHelper: IVideoFleetResourceHelper
    /**
     * Resolved lazily by Koin on first access, which here is the dashcam activation handler.
     */
    private val selfInstallAuthorizationProvider: ProvidesSelfInstallAuthorization by inject()

    override fun getScreenTitle(): String {
        return getString(R.string.screen_title_settings_view)
    }

    companion object {
        /**
         * Explicit intent for this activity; the caller still has to start it.
         */
        fun newIntent(context: Context) = Intent(context, SettingsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Supplies string resource ids for the help center and contact URLs, which getString
        // resolves when the button is tapped.
        videoFleetResourceHelper = VideoFleetResourceHelper.getInstance(applicationContext)

        // The factory exists because the view model needs the Application. Scoping it to this
        // activity keeps one instance across configuration changes.
        settingsViewModel =
            ViewModelProviders.of(this, SettingsViewModelFactory(this.application))
                .get(SettingsViewModel::class.java)
        val binding: SettingsActivityBinding = DataBindingUtil.setContentView(this, R.layout.settings_activity)
        binding.viewModel = settingsViewModel
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = this
        setSupportActionBar(binding.settingsToolbar)

        // The load starts before the observers below are registered. LiveData still delivers the
        // latest value once an observer is active, so a result that arrives early is not lost.
        settingsViewModel.retrieveUserPreferences()

        settingsViewModel.logoutButtonPressed.observe(this, Observer {
            displayLogoutDialog()
        })

        settingsViewModel.doneButtonPressed.observe(this, Observer {
            finish()
        })

        settingsViewModel.activateDashcamsButtonPressed.observe(this, Observer {
            logProductionOnlyEvent(
                VZCAnalytics.getInstance(),
                AppAnalyticsEvent.SETTINGS_ADDNEWCAMERA
            )
            // Starts the self-install module with its toolbar hidden, passing the injected
            // authorization provider.
            SelfInstallCoordinator.getInstance().startSelfInstallModule(
                this, selfInstallAuthorizationProvider = selfInstallAuthorizationProvider, showToolbar = false
            )
        })

        settingsViewModel.purchaseCamerasButtonPressed.observe(this, Observer {
            logProductionOnlyEvent(
                VZCAnalytics.getInstance(),
                AppAnalyticsEvent.SETTINGS_PURCHASE_CAMERA
            )
            openExternalBrowser(this, getString(R.string.settings_purchase_camera_url))
        })

        settingsViewModel.helpCenterButtonPressed.observe(this, Observer {
            logProductionOnlyEvent(
                VZCAnalytics.getInstance(),
                AppAnalyticsEvent.SETTINGS_HELPCENTER
            )
            openExternalBrowser(this, getString(videoFleetResourceHelper.getSettingsHelpCenterUrl()))
        })

        settingsViewModel.contactUsButtonPressed.observe(this, Observer {
            logProductionOnlyEvent(
                VZCAnalytics.getInstance(),
                AppAnalyticsEvent.SETTINGS_CONTACTUS
            )
            openExternalBrowser(this, getString(videoFleetResourceHelper.getSettingsContactUsUrl()))
        })

        settingsViewModel.privacyPolicyButtonPressed.observe(this, Observer {
            logProductionOnlyEvent(
                VZCAnalytics.getInstance(),
                AppAnalyticsEvent.SETTINGS_PRIVACYPOLICY
            )
            openExternalBrowser(this, getString(R.string.settings_privacy_policy_url))
        })

        settingsViewModel.userName.observe(this, Observer<String> { userName ->
            binding.accountUsername.text = userName
        })

        settingsViewModel.fullName.observe(this, Observer<String> { fullName ->
            binding.accountFullName.text = fullName
        })

        // The avatar stays hidden until the first value arrives. toUpperCase() uses the default
        // locale, so "jd" is shown as "JD".
        settingsViewModel.avatarText.observe(this, Observer<String> { avatarText ->
            binding.avatar.visibility = View.VISIBLE
            binding.avatar.text = avatarText.toUpperCase()
        })

        // A fixed string set once, not observed like the other fields.
        binding.version.text = "2.20.1.3"

        // Every emission shows a new long toast.
        settingsViewModel.userPreferencesAPIErrorOccurred.observe(this, Observer<Any> {
            Toast.makeText(
                this, getString(R.string.settings_error_message),
                Toast.LENGTH_LONG
            ).show()
        })
        settingsViewModel.changeVersionPressed.observe(this, Observer {
            displayChangeVersionDialog()
        })
    }

    /**
     * Asks for a version string in a plain EditText. Confirming passes the raw text to
     * onVersionChange, then calls finishAffinity. Cancel only dismisses the dialog and reuses the
     * logout cancel label. Touching outside the dialog also closes it.
     */
    private fun displayChangeVersionDialog() {
        val builder = AlertDialog.Builder(this)
        val input = EditText(this)
        builder.setView(input)
        val dialog = builder.create()
        dialog.setTitle(applicationContext.getString(R.string.settings_change_version_title))
        dialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            applicationContext.getString(R.string.settings_change_version_positive)
        ) { changeVersionDialog, _ ->
            changeVersionDialog.dismiss()
            // The text is passed unchanged with no validation, so an empty field sends "".
            VECoordinator.providesVideoAuthorization.onVersionChange(
                input.text.toString()
            )
            finishAffinity()
        }
        dialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            applicationContext.getString(R.string.settings_cancel_logout)
        ) { changeVersionDialog, _ ->
            changeVersionDialog.dismiss()
        }

        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Confirming logs the logout event, dismisses the dialog, tells the view model, and then calls
     * finishAffinity to close this activity and the ones beneath it in the task that share its
     * affinity.
     */
    private fun displayLogoutDialog() {
        val dialog = AlertDialog.Builder(this).create()
        dialog.setTitle(applicationContext.getString(R.string.settings_logout))
        dialog.setMessage(applicationContext.getString(R.string.settings_logout_dialog_message))
        dialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            applicationContext.getString(R.string.settings_logout)
        ) { logoutDialog, _ ->
            logProductionOnlyEvent(
                VZCAnalytics.getInstance(),
                AppAnalyticsEvent.SETTINGS_LOGOUT
            )
            logoutDialog.dismiss()
            // Called before finishAffinity so the logout runs while this activity still holds its
            // view model.
            settingsViewModel.logoutConfirmed()
            finishAffinity()
        }

        dialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            applicationContext.getString(R.string.settings_cancel_logout)
        ) { logoutDialog, _ ->
            logoutDialog.dismiss()
        }

        // Unlike the version dialog, an outside touch does not dismiss it; the back key can still
        // cancel it.
        dialog.setCanceledOnTouchOutside(false)

        dialog.show()

        // getButton only returns the buttons after show() has created them, so the colors are
        // applied here rather than before showing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(getColor(R.color.logout_button_positive))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(getColor(R.color.logout_button_negative))
    }
}
