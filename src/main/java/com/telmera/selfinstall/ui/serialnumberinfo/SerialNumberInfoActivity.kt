/*
 * Shows a screen explaining serial numbers, with two labels in its detail text set bold, and
 * closes itself when its view model signals a back navigation. onCreate gets the view model
 * through a factory, binds it into the layout, fills the detail text, then observes
 * onNavigateBack. Each emitted event logs a back-navigation entry, then finishes the activity with
 * a slide-out-left animation. Callers build the launching Intent with newIntent.
 */
package com.telmera.selfinstall.ui.serialnumberinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import org.koin.android.ext.android.inject
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivitySerialNumberInfoBinding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.ui.util.spannableExtensions.setBold
import com.telmera.selfinstall.util.logger.VideoSelfInstallLogger
import com.telmera.selfinstall.util.logger.VideoSelfInstallSerialNumberBackLog

class SerialNumberInfoActivity : AppCompatActivity(), VsiComponent {

  private lateinit var viewModel: SerialNumberInfoViewModel
  private val logger: VideoSelfInstallLogger by inject()

  companion object {
    fun newIntent(context: Context): Intent {
      return Intent(context, SerialNumberInfoActivity::class.java)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    viewModel = ViewModelProvider(
      this, SerialNumberViewModelFactory(application = application)
    )
      .get(SerialNumberInfoViewModel::class.java)

    val viewBinding: ActivitySerialNumberInfoBinding =
      DataBindingUtil.setContentView(this, R.layout.activity_serial_number_info)
    viewBinding.viewModel = viewModel
    setupDetailMessage(viewBinding)

    // Observing with this activity as lifecycle owner ties delivery to its lifecycle, and the log
    // entry is written before finish for every back event.
    viewModel.onNavigateBack.observe(
      this,
      {
        logger.log(VideoSelfInstallSerialNumberBackLog())
        finish()
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
      }
    )
  }

  private fun setupDetailMessage(viewBinding: ActivitySerialNumberInfoBinding) {
    val manualInputBold = getString(R.string.scan_screen_manual_input)
    val nextBold = getString(R.string.generic_next_button)
    // The same two label strings fill the format arguments and are passed to setBold, so the text
    // handed to setBold matches what was inserted.
    val spannableText = SpannableString(
      getString(R.string.serial_number_info_detail_text, manualInputBold, nextBold)
    ).setBold(manualInputBold).setBold(nextBold)
    viewBinding.serialNumberInfoText.text = spannableText
  }
}
