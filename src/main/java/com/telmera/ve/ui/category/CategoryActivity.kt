/*
 * Runs a filter screen where the user picks a category and lists of vehicle, group and driver ids,
 * which travel in and out as intent extras under the same four string keys. onCreate fills the
 * view model from saved state first, then from the launch intent, then from empty defaults, and
 * then ties the view model's events to actions. Close returns the whole current selection, and
 * reset clears it in place. Each list row opens a child picker, and an OK result from that child
 * is passed on as this screen's own result before it finishes.
 */
package com.telmera.ve.ui.category

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.R
import com.telmera.ve.analytics.AppAnalyticsEvent
import com.telmera.ve.analytics.logProductionOnlyEvent
import com.telmera.ve.databinding.ActivityCategoryBinding
import com.telmera.ve.model.Category
import com.telmera.ve.model.CategoryType
import com.telmera.ve.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.ui.BaseVideoExperienceActivity
import com.telmera.ve.ui.category.viewModel.CategoryViewModel
import com.telmera.ve.ui.category.viewModel.CategoryViewModelFactory
import com.telmera.ve.ui.driversList.DriverListActivity
import com.telmera.ve.ui.groupsList.GroupsListActivity
import com.telmera.ve.ui.vehicleList.VehicleListActivity

class CategoryActivity : BaseVideoExperienceActivity() {

    override val screenTitle: String
        get() = getString(R.string.screen_title_category_activity)

    private lateinit var categoryViewModel: CategoryViewModel
    private lateinit var category: Category

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        categoryViewModel = ViewModelProviders.of(this, CategoryViewModelFactory(application)).get(CategoryViewModel::class.java)

        // Precedence is saved state, then the "FilterCategoryType" extra, then
        // Category(CategoryType.NONE, 0) when neither is present or the extra is not a Category.
        category = savedInstanceState?.getParcelable<Category>(SAVED_STATE_CATEGORY)
            ?: intent?.extras?.get("FilterCategoryType") as? Category ?: Category(CategoryType.NONE, 0)

        // The bundle is chosen as a whole: once savedInstanceState is non-null, the intent extras
        // are not consulted for any of the three lists. A missing or non-IntArray value becomes an
        // empty array.
        categoryViewModel.filteredVehicles = (savedInstanceState ?: intent?.extras)?.get("FilterVehicleList") as? IntArray ?: IntArray(0)
        categoryViewModel.filteredGroups = (savedInstanceState ?: intent?.extras)?.get("FilterGroupList") as? IntArray ?: IntArray(0)
        categoryViewModel.filteredDrivers = (savedInstanceState ?: intent?.extras)?.get("FilterDriverList") as? IntArray ?: IntArray(0)

        // The view model gets a new ObservableField wrapping the resolved category, and later code
        // updates the bound UI through this field's set().
        categoryViewModel.category = ObservableField(category)
        categoryViewModel.setDefaults()

        val binding: ActivityCategoryBinding = DataBindingUtil.setContentView(this, R.layout.activity_category)
        binding.viewModel = categoryViewModel

        // The groups hint text is set in code from VideoFleetResourceHelper's resource id, so it
        // replaces whatever the layout supplies.
        binding.groupsHint.text = getString(VideoFleetResourceHelper.getInstance(this).getLabelGroupsResourceId())

