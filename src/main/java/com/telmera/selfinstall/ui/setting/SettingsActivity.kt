/*
 * Settings screen that turns button events from SettingsViewModel into actions: closing, logging
 * out, opening help or contact pages, and a coming-soon notice for the privacy policy. onCreate
 * binds the view model into the layout and then observes five event streams, each routed to one
 * private handler. Help and contact-us both open HelpCentreActivity with a URL read from string
 * resources whose ids come from the install-links helper. Logout takes two steps: the event only
 * shows a confirmation dialog, and the view model's doLogout runs from that dialog's callback.
 */
package com.telmera.selfinstall.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivitySettingsBinding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.ui.helpcentre.HelpCentreActivity
import com.telmera.selfinstall.ui.util.displayComingSoonDialog
import com.telmera.selfinstall.ui.util.displayLogoutDialog
import com.telmera.selfinstall.util.InstallLinksResourceHelper
import com.telmera.selfinstall.util.InstallLinksResourceInterface

class SettingsActivity : AppCompatActivity(), VsiComponent {

  private val installLinksResourceHelper: InstallLinksResourceInterface =
    InstallLinksResourceHelper.getInstance(this)

  /**
   * Lazy, so one instance is fetched on first use in onCreate and shared by the binding and every
   * observer.
   */
  private val viewModel: SettingsViewModel by lazy {
    ViewModelProvider(this).get(SettingsViewModel::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    DataBindingUtil
      .setContentView<ActivitySettingsBinding>(this, R.layout.activity_settings)
      .apply {
        this.viewModel = this@SettingsActivity.viewModel
      }

    viewModel.onDonePressed.observe(this, { exit() })
    viewModel.onLogoutPressed.observe(this, { doLogout() })
    viewModel.onHelpPressed.observe(this, { startHelp() })
    viewModel.onContactUsPressed.observe(this, { startContactUs() })
    viewModel.onPrivacyPolicyPressed.observe(this, { startPrivacyPolicy() })
  }

  override fun onBackPressed() {
    super.onBackPressed()
    // Called after super so the slide-out-down exit animation applies to the finishing screen;
    // exit() goes through here to get the same animation.
    overridePendingTransition(R.anim.no_anim, R.anim.slide_out_down)
  }

  private fun exit() {
    onBackPressed()
  }

  private fun doLogout() {
    // Logout runs before finishAffinity, which then finishes this activity and those below it in
    // the task that share its affinity.
    displayLogoutDialog(this) { _, _ ->
      viewModel.doLogout()
      finishAffinity()
    }
  }

  private fun startHelp() {
    val url = resources.getString(installLinksResourceHelper.getExternalHelpLinkHelpCentre())
    startActivity(HelpCentreActivity.newIntent(this, url))
  }

  private fun startContactUs() {
    val url = resources.getString(installLinksResourceHelper.getExternalHelpLinkContactUs())
    startActivity(HelpCentreActivity.newIntent(this, url))
  }

  private fun startPrivacyPolicy() {
    displayComingSoonDialog(this)
  }

  companion object {
    fun newIntent(context: Context): Intent {
      return Intent(context, SettingsActivity::class.java)
    }
  }
}
