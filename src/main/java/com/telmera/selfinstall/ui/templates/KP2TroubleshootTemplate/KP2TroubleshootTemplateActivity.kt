/*
 * Abstract base screen for troubleshooting pages. initialise packs a TroubleshootTemplateDataModel
 * under PAGE_MODEL, and onCreate reads it back to fill a title, a header and three cells. Each
 * cell has an image, a title, a description and an underlined link TextView, and each link behaves
 * differently. Cell one's link returns RESULT_OK with the try-again extra and finishes. Cell two's
 * link opens a URL through onLinkTapped. Cell three's link broadcasts a self-install result of 104
 * and calls finishAffinity. viewBinding is assigned in onCreate before any setup method runs, and
 * every setup method depends on it.
 */
package com.telmera.selfinstall.ui.templates.KP2TroubleshootTemplate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivityTroubleshootTemplateBinding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.ui.templates.model.TroubleshootTemplateDataModel
import com.telmera.selfinstall.util.SelfInstallResultHelper

/**
 * Template Activity used to build Troubleshoot pages
 *
 */
@Suppress("TooManyFunctions")
abstract class KP2TroubleshootTemplateActivity : AppCompatActivity(), VsiComponent {

    companion object {
        /**
         * Key of the boolean extra, always true, that the cell-one link puts in the result Intent
         * before finishing.
         */
        const val TROUBLESHOOT_RESULT_EXTRA_TRY_AGAIN = "troubleshoot_result_extra_try_again"

        const val TROUBLESHOOT_REQUEST = 9854

        /**
         * Key under which initialise stores the page model and onCreate reads it back with
         * getParcelableExtra.
         */
        const val PAGE_MODEL = "page_model"
        const val INTENT_EXTRA_VEHICLE_INFO = "intent_extra_vehicle_info"
        /**
         * Read lazily by installerType, so it is only looked up when that property is first used.
         */
        const val INTENT_EXTRA_INSTALLER_TYPE = "intent_extra_installer_type"
        const val INTENT_EXTRA_SELECTED_VEHICLE = "intent_extra_identified_vehicle"
        const val INTENT_EXTRA_IDENTIFIED_CAMERA = "intent_extra_identified_camera"

        /**
         * Builds an explicit Intent for clazz carrying the model. The optional extras are merged
         * afterwards, so an entry in extras under PAGE_MODEL would replace the model.
         */
        fun initialise(
            context: Context,
            model: TroubleshootTemplateDataModel,
            clazz: Class<*>,
            extras: Bundle? = null
        ): Intent {
            return Intent(context, clazz).also { intent ->
                intent.putExtra(PAGE_MODEL, model)
                // With null extras the Intent carries only the model.
                extras?.let {
                    intent.putExtras(it)
                }
            }
        }
    }

    abstract fun onPrimaryButtonClicked()

