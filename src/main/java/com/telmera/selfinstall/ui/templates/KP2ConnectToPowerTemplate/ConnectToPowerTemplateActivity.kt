/*
 * An abstract screen template for a connect-to-power step, filled in from a
 * ConnectToPowerTemplateDataModel passed in its launching Intent. The companion builds that
 * Intent, packing the page model with installer type, camera, vehicle and vehicle-info extras.
 * onCreate reads those four extras back first, then hands the page model to setupContents, which
 * fills the title, step counter, bulleted description with links, primary button, image and blue
 * box. The description depends on the camera's direction, so the camera must be read before the
 * contents are set up. Subclasses decide what the primary button does, and the toolbar routes home
 * to back navigation and help to the troubleshooting screen.
 */
package com.telmera.selfinstall.ui.templates.KP2ConnectToPowerTemplate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.style.BulletSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivityConnectToPowerTemplateBinding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.KP2CameraDirection
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.kp2Flow.Troubleshoot.TroubleshootActivity
import com.telmera.selfinstall.ui.templates.model.ConnectToPowerTemplateDataModel
import com.telmera.selfinstall.ui.util.spannableExtensions.appendDot
import com.telmera.selfinstall.ui.util.spannableExtensions.appendSpace
import com.telmera.selfinstall.ui.util.spannableExtensions.breakLineTwice
import com.telmera.selfinstall.ui.util.spannableExtensions.clickableLink
import com.telmera.selfinstall.util.setTextWithLinkMovementMethod

/**
 * Subclasses must implement onPrimaryButtonClicked and are started through initialise so that the
 * page model and the four required extras are present.
 */