        // Close sends RESULT_OK with the same four keys that newIntent writes, so the caller reads
        // its input and output with one set of names.
        categoryViewModel.closeButtonPressed.observe(this, Observer {
            val intent = Intent().apply {
                putExtra("FilterCategoryType", category)
                putExtra("FilterVehicleList", categoryViewModel.filteredVehicles)
                putExtra("FilterGroupList", categoryViewModel.filteredGroups)
                putExtra("FilterDriverList", categoryViewModel.filteredDrivers)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        })

        categoryViewModel.resetButtonPressed.observe(this, Observer {
            VZCAnalytics.getInstance().logProductionOnlyEvent(AppAnalyticsEvent.FILTER_CATEGORY_RESET_FILTER)
            // The view model's ObservableField is updated so the bound UI shows the cleared
            // category.
            category = Category()
            categoryViewModel.category.set(category)
            categoryViewModel.filteredVehicles = IntArray(0)
            categoryViewModel.filteredGroups = IntArray(0)
            categoryViewModel.filteredDrivers = IntArray(0)
        })

        categoryViewModel.groupsLayoutPressed.observe(this, Observer {
            VZCAnalytics.getInstance().logProductionOnlyEvent(AppAnalyticsEvent.FILTER_CATEGORY_GROUPS)
            // The child gets the current group ids and category. Its result comes back through
            // onActivityResult under FILTERED_GROUPS_REQUEST_CODE.
            val intent = GroupsListActivity.newIntentClearTask(this, categoryViewModel.filteredGroups, category)
            startActivityForResult(intent, FILTERED_GROUPS_REQUEST_CODE)
        })

        categoryViewModel.vehiclesLayoutPressed.observe(this, Observer {
            VZCAnalytics.getInstance().logProductionOnlyEvent(AppAnalyticsEvent.FILTER_CATEGORY_VEHICLES)
            val intent = VehicleListActivity.newIntentClearTask(this, categoryViewModel.filteredVehicles, category)
            startActivityForResult(intent, FILTERED_VEHICLES_REQUEST_CODE)
        })

        categoryViewModel.driversLayoutPressed.observe(this, Observer {
            VZCAnalytics.getInstance().logProductionOnlyEvent(AppAnalyticsEvent.FILTER_CATEGORY_DRIVERS)
            val intent = DriverListActivity.newIntentClearTask(this, categoryViewModel.filteredDrivers, category)
            startActivityForResult(intent, FILTERED_DRIVERS_REQUEST_CODE)
        })

        // The count strings are pushed onto the views by these observers rather than by binding
        // expressions.
        categoryViewModel.groupsCountString.observe(this, Observer {
            binding.groupsCount.text = it
        })

        categoryViewModel.vehiclesCountString.observe(this, Observer {
            binding.vehiclesCount.text = it
        })

        categoryViewModel.driversCountString.observe(this, Observer {
            binding.driversCount.text = it
        })
    }

    /**
     * The category and the three lists are saved here so a recreated screen keeps the current
     * selection instead of the one from the launch intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The category uses the SAVED_STATE_CATEGORY key, while the lists reuse the intent keys,
        // so onCreate's lookup reads them from either bundle.
        outState.putParcelable(SAVED_STATE_CATEGORY, category)
        outState.putIntArray("FilterVehicleList", categoryViewModel.filteredVehicles)
        outState.putIntArray("FilterGroupList", categoryViewModel.filteredGroups)
        outState.putIntArray("FilterDriverList", categoryViewModel.filteredDrivers)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // If the key is absent, the value from onCreate is kept. Only this field is reassigned,
        // and the view model's ObservableField is left as onCreate set it.
        category = savedInstanceState.getParcelable(SAVED_STATE_CATEGORY) ?: category
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other result code is ignored and this screen stays open.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                FILTERED_VEHICLES_REQUEST_CODE -> {
                    val intent = Intent().apply {
                        // Only the category and the one list the child edited are passed on, so
                        // the other two lists are missing from this result, unlike the close path.
                        // A null data gives null extras.
                        putExtra("FilterCategoryType", data?.extras?.getParcelable<Category>("FilterCategoryType"))
                        putExtra("FilterVehicleList", data?.extras?.getIntArray("FilterVehicleList"))
                    }
                    setResult(resultCode, intent)
                    finish()
                }
                FILTERED_GROUPS_REQUEST_CODE -> {
                    val intent = Intent().apply {
                        putExtra("FilterCategoryType", data?.extras?.getParcelable<Category>("FilterCategoryType"))
                        putExtra("FilterGroupList", data?.extras?.getIntArray("FilterGroupList"))
                    }
                    setResult(resultCode, intent)
                    finish()
                }
                FILTERED_DRIVERS_REQUEST_CODE -> {
                    val intent = Intent().apply {
                        putExtra("FilterCategoryType", data?.extras?.getParcelable<Category>("FilterCategoryType"))
                        putExtra("FilterDriverList", data?.extras?.getIntArray("FilterDriverList"))
                    }
                    setResult(resultCode, intent)
                    finish()
                }
            }
        }
    }

    companion object {
        const val SAVED_STATE_CATEGORY = "category"

        /**
         * With every default, this gives Category() and three empty arrays. The category may be
         * null, and it is then stored as a null extra, which makes onCreate fall back to its NONE
         * default.
         */
        fun newIntent(
            context: Context,
            category: Category? = Category(),
            filteredVehicles: IntArray = IntArray(0),
            filteredGroups: IntArray = IntArray(0),
            filteredDrivers: IntArray = IntArray(0)
        ): Intent =
            Intent(context, CategoryActivity::class.java).apply {
                putExtra("FilterCategoryType", category)
                putExtra("FilterVehicleList", filteredVehicles)
                putExtra("FilterGroupList", filteredGroups)
                putExtra("FilterDriverList", filteredDrivers)
            }
    }
}