    /**
     * The link argument is a string resource ID. Its text is parsed as a URI and opened with
     * ACTION_VIEW, and startActivity throws ActivityNotFoundException if no app handles it.
     * Subclasses may override this to change what cell two's link does.
     */
    protected open fun onLinkTapped(link: Int) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(link))
            )
        )
    }

    /**
     * Evaluated on first access, not at creation. The non-null cast throws at that point if the
     * extra is missing or null.
     */
    protected val installerType by lazy {
        intent.getSerializableExtra(INTENT_EXTRA_INSTALLER_TYPE) as InstallerType
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ActivityTroubleshootTemplateBinding

    /**
     * Empty unless a subclass overrides it.
     */
    public open fun openDebugView(view: View) {}

    protected open fun onExitFlow() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout, sets it as the content view and returns its generated binding in
        // one call.
        viewBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_troubleshoot_template
        )
        setSupportActionBar(viewBinding.toolbar)
        // supportActionBar can be null, hence the safe calls. Enabling home-as-up makes the arrow
        // send android.R.id.home, which onOptionsItemSelected turns into onBackPressed.
        supportActionBar.also {
            it?.setHomeButtonEnabled(true)
            it?.setDisplayHomeAsUpEnabled(true)
            it?.title = getString(R.string.empty_string)
        }
        // With no model extra, setupContents is skipped and every view keeps its layout defaults.
        intent.getParcelableExtra<TroubleshootTemplateDataModel>(PAGE_MODEL)?.run {
            setupContents(this)
        }
    }

    /**
     * Fill ui with data passed into activity
     */
    private fun setupContents(model: TroubleshootTemplateDataModel) {
        // Every model field used here is a string or drawable resource ID, resolved with getString
        // or getDrawable.
        viewBinding.run {
            troubleshootTitle.text = getString(model.mainTitle)
            UnableToIdentify.text = getString(model.containerHeaderText)
        }
        // The three cells share a layout pattern but not link behaviour: cell one uses try-again,
        // cell two opens a URL, and cell three uses install-later.
        setupCellOne(model.imageResOne, model.titleOne, model.descriptionOne, model.linkOne, model.linkOneText)
        setupCellTwo(model.imageResTwo, model.titleTwo, model.descriptionTwo, model.linkTwo, model.linkTwoText)
        setupCellThree(
            model.imageResThree,
            model.titleThree,
            model.descriptionThree,
            model.linkThree,
            model.linkThreeText
        )
    }

    /**
     * Handles the toolbar home button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item, so items other than home are consumed without any action.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    /**
     * Read in data from the provided model and put it into the correct views
     */
    private fun setupCellOne(
        images: Int,
        title: Int,
        descriptionText: Int,
        link: Int,
        linkText: Int
    ) {
        setupImage(images, viewBinding.Image1)
        viewBinding.title1.text = getString(title)
        viewBinding.description1.text = getString(descriptionText)

        setupClickTryAgainButton(linkText, link, viewBinding.link1)
    }

    /**
     * Read in data from the provided model and put it into the correct views
     */
    private fun setupCellTwo(
        images: Int,
        title: Int,
        descriptionText: Int,
        link: Int,
        linkText: Int
    ) {
        setupImage(images, viewBinding.Image2)
        viewBinding.title2.text = getString(title)
        viewBinding.description2.text = getString(descriptionText)

        setupLinks(linkText, link, viewBinding.link2)
    }

    /**
     * Read in data from the provided model and put it into the correct views
     */
    private fun setupCellThree(
        images: Int,
        title: Int,
        descriptionText: Int,
        link: Int,
        linkText: Int
    ) {
        setupImage(images, viewBinding.Image3)
        viewBinding.title3.text = getString(title)
        viewBinding.description3.text = getString(descriptionText)

        setupClickInstallLaterButton(linkText, link, viewBinding.link3)
    }

    private fun setupLinks(
        linksText: Int,
        links: Int,
        linkText: TextView
    ) {
        setupLinkButton(linksText, links, linkText)
    }

    /**
     * Forces the view visible even if the layout hides it. Assigning paintFlags replaces all
     * existing paint flags with the underline flag alone, rather than adding to them.
     */
    private fun setupLinkButton(title: Int, link: Int, test: TextView) {
        test.run {
            text = getString(title)
            visibility = View.VISIBLE
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
               onLinkTapped(link)
            }
        }
    }

    /**
     * Same styling as setupLinkButton, but the caller supplies the click behaviour.
     */
    private fun setupClickButton(title: Int, link: Int, test: TextView, onClickListener: View.OnClickListener) {
        test.run {
            text = getString(title)
            visibility = View.VISIBLE
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener(onClickListener)
        }
    }

    /**
     * setResult must come before finish so the launching activity receives RESULT_OK with the
     * try-again extra set to true.
     */
    private fun setupClickTryAgainButton(title: Int, link: Int, test: TextView) {
        setupClickButton(title, link, test) {
            Intent().also {
                it.putExtra(TROUBLESHOOT_RESULT_EXTRA_TRY_AGAIN, true)
                setResult(Activity.RESULT_OK, it)
            }
            finish()
        }
    }

    private fun setupClickInstallLaterButton(title: Int, link: Int, test: TextView) {
        setupClickButton(title, link, test) {
            // The broadcast is sent first, then finishAffinity closes this activity and those
            // below it in the task that share its affinity.
            SelfInstallResultHelper.sendBroadcastSelfInstallResult(this, 104)
            finishAffinity()
        }
    }

    /**
     * Provide image for ImageView
     */
    private fun setupImage(imageRes: Int, imageViewT: ImageView) {
        // ContextCompat.getDrawable throws Resources.NotFoundException for an ID that is not a
        // drawable, such as the builders' default of 0.
        imageViewT.setImageDrawable(ContextCompat.getDrawable(this, imageRes))
    }
}