internal abstract class ConnectToPowerTemplateActivity :
    AppCompatActivity(), VsiComponent {

    companion object {
        /**
         * Intent extra key under which the parcelable page model travels; onCreate reads the same
         * key.
         */
        const val PAGE_MODEL = "page_model"

        /**
         * This function is there to make it easy to build the intent that starts the given Activity class.
         * The resulting Intent will have the ConnectToPowerTemplateDataModel model as an extra with the key PAGE_MODEL,
         * the given extras, and these extras added:
         * - INTENT_EXTRA_INSTALLER_TYPE which has InstallerType as a serializable type
         * - INTENT_EXTRA_CONFIRMATION_CAMERA which has Camera as Parcelable type
         * - INTENT_EXTRA_CONFIRMATION_VEHICLE which has Vehicle as Parcelable type
         * - INTENT_EXTRA_VEHICLE_INFO which has VehicleInfo as Parcelable type
         *
         * @property context context from which the Intent will be created
         * @property model page model
         * @property clazz Activity class to start
         * @property extras extra arguments to be added on the Intent
         * @property cameraInstallType Installer type
         * @property camera Camera model
         * @property vehicle Vehicle model
         * @property vehicleInfo Vehicle info
         *
         * @return Intent that starts the given Activity class
         */
        fun initialise(
            context: Context,
            model: ConnectToPowerTemplateDataModel,
            clazz: Class<*>?,
            extras: Bundle? = null,
            cameraInstallType: InstallerType,
            camera: Camera,
            vehicle: Vehicle?,
            vehicleInfo: VehicleInfo? = null
        ): Intent {
            // The caller's extras go in before the four fixed keys, so if extras holds one of
            // those keys, the value passed in the matching parameter replaces it.
            val newIntent = Intent(context, clazz).apply {
                putExtra(PAGE_MODEL, model)

                if (extras != null) {
                    putExtras(extras)
                }

                putExtra("INTENT_EXTRA_INSTALLER_TYPE", cameraInstallType)
                putExtra("INTENT_EXTRA_CONFIRMATION_CAMERA", camera)
                putExtra("INTENT_EXTRA_CONFIRMATION_VEHICLE", vehicle)
                putExtra("INTENT_EXTRA_VEHICLE_INFO", vehicleInfo)
            }
            return newIntent
        }

        /**
         * Builds the same Intent as initialise but without PAGE_MODEL or extra bundles; an
         * activity started this way skips setupContents and shows the layout without the model's
         * texts, button, image or blue box.
         */
        fun newIntent(
            context: Context,
            clazz: Class<*>,
            cameraInstallType: InstallerType,
            camera: Camera,
            vehicle: Vehicle?,
            vehicleInfo: VehicleInfo? = null
        ): Intent {
            val newIntent =
                Intent(context, clazz).apply {
                    putExtra("INTENT_EXTRA_INSTALLER_TYPE", cameraInstallType)
                    putExtra("INTENT_EXTRA_CONFIRMATION_CAMERA", camera)
                    putExtra("INTENT_EXTRA_CONFIRMATION_VEHICLE", vehicle)
                    putExtra("INTENT_EXTRA_VEHICLE_INFO", vehicleInfo)
                }
            return newIntent
        }
    }

    /**
     * Assigned in onCreate by DataBindingUtil before any setup method runs, and every setup method
     * writes through it.
     */
    private lateinit var viewBinding: ActivityConnectToPowerTemplateBinding

    // Use custom behaviour on exit
    private var useCustomExitButtonBehaviour = false

    // Use "preview" button behaviour
    private var usePreviewButtonBehaviour = false

    // Values read from the intent extras
    lateinit var cameraInstallType: InstallerType
    /**
     * Read in setupTexts to choose the third description link, so it must be assigned before
     * setupContents runs.
     */
    lateinit var camera: Camera
    lateinit var vehicle: Vehicle
    /**
     * The only nullable extra, since initialise and newIntent both default it to null.
     */
    var vehicleInfo: VehicleInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_connect_to_power_template)

        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.let {
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.title = getString(R.string.empty_string)
        }

        // The non-null casts mean a missing or null extra throws here; in particular vehicle must
        // be non-null even though the builders accept a nullable Vehicle.
        cameraInstallType = (intent?.extras?.get("INTENT_EXTRA_INSTALLER_TYPE") as InstallerType)
        camera = (intent?.extras?.get("INTENT_EXTRA_CONFIRMATION_CAMERA") as Camera)
        vehicle = (intent?.extras?.get("INTENT_EXTRA_CONFIRMATION_VEHICLE") as Vehicle)
        // vehicleInfo alone is cast to a nullable type, so an absent extra leaves it null instead
        // of failing.
        vehicleInfo = (intent?.extras?.get("INTENT_EXTRA_VEHICLE_INFO") as VehicleInfo?)

        // Retrieve information sent from parent Activity.
        intent.getParcelableExtra<ConnectToPowerTemplateDataModel>(PAGE_MODEL)?.let {
            setupContents(it)
        }
    }

    private fun setupContents(model: ConnectToPowerTemplateDataModel) {
        with(model) {
            usePreviewButtonBehaviour = usePreviewButton

            setupTexts(title, currentStep, totalSteps)
            setupPrimaryButton(primaryButtonText)
            setupImage(imageRes, isGifImage)
            setupBlueBox(blueBoxText)

            // The label is required because inside with(model) a bare useCustomExitButtonBehaviour
            // resolves to the model's property, not this activity's field.
            this@ConnectToPowerTemplateActivity.useCustomExitButtonBehaviour = model.useCustomExitButtonBehaviour
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.template3_menu, menu)
        return true
    }

    /*Overriding to handle the back button on toolbar and the help action*/
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        R.id.action_help_setup -> {
            openTroubleshooting()
            true
        }
        else -> true
    }

    /**
     * This function serves to handle a custom exit. Does nothing by default.
     */
    protected open fun onExitFlow() { }

    /**
     * This function is called when the primary button is clicked.
     */
    abstract fun onPrimaryButtonClicked()

    /**
     * This method serves to handle opening the debug View.
     * Can be overriden to implement custom behaviour.
     */
    open fun openDebugView(view: View) { }

    /**
     * A static drawable comes from imageRes. The GIF path instead always loads the fixed
     * connect_to_power_gif resource through Glide without disk caching, so imageRes is not used
     * there.
     */
    private fun setupImage(imageRes: Int, isGifImage: Boolean) {
        if (!isGifImage) {
            viewBinding.imageView.setImageDrawable(
                ContextCompat.getDrawable(this, imageRes)
            )
        } else {
            Glide.with(this)
                .load(R.drawable.connect_to_power_gif)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(DrawableImageViewTarget(viewBinding.imageView))
        }
    }

    /**
     * stringRes and the step numbers come from the page model; for currentStep 2 and totalSteps 5,
     * both numbers are passed as format arguments to kp2_step_counter.
     */
    private fun setupTexts(
        stringRes: Int,
        currentStep: Int,
        totalSteps: Int
    ) {
        viewBinding.titleTextView.text = getString(stringRes)
        viewBinding.stepsTextView.text =
            getString(R.string.kp2_step_counter, currentStep, totalSteps)
        // The description is three bulleted paragraphs, each wrapped in a BulletSpan with the same
        // margin and black bullet, joined by breakLineTwice.
        viewBinding.descriptionTextViewOne.setTextWithLinkMovementMethod(
            buildSpannedString {
                // The first bullet interleaves three plain text parts with three clickable links,
                // separated by spaces and closed with a dot.
                inSpans(
                    BulletSpan(
                        resources.getDimension(R.dimen.bullet_point_margin_start).toInt(),
                        ContextCompat.getColor(this@ConnectToPowerTemplateActivity, R.color.black)
                    )
                ) {
                    append(getString(R.string.connect_to_power_desc_one_part1))
                    appendSpace()
                    clickableLink(
                        this@ConnectToPowerTemplateActivity,
                        getString(R.string.connect_to_power_link_one),
                        getString(R.string.connect_to_power_desc_one_part2_with_link)
                    )
                    appendSpace()
                    append(getString(R.string.connect_to_power_desc_one_part3))
                    appendSpace()
                    clickableLink(
                        this@ConnectToPowerTemplateActivity,
                        getString(R.string.connect_to_power_link_two),
                        getString(R.string.connect_to_power_desc_one_part4_with_link)
                    )
                    appendSpace()
                    append(getString(R.string.connect_to_power_desc_one_part5))
                    appendSpace()
                    // The third link's string depends on the camera: ROAD_AND_DRIVER_FACING
                    // selects the dual 9-pin link, and every other direction selects the road
                    // 9-pin link.
                    clickableLink(
                        this@ConnectToPowerTemplateActivity,
                        getString(
                            if (camera.kp2CameraDirection == KP2CameraDirection.ROAD_AND_DRIVER_FACING)
                                R.string.connect_to_power_link_9pin_dual
                            else
                                R.string.connect_to_power_link_9pin_road
                        ),
                        getString(R.string.connect_to_power_desc_one_part6_with_link)
                    )
                    appendDot()
                }
                breakLineTwice()
                inSpans(
                    BulletSpan(
                        resources.getDimension(R.dimen.bullet_point_margin_start).toInt(),
                        ContextCompat.getColor(this@ConnectToPowerTemplateActivity, R.color.black)
                    )
                ) {
                    append(getString(R.string.connect_to_power_desc_two))
                }
                breakLineTwice()
                // The third bullet ends with a clickable link built from link_three and desc_four.
                inSpans(
                    BulletSpan(
                        resources.getDimension(R.dimen.bullet_point_margin_start).toInt(),
                        ContextCompat.getColor(this@ConnectToPowerTemplateActivity, R.color.black)
                    )
                ) {
                    append(getString(R.string.connect_to_power_desc_three))
                    appendSpace()
                    clickableLink(
                        this@ConnectToPowerTemplateActivity,
                        getString(R.string.connect_to_power_link_three),
                        getString(R.string.connect_to_power_desc_four)
                    )
                }
            }
        )
    }

    /**
     * The click listener defers to the subclass's onPrimaryButtonClicked, so the template itself
     * never decides what the button does.
     */
    private fun setupPrimaryButton(
        title: Int
    ) {
        with(viewBinding.primaryButton) {
            setOnClickListener { onPrimaryButtonClicked() }
            text = getString(title)
        }
    }

    private fun setupBlueBox(blueBoxText: Int) {
        // Only the message text comes from the model; the alert icon is fixed for every page.
        viewBinding.blueBoxMessage.text = getString(blueBoxText)
        viewBinding.blueBoxImage.setBackgroundResource(R.drawable.ic_message_alert_exclamation_mark)
    }

    /**
     * Triggered by the help menu item in onOptionsItemSelected.
     */
    private fun openTroubleshooting() {
        startActivity(TroubleshootActivity.newIntent(this))
    }
}
