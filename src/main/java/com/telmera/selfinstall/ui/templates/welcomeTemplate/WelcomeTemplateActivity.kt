/*
 * Serves as a base activity for welcome pages, built from a WelcomeTemplateDataModel that
 * initialise places in the launch intent. onCreate reads that model, creates the view model
 * through its factory, inflates the data-binding layout, adds the step views and the help link,
 * and then attaches observers. Clicks in the layout reach the view model, whose events come back
 * to the observers here and then to hooks that subclasses implement or override. Subclasses must
 * supply onPrimaryButtonClicked, and they may override the close, exit and help-link handling.
 */
package com.telmera.selfinstall.ui.templates.welcomeTemplate

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivityWelcomeTemplateBinding
import com.telmera.selfinstall.ui.templates.model.WelcomeTemplateDataModel
import com.telmera.selfinstall.ui.templates.viewmodel.WelcomeTemplateViewModel
import com.telmera.selfinstall.ui.templates.viewmodel.WelcomeTemplateViewModelFactory
import com.telmera.selfinstall.ui.util.displayExitSetupAlertDialog
import com.telmera.selfinstall.util.makeHyperLink

abstract class WelcomeTemplateActivity : AppCompatActivity() {

    private lateinit var mViewModel: WelcomeTemplateViewModel

    abstract fun onPrimaryButtonClicked()

    protected open fun onCloseButtonClicked() {}

    private fun hideStatusBar() {
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    protected open fun onExitFlow(){}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideStatusBar()

        // Without the extra, onCreate returns before any layout is set and before mViewModel is
        // assigned, so the screen stays empty and no observers are attached.
        val model = intent.getParcelableExtra<WelcomeTemplateDataModel>(PAGE_MODEL)
            ?: return

        // ViewModelProvider returns the same instance after a configuration change, so the
        // factory's model is used only when the view model is first created.
        mViewModel = ViewModelProvider(
            this,
            WelcomeTemplateViewModelFactory(model)
        )[WelcomeTemplateViewModel::class.java]

        // mViewModel must be assigned before these calls, because both the binding and the
        // observers read it.
        setupBindingFromData(model)
        setupObservers()
    }

    private fun setupBindingFromData(welcomeTemplateData: WelcomeTemplateDataModel) {
        val binding = DataBindingUtil
            .setContentView<ActivityWelcomeTemplateBinding>(
                this,
                R.layout.activity_welcome_template
            )
        binding.viewModel = mViewModel
        setupLink(
            binding,
            welcomeTemplateData.helpCenterLink,
            welcomeTemplateData.helpCenterLinkText,
        )

        mViewModel.buildBodyFromSteps(this).forEach {
            binding.welcomeStepsContainer.addView(it)
        }
    }

    private fun setupLink(
        binding: ActivityWelcomeTemplateBinding,
        link: Int?,
        linkText: Int?
    ) {
        // The link is formatted only when both resource ids are present; otherwise the view keeps
        // what the layout gives it.
        if (link != null && linkText != null) {
            binding.welcomeHelpCenterLink
                .makeHyperLink(
                    getString(link),
                    getString(linkText),
                )
        }
    }

    private fun setupObservers() {
        mViewModel.onNavigateBack.observe(this) {
            onBackPressed()
        }

        mViewModel.onClose.observe(this) {
            // This flag chooses between the subclass's close hook and the exit confirmation
            // dialog.
            if (mViewModel.welcomeTemplate.useCustomExitButtonBehaviour) {
                onCloseButtonClicked()
            } else {
                showExitSetupConfirmation()
            }
        }

        mViewModel.onNavigateForward.observe(this) {
            onPrimaryButtonClicked()
        }

        mViewModel.onLinkClick.observe(this) {
            if (it != null) {
                onHelpArticleLinkTapped(it)
            }
        }
    }

    /**
     * The resource id's text is parsed as a URI and opened with ACTION_VIEW, which throws
     * ActivityNotFoundException if no app can handle it.
     */
    protected open fun onHelpArticleLinkTapped(link: Int) {
        val webIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(getString(link))
        )
        startActivity(webIntent)
    }

    private fun showExitSetupConfirmation() {
        displayExitSetupAlertDialog(this) {
            // The subclass hook runs before finishAffinity closes this activity and the activities
            // below it that share its affinity.
            onExitFlow()
            finishAffinity()
        }
    }

    companion object {

        private const val PAGE_MODEL = "page_model"

        fun initialise(
            context: Context,
            model: WelcomeTemplateDataModel,
            clazz: Class<*>,
            extras: Bundle? = null
        ): Intent {
            val intent = Intent(
                context,
                clazz
            )
            // The model is stored as a Parcelable under PAGE_MODEL. Because extras are added
            // afterwards, a "page_model" key in extras would replace it.
            intent.putExtra(PAGE_MODEL, model)
            if (extras != null) {
                intent.putExtras(extras)
            }
            return intent
        }
    }
}
