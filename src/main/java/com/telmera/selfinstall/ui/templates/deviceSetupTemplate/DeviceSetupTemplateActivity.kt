/*
 * Base screen for one device setup step. onCreate inflates the layout and sets a toolbar with an
 * up arrow and a blank title. It then reads a DeviceSetupTemplateDataModel from the PAGE_MODEL
 * extra and fills the texts, image and buttons from it. Subclasses must implement
 * onPrimaryButtonClicked and may override the secondary, link, exit and close hooks. Callers build
 * the launching Intent with initialise, which stores the model under the key onCreate reads. A
 * flag copied from the model decides whether the exit menu item calls onCloseButtonClicked or
 * shows the exit confirmation dialog.
 */
package com.telmera.selfinstall.ui.templates.deviceSetupTemplate

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivityDeviceSetupTemplateBinding
import com.telmera.selfinstall.ui.templates.model.DeviceSetupTemplateDataModel
import com.telmera.selfinstall.ui.util.displayExitSetupAlertDialog

abstract class DeviceSetupTemplateActivity : AppCompatActivity() {
    /**
     * Stays false unless a model is found in the intent; onOptionsItemSelected reads it to choose
     * the exit path.
     */
    private var useCustomExitButtonBehaviour: Boolean = false

    private lateinit var viewBinding: ActivityDeviceSetupTemplateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_device_setup_template
        )

        setSupportActionBar(viewBinding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            // The title is left blank on purpose; the page title is shown in titleTextView
            // instead.
            supportActionBar!!.title = getString(R.string.empty_string)
        }

        // If the extra is missing, setupContents never runs: no texts, no click listeners, and the
        // custom-exit flag stays false.
        intent.getParcelableExtra<DeviceSetupTemplateDataModel>(PAGE_MODEL)?.let {
            setupContents(it)
        }
    }

    open fun openDebugView(view: View) {}

    private fun setupContents(data: DeviceSetupTemplateDataModel) {
        setupTexts(data.title, data.description)
        setupPrimaryButton(data.primaryButtonText)
        setupImage(data.imageRes)

        // The secondary button is made visible only when the model has text for it; otherwise it
        // keeps the visibility set in the layout.
        data.secondaryButtonText?.let {
            setupSecondaryButton(it)
        }

        // Both values are needed, because the link is resolved as a string resource when tapped;
        // if either is null, the link button keeps its layout visibility.
        if (data.linkButtonText != null && data.link != null) {
            setupLinkButton(data.linkButtonText, data.link)
        }

        setupLoadingIndicator()

        // Set last, after all views are configured, and read each time the exit menu item is
        // pressed.
        useCustomExitButtonBehaviour = data.useCustomExitButtonBehaviour
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.template2_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()

            R.id.action_exit_setup -> {
                if (useCustomExitButtonBehaviour) {
                    onCloseButtonClicked()
                } else {
                    showExitSetupConfirmation()
                }
            }
        }

        // Returns true for every item id, including ids that no branch handles.
        return true
    }

    private fun setupImage(imageRes: Int) {
        viewBinding.imageView.setImageDrawable(ContextCompat.getDrawable(this, imageRes))
    }

    private fun setupTexts(title: Int, description: Int) {
        viewBinding.titleTextView.text = getString(title)
        viewBinding.descriptionTextView.text = getString(description)
    }

    private fun setupPrimaryButton(title: Int) {
        with(viewBinding.primaryButton) {
            setOnClickListener { onPrimaryButtonClicked() }
            text = getString(title)
        }
    }

    private fun setupSecondaryButton(title: Int) {
        with(viewBinding.secondaryButton) {
            visibility = View.VISIBLE
            text = getString(title)
            setOnClickListener { onSecondaryButtonClicked() }
        }
    }

    private fun setupLinkButton(title: Int, link: Int) {
        with(viewBinding.linkButton) {
            text = getString(title)
            visibility = View.VISIBLE
            // This is an assignment rather than a bitwise OR, so any paint flags the view already
            // had are replaced by underline alone.
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener { onHelpArticleLinkTapped(link) }
        }
    }

    private fun setupLoadingIndicator() {
        // Consume all touches so they don't reach the views underneath the indicator
        viewBinding.locatingIndicator.setOnTouchListener { _, _ ->
            true
        }
    }

    /**
     * Shows the primary button again and removes the loading indicator from the layout with GONE,
     * so it takes no space.
     */
    protected fun hideProgressIndicator() {
        viewBinding.primaryButton.visibility = View.VISIBLE
        viewBinding.locatingIndicator.visibility = View.GONE
    }

    private fun showExitSetupConfirmation() {
        displayExitSetupAlertDialog(this) {
            onExitFlow()
            // onExitFlow runs first so subclasses can act before finishAffinity closes this
            // activity and those below it with the same affinity.
            finishAffinity()
        }
    }

    protected open fun onExitFlow() {}

    protected open fun onCloseButtonClicked() {}

    abstract fun onPrimaryButtonClicked()

    protected open fun onHelpArticleLinkTapped(link: Int) {
        // The link resource's text is parsed as a URI and opened with ACTION_VIEW; startActivity
        // throws ActivityNotFoundException if no app can handle it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(link))))
    }

    protected open fun onSecondaryButtonClicked() {
        Log.d("Template2Activity", "Default secondary button behaviour")
    }

    companion object {
        /**
         * extras are merged after the model is added, so an extras entry with the key "page_model"
         * would replace the model.
         */
        fun initialise(
            context: Context,
            model: DeviceSetupTemplateDataModel,
            clazz: Class<*>,
            extras: Bundle? = null
        ): Intent = Intent(context, clazz)
            .putExtra(PAGE_MODEL, model)
            .apply { extras?.let { putExtras(it) } }

        /**
         * Intent extra key holding the page's DeviceSetupTemplateDataModel,
         * read with intent.getParcelableExtra(DeviceSetupTemplateActivity.PAGE_MODEL)
         */
        const val PAGE_MODEL = "page_model"
    }
}
