/*
 * Serves as the base screen for one step of a guided camera-locking setup, shown inside a
 * data-bound layout with a toolbar. The companion factories build the launching Intent, and
 * onCreate reads the same string keys back. onCreate fills the title, step counter, bullet
 * descriptions, image, primary button and optional alert box from a parcelable page model, then
 * stores installer type, camera, vehicle and vehicle info in fields. Subclasses decide what the
 * primary button does. The toolbar's home item goes back and its help item opens troubleshooting.
 */
package com.telmera.selfinstall.ui.templates.KP2LockDriverFacingCamera

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.ActivityLockDriverFacingCameraTemplateBinding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.kp2Flow.Troubleshoot.TroubleshootActivity
import com.telmera.selfinstall.ui.templates.model.LockDriverFacingCameraTemplateDataModel
import com.telmera.selfinstall.util.setTextWithBulletPoint

abstract class LockDriverFacingCameraTemplateActivity : AppCompatActivity(), VsiComponent {

    companion object {

        fun initialise(
            context: Context,
            model: LockDriverFacingCameraTemplateDataModel,
            clazz: Class<*>?,
            extras: Bundle? = null,
            cameraInstallType: InstallerType,
            camera: Camera,
            vehicle: Vehicle?,
            vehicleInfo: VehicleInfo? = null
        ): Intent {
            val intent = Intent(context, clazz)
            intent.putExtra(PAGE_MODEL, model)
            // Extras are merged after the page model and before the four fixed keys. A same-named
            // key in extras therefore replaces the model, while the fixed keys below overwrite any
            // extras of the same name.
            extras?.let { intent.putExtras(it) }
            intent.putExtra("INTENT_EXTRA_INSTALLER_TYPE", cameraInstallType)
            intent.putExtra("INTENT_EXTRA_CONFIRMATION_CAMERA", camera)
            intent.putExtra("INTENT_EXTRA_CONFIRMATION_VEHICLE", vehicle)
            intent.putExtra("INTENT_EXTRA_VEHICLE_INFO", vehicleInfo)
            return intent
        }

        /**
         * Targets the given concrete subclass; unlike initialise, it adds no page model.
         */
        fun newIntent(
            context: Context,
            clazz: Class<*>,
            cameraInstallType: InstallerType,
            camera: Camera,
            vehicle: Vehicle?,
            vehicleInfo: VehicleInfo? = null,
        ) = Intent(context, clazz).apply {
            // These key strings must stay identical to the ones read in onCreate.
            putExtra("INTENT_EXTRA_INSTALLER_TYPE", cameraInstallType)
            putExtra("INTENT_EXTRA_CONFIRMATION_CAMERA", camera)
            putExtra("INTENT_EXTRA_CONFIRMATION_VEHICLE", vehicle)
            putExtra("INTENT_EXTRA_VEHICLE_INFO", vehicleInfo)
        }

        /**
         * Key under which the page model is stored here and read back in onCreate.
         */
        const val PAGE_MODEL = "page_model"
    }
    /**
     * Assigned by setContentView in onCreate, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var viewBinding: ActivityLockDriverFacingCameraTemplateBinding

    lateinit var cameraInstallType: InstallerType
    lateinit var camera: Camera
    var vehicleInfo: VehicleInfo? = null
    lateinit var vehicle: Vehicle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_lock_driver_facing_camera_template
        )
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            // Blanks the action bar title so the heading appears only in titleTextView.
            title = getString(R.string.empty_string)
        }
        // Without a page model the layout keeps its inflated defaults and no click listener is set
        // on the primary button.
        intent.getParcelableExtra<LockDriverFacingCameraTemplateDataModel>(PAGE_MODEL)?.let {
            setupContents(it)
        }
        // The first three extras must be present with these types, because a non-null cast of a
        // missing value throws. Only vehicleInfo may be absent.
        cameraInstallType = intent?.extras?.get("INTENT_EXTRA_INSTALLER_TYPE") as InstallerType
        camera = intent?.extras?.get("INTENT_EXTRA_CONFIRMATION_CAMERA") as Camera
        vehicle = intent?.extras?.get("INTENT_EXTRA_CONFIRMATION_VEHICLE") as Vehicle
        vehicleInfo = intent?.extras?.get("INTENT_EXTRA_VEHICLE_INFO") as VehicleInfo?
    }

    private fun setupContents(template: LockDriverFacingCameraTemplateDataModel) {
        template.apply {
            setupTexts(
                title = title,
                currentStep = currentStep,
                totalSteps = totalSteps,
                description = description
            )
            setupPrimaryButton(primaryButtonText)
            setupImage(imageRes)
            setupBlueBox(blueBoxText)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.template3_menu, menu)
        return true
    }

    /**
     * Every other item is also reported as handled, because the else branch returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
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

    private fun setupImage(@DrawableRes image: Int) {
        viewBinding.imageView.setImageDrawable(ContextCompat.getDrawable(this, image))
    }

    private fun setupTexts(
        @StringRes title: Int,
        currentStep: Int,
        totalSteps: Int,
        @StringRes description: List<Int>?
    ) {
        viewBinding.titleTextView.text = getString(title)
        // Formats the step counter from currentStep and totalSteps, for example step 2 of 5.
        viewBinding.stepsTextView.text = getString(R.string.kp2_step_counter, currentStep, totalSteps)
        if (!description.isNullOrEmpty()) {
            val container = findViewById<LinearLayout>(R.id.descriptionContainer)
            // Fills the container's children in order, one description id per child. With four
            // children and two ids, only the first two rows change. Ids beyond the child count are
            // ignored, and each child is cast to TextView.
            for (i in 0 until container.childCount) {
                if (i < description.size) {
                    val tv = container.getChildAt(i) as TextView
                    val text = getString(description[i])
                    tv.setTextWithBulletPoint(text)
                }
            }
        }

    }
    private fun setupBlueBox(@StringRes blueBoxText: Int) {
        // Resolving the text and setting the alert icon happen only when a string id is given.
        if (blueBoxText != 0) { // 0 as Int means there is no string
            val container = viewBinding.descriptionContainer
            viewBinding.blueBoxMessage.text = getString(blueBoxText)
            viewBinding.blueBoxImage.setBackgroundResource(R.drawable.ic_message_alert_exclamation_mark)
            // Trailing empty rows are removed only from the end. If rows 3 and 4 both have empty
            // text, both go. If only row 3 is empty, both stay, because row 3 is checked only
            // after row 4 is removed.
            if (viewBinding.descriptionTextView4.text == "") {
                container.removeView(viewBinding.descriptionTextView4)
                if (viewBinding.descriptionTextView3.text == "") {
                    container.removeView(viewBinding.descriptionTextView3)
                }
            }
        } else {
            (findViewById(R.id.blueBox) as LinearLayout).visibility = View.GONE
        }
    }
    private fun setupPrimaryButton(@StringRes title: Int) {
        viewBinding.primaryButton.apply {
            // The click is delegated to the subclass through onPrimaryButtonClicked.
            setOnClickListener { onPrimaryButtonClicked() }
            text = getString(title)
        }
    }

    private fun openTroubleshooting() {
        // Opens the troubleshooting screen on top of this one, leaving this activity on the back
        // stack.
        startActivity(TroubleshootActivity.newIntent(this))
    }

    /**
     * Default no-op hooks that subclasses may override.
     */
    protected open fun onExitFlow() {}
    abstract fun onPrimaryButtonClicked()
    open fun openDebugView(view: View) {}
}
