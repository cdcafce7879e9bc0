/*
 * Base screen for one step of a guided install flow, launched for a concrete subclass through an
 * Intent from initialise or newIntent. onCreate reads a page model and the installer type, camera,
 * vehicle and vehicle info extras back out of that Intent. The page model fills the title, step
 * counter, description rows, link rows, image and buttons. Taps go to overridable hooks, and each
 * subclass must supply onPrimaryButtonClicked. Intents from newIntent carry no page model, so the
 * layout keeps its own defaults.
 */
package com.telmera.selfinstall.ui.templates.KP2SidePanelTemplate

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivitySidePanelTemplateBinding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.kp2Flow.Troubleshoot.TroubleshootActivity
import com.telmera.selfinstall.ui.templates.model.SidePanelTemplateDataModel
import com.telmera.selfinstall.util.setTextWithBulletPoint

@SuppressLint("LogNotTimber")
@Keep
abstract class SidePanelTemplateActivity : AppCompatActivity(), VsiComponent {

    private lateinit var viewBinding: ActivitySidePanelTemplateBinding
    private var usePreviewButtonBehaviour = false
    /**
     * These are filled from Intent extras in onCreate, and the lateinit ones throw if read before
     * that.
     */
    lateinit var cameraInstallType: InstallerType
    lateinit var camera: Camera
    lateinit var vehicle: Vehicle
    var vehicleInfo: VehicleInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds and sets the content view; every later viewBinding access depends on this running
        // first.
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_side_panel_template)
        setSupportActionBar(viewBinding.toolbar)

        supportActionBar?.run {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            // The toolbar title is blanked because the page title is shown in titleTextView
            // instead.
            title = getString(R.string.empty_string)
        }

        // The page model is optional; without it, setupContents is skipped entirely.
        intent?.getParcelableExtra<SidePanelTemplateDataModel>(PAGE_MODEL)?.let {
            setupContents(it)
        }

        // These casts need each extra to be present with that type; a missing extra makes a
        // non-null cast fail and stops onCreate.
        cameraInstallType = intent?.extras?.get("INTENT_EXTRA_INSTALLER_TYPE") as InstallerType
        camera = intent?.extras?.get("INTENT_EXTRA_CONFIRMATION_CAMERA") as Camera
        vehicle = intent?.extras?.get("INTENT_EXTRA_CONFIRMATION_VEHICLE") as Vehicle
        // The nullable cast lets a missing vehicle info extra become null.
        vehicleInfo = intent?.extras?.get("INTENT_EXTRA_VEHICLE_INFO") as VehicleInfo?
    }

    open fun openDebugView(view: View) {}

    private fun setupContents(model: SidePanelTemplateDataModel) {
        usePreviewButtonBehaviour = model.usePreviewButton

        setupTexts(
            title = model.title,
            currentStep = model.currentStep,
            totalSteps = model.totalSteps,
            descriptionText = model.descriptionOne,
            linkTextList = model.linkTextList,
            link = model.linkList
        )
        setupPrimaryButton(model.primaryButtonText)
        setupImage(model.imageRes, model.isGifImage)
        // The secondary button is shown only when the model gives it text.
        model.secondaryButtonText?.let { setupSecondaryButton(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.template3_menu, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
            }

            R.id.action_help_setup -> openTroubleshooting()
        }

        // True is returned for every item, matched or not, so no item reaches the default
        // handling.
        return true
    }


    private fun setupImage(imageRes: Int, isGifImage: Boolean) {
        // Static images are set directly; GIFs go through Glide so they animate, with disk caching
        // off.
        if (!isGifImage) {
            viewBinding.imageView.setImageDrawable(ContextCompat.getDrawable(this, imageRes))
        } else {
            Glide.with(this)
                .load(imageRes)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(DrawableImageViewTarget(viewBinding.imageView))
        }
    }

    private fun setupTexts(
        title: Int,
        currentStep: Int,
        totalSteps: Int,
        descriptionText: List<Int>?,
        linkTextList: List<Int>?,
        link: List<Int>?
    ) {
        viewBinding.titleTextView.text = getString(title)

        // The format string kp2_step_counter gets currentStep and totalSteps, for example 2 and 5.
        viewBinding.stepsTextView.text =
            getString(R.string.kp2_step_counter, currentStep, totalSteps)

        if (!descriptionText.isNullOrEmpty()) {
            val linearLayout = findViewById<View>(R.id.descriptionContainer) as LinearLayout
            if (linearLayout != null) {
                var index = 0
                // Only the container's existing children are filled. With 3 children and 2 texts,
                // children 0 and 1 get text and child 2 keeps its layout content. Texts beyond
                // childCount are ignored.
                for (i in 0 until linearLayout.childCount) {
                    if (i < descriptionText.size) {
                        val descriptionTextView = linearLayout.getChildAt(i) as TextView
                        descriptionTextView.text = getString(descriptionText[i])

                        val description = getString(descriptionText[i])

                        // Check if the description contains a link (simplified check)
                        if (description.contains("www.") || description.contains("http://") || description.contains("https://")) {
                            // Setup description link
                            descriptionTextView.setTextAppearance(R.style.body_text_style_interactive_underlined)
                            // When the link list is null or too short, the description resource
                            // itself is passed as the link, so a tap opens the URL written in that
                            // text.
                            setupLinks(link?.getOrNull(index) ?: descriptionText[i], index, linkTextList, descriptionTextView)
                            index++
                        } else {
                            // If no link found, just set the whole text
                            val text = getString(descriptionText[i])
                            // Rows without a link show their text with a bullet point.
                            descriptionTextView.setTextWithBulletPoint(text)
                        }
                    }
                }
            }
        }
    }

    private fun setupPrimaryButton(title: Int) {
        viewBinding.primaryButton.apply {
            setOnClickListener { onPrimaryButtonClicked() }
            text = getString(title)
        }
    }

    private fun setupSecondaryButton(title: Int) {
        viewBinding.secondaryButton.apply {
            visibility = View.VISIBLE
            text = getString(title)
            setOnClickListener { onSecondaryButtonClicked() }
        }
    }

    private fun setupLinks(link: Int, index: Int, linkTextList: List<Int>?, linkButton: TextView) {
        // With no link texts, nothing more happens and the row keeps the description text set
        // above.
        if (!linkTextList.isNullOrEmpty()) {
            setupLinkButton(link, linkTextList[index], linkButton)
        }
    }

    /**
     * The link label replaces the description text. The assignment to paintFlags sets underline as
     * the only paint flag.
     */
    private fun setupLinkButton(link: Int, linkButtonTextRes: Int, test: TextView) {
        val text = getString(linkButtonTextRes)
        test.setTextWithBulletPoint(text)
        test.apply {
            visibility = View.VISIBLE
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener { onLinkTapped(link) }
        }
    }

    private fun openTroubleshooting() {
        startActivity(TroubleshootActivity.newIntent(this))
    }

    /**
     * By default this only logs; subclasses override it to act on the secondary button.
     */
    protected open fun onSecondaryButtonClicked() {
        Log.d("Template2Activity", "Default secondary button behaviour")
    }

    abstract fun onPrimaryButtonClicked()

    protected open fun onExitFlow() {}

    /**
     * link is a string resource whose text is parsed as a URI and opened with ACTION_VIEW by
     * whatever app handles it.
     */
    protected open fun onLinkTapped(link: Int) {
        startActivity(Intent(Intent.ACTION_VIEW).also {
            it.data = Uri.parse(getString(link))
        })
    }

    companion object {
        /**
         * The key under which initialise stores the page model and onCreate reads it back.
         */
        const val PAGE_MODEL = "page_model"

        fun initialise(
            context: Context,
            model: SidePanelTemplateDataModel,
            clazz: Class<*>,
            extras: Bundle? = null,
            cameraInstallType: InstallerType,
            camera: Camera,
            vehicle: Vehicle?,
            vehicleInfo: VehicleInfo? = null
        ): Intent {
            val intent = Intent(context, clazz)
            intent.putExtra(PAGE_MODEL, model)
            // Extras are merged after the page model and before the four named extras, so those
            // named extras win over same-key entries in the bundle.
            extras?.let { intent.putExtras(it) }

            intent.putExtra(
                "INTENT_EXTRA_INSTALLER_TYPE",
                cameraInstallType
            )
            intent.putExtra(
                "INTENT_EXTRA_CONFIRMATION_CAMERA",
                camera
            )
            intent.putExtra(
                "INTENT_EXTRA_CONFIRMATION_VEHICLE",
                vehicle
            )
            intent.putExtra(
                "INTENT_EXTRA_VEHICLE_INFO",
                vehicleInfo
            )
            return intent
        }

        /**
         * Same extras as initialise but without a page model, so the target screen skips
         * setupContents.
         */
        fun newIntent(
            context: Context,
            clazz: Class<*>,
            cameraInstallType: InstallerType,
            camera: Camera,
            vehicle: Vehicle?,
            vehicleInfo: VehicleInfo? = null
        ): Intent =
            Intent(context, clazz).apply {
                putExtra(
                    "INTENT_EXTRA_INSTALLER_TYPE",
                    cameraInstallType
                )
                putExtra(
                    "INTENT_EXTRA_CONFIRMATION_CAMERA",
                    camera
                )
                putExtra(
                    "INTENT_EXTRA_CONFIRMATION_VEHICLE",
                    vehicle
                )
                putExtra(
                    "INTENT_EXTRA_VEHICLE_INFO",
                    vehicleInfo
                )
            }
    }
}
