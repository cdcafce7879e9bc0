/*
 * Lets the user edit the event filter and hands the result back to the caller. onCreate seeds
 * FilterViewModel with the EventQueryRequest passed in and binds the layout. It then registers
 * observers that keep the date labels, hint texts, count bubbles and the trigger section's enabled
 * state in step with the view model. The date pickers, CategoryActivity and
 * TriggerEventsListActivity feed their choices back into the view model. Apply builds the final
 * request, persists classifications and generation types, logs analytics and returns the request
 * with RESULT_OK.
 */
package com.telmera.ve.ui.filter

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.telmera.analyticscore.AnalyticsEvent
import com.telmera.analyticscore.AnalyticsProvider
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.R
import com.telmera.ve.analytics.AppAnalyticsEvent
import com.telmera.ve.analytics.logProductionOnlyEvent
import com.telmera.ve.databinding.FilterActivityBinding
import com.telmera.ve.network.eventList.EventQueryRequest
import com.telmera.ve.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.ui.BaseVideoExperienceActivity
import com.telmera.ve.ui.category.CategoryActivity
import com.telmera.ve.ui.filter.viewModel.FilterViewModel
import com.telmera.ve.ui.filter.viewModel.FilterViewModelFactory
import com.telmera.ve.ui.triggerEvents.TriggerEventsListActivity
import java.util.Calendar
import java.util.Date

class FilterActivity : BaseVideoExperienceActivity() {

    private lateinit var filterViewModel: FilterViewModel
    /**
     * Starts as an empty request and is replaced by the incoming extra when there is one.
     */
    private var eventQueryRequest =
        EventQueryRequest()

    override val screenTitle: String
        get() = getString(R.string.screen_title_filter_activity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        filterViewModel =
            ViewModelProviders.of(this, FilterViewModelFactory(application))
                .get(FilterViewModel::class.java)

        // The key must match the one newIntent writes. setState runs before the binding is
        // created, so the first bound values already reflect the incoming filter.
        if (intent?.extras?.get("FilterActivityExtra") != null) {
            eventQueryRequest =
                intent?.extras?.get("FilterActivityExtra") as EventQueryRequest
            filterViewModel.setState(eventQueryRequest)
        }

        // Also sets the content view, and every findViewById below depends on this having run.
        val binding: FilterActivityBinding =
            DataBindingUtil.setContentView(this, R.layout.filter_activity)
        binding.viewModel = filterViewModel

        // When a date is back at its default, its label reverts to the placeholder text. Posting
        // to fromDateString routes the text through the observer below, which updates the view.
        filterViewModel.isDefaultStartDate.observe(
            this,
            androidx.lifecycle.Observer { isDefaultDate ->
                if (isDefaultDate) {
                    filterViewModel.fromDateString.postValue(getString(R.string.filter_screen_from))
                }
            })

        filterViewModel.isDefaultEndDate.observe(
            this,
            androidx.lifecycle.Observer { isDefaultDate ->
                if (isDefaultDate) {
                    filterViewModel.toDateString.postValue(getString(R.string.filter_screen_to))
                }
            })

        // The date TextViews live inside included layouts, so they are looked up from those
        // layouts.
        filterViewModel.fromDateString.observe(this, androidx.lifecycle.Observer { fromDateString ->
            binding.fromDateLayout.findViewById<TextView>(R.id.filter_date_from_selection_text)
                .text = fromDateString
        })

        filterViewModel.toDateString.observe(this, androidx.lifecycle.Observer { toDateString ->
            binding.toDateLayout.findViewById<TextView>(R.id.filter_date_to_selection_text)
                .text = toDateString
        })

        // Leaves without calling setResult, so the caller receives RESULT_CANCELED.
        filterViewModel.closeButtonPressed.observe(this, androidx.lifecycle.Observer {
            finish()
        })

        // Sets the initial hint texts, which the hint-string observers replace once the view model
        // emits.
        binding.triggersEventsFieldLayout.triggerEventsHint.text =
            getString(VideoFleetResourceHelper.getInstance(this).filterScreenTriggerEventHintResourceId)

        binding.categoryFieldLayout.categoryHint.text =
            getString(VideoFleetResourceHelper.getInstance(this).filterScreenCategoryHintResourceId)

        // The request is built once, and the same object drives the classification storage, the
        // generation-type storage and the result extra, so all three agree. The caller must read
        // it under EVENT_QUERY_REQUEST_PARCELLABLE_CODE.
        filterViewModel.applyButtonPressed.observe(this, androidx.lifecycle.Observer {
            val filterRequest = filterViewModel.buildFilterRequest()
            filterViewModel.persistFilterClassificationForFilterRequest(filterRequest)
            filterViewModel.storeGenerationTypes(filterRequest.eventGenerationTypes)
            logProductionOnlyEvent(VZCAnalytics.instance, AppAnalyticsEvent.FILTER_APPLY)
            // Checkbox states are read from the views at apply time and sent as the strings true
            // or false. The near-miss box reports under the dangerous key.
            logProductionOnlyEvent(VZCAnalytics.instance, object : AnalyticsEvent {
                override fun parameters(provider: AnalyticsProvider) = mapOf(
                    "requested" to findViewById<CheckBox>(R.id.filter_classification_requested).isChecked.toString(),
                    "collision" to findViewById<CheckBox>(R.id.filter_classification_collision).isChecked.toString(),
                    "dangerous" to findViewById<CheckBox>(R.id.filter_classification_near_miss).isChecked.toString(),
                    "harsh_driving" to findViewById<CheckBox>(R.id.filter_classification_harsh_driving).isChecked.toString(),
                    "low_risk" to findViewById<CheckBox>(R.id.filter_classification_low_risk).isChecked.toString()
                )

                override fun eventName(provider: AnalyticsProvider) = "filtered_classifications"
            })
            val returnIntent = Intent().apply {
                putExtra("EVENT_QUERY_REQUEST_PARCELLABLE_CODE", filterRequest)
            }
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        })

        // Each classification box logs its event only when it becomes checked, and unchecking logs
        // nothing. The same pattern repeats for the four boxes below.
        findViewById<CheckBox>(R.id.filter_classification_collision)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    logProductionOnlyEvent(
                        VZCAnalytics.instance,
                        AppAnalyticsEvent.FILTER_CLASSIFICATION_COLLISION
                    )
                }
            }

        findViewById<CheckBox>(R.id.filter_classification_requested)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    logProductionOnlyEvent(
                        VZCAnalytics.instance,
                        AppAnalyticsEvent.FILTER_CLASSIFICATION_REQUESTED
                    )
                }
            }

        findViewById<CheckBox>(R.id.filter_classification_low_risk)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    logProductionOnlyEvent(
                        VZCAnalytics.instance,
                        AppAnalyticsEvent.FILTER_CLASSIFICATION_LOWRISK
                    )
                }
            }

        findViewById<CheckBox>(R.id.filter_classification_near_miss)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    logProductionOnlyEvent(
                        VZCAnalytics.instance,
                        AppAnalyticsEvent.FILTER_CLASSIFICATION_DANGEROUS
                    )
                }
            }

        findViewById<CheckBox>(R.id.filter_classification_harsh_driving)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    logProductionOnlyEvent(
                        VZCAnalytics.instance,
                        AppAnalyticsEvent.FILTER_CLASSIFICATION_HARSHDRIVING
                    )
                }
            }

        // Logs before the picker opens, so every tap is counted, including taps the user then
        // cancels.
        filterViewModel.fromDateViewPressed.observe(this, androidx.lifecycle.Observer {
            logProductionOnlyEvent(VZCAnalytics.instance, AppAnalyticsEvent.FILTER_STARTDATE)
            showDateFromPicker()
        })

        filterViewModel.toDateViewPressed.observe(this, androidx.lifecycle.Observer {
            logProductionOnlyEvent(VZCAnalytics.instance, AppAnalyticsEvent.FILTER_ENDDATE)
            showDateToPicker()
        })

        // LiveData delivers values only once the activity is started. So these helpers only
        // register observers, the direct call below sets the trigger section's initial state, and
        // any stored enableEventAndTrigger value then overrides it.
        triggerEventsFieldSetup(binding)
        categoryFieldSetup(binding)

        if (filterViewModel.isEventAndTriggerAvailable) {
            enabledTriggerEventSection(true)
        } else {
            enabledTriggerEventSection(false)
        }
    }

    /**
     * The hint observer receives a string resource id. It colors the hint disabled gray when
     * triggers are unavailable, light charcoal while the default hint shows, and darker charcoal
     * once another string replaces it.
     */
    private fun triggerEventsFieldSetup(binding: FilterActivityBinding) {
        filterViewModel.triggerEventsHintString.observe(
            this, androidx.lifecycle.Observer { triggerEventString ->
                binding.triggersEventsFieldLayout.triggerEventsHint.text =
                    getString(triggerEventString)

                if (!filterViewModel.isEventAndTriggerAvailable) {
                    findViewById<TextView>(R.id.trigger_events_hint).setTextColor(
                        ContextCompat.getColor(this, R.color.csi_next_button_disabled_text)
                    )
                } else {
                    if (triggerEventString == R.string.filter_screen_trigger_event_hint) {
                        findViewById<TextView>(R.id.trigger_events_hint).setTextColor(
                            ContextCompat.getColor(this, R.color.video_exp_text_light_charcoal)
                        )
                    } else {
                        findViewById<TextView>(R.id.trigger_events_hint).setTextColor(
                            ContextCompat.getColor(this, R.color.video_exp_text_charcoal)
                        )
                    }
                }
            })

        // A count of "0" hides the bubble with INVISIBLE, which keeps its layout space, so the row
        // does not shift.
        filterViewModel.triggerEventsCountString.observe(
            this, androidx.lifecycle.Observer { eventsCount ->
                binding.triggersEventsFieldLayout.triggerEventsCount.also { bubbleView ->
                    if (eventsCount == "0") {
                        bubbleView.visibility = View.INVISIBLE
                    } else {
                        bubbleView.text = eventsCount
                        bubbleView.visibility = View.VISIBLE
                    }
                }
            })

        filterViewModel.enableEventAndTrigger.observe(
            this,
            androidx.lifecycle.Observer { enableEventAndTrigger ->
                enabledTriggerEventSection(enabled = enableEventAndTrigger)
            })

        // The tap is logged even when triggers are unavailable, but the list screen opens only
        // when they are available. filteredTags is copied into an ArrayList for the intent. The
        // code 116 matches FILTERED_TAGS_REQUEST_CODE and the check in onActivityResult.
        filterViewModel.triggerEventFieldPressed.observe(this, androidx.lifecycle.Observer {
            logProductionOnlyEvent(VZCAnalytics.instance, AppAnalyticsEvent.FILTER_TRIGGER_EVENTS)
            if (filterViewModel.isEventAndTriggerAvailable) {
                val triggerEventsList = ArrayList(filterViewModel.filteredTags)
                val intent =
                    TriggerEventsListActivity.newIntentClearTask(this, triggerEventsList)
                startActivityForResult(
                    intent,
                    116
                )
            }
        })
    }

    /**
     * Recolors the title and hint and sets the row's enabled and clickable flags together, so the
     * row's look and its touch state always change at the same time.
     */
    private fun enabledTriggerEventSection(enabled: Boolean) {
        when (enabled) {
            true -> {
                findViewById<TextView>(R.id.trigger_events).setTextColor(
                    ContextCompat.getColor(this, R.color.video_exp_text_charcoal)
                )
                findViewById<TextView>(R.id.trigger_events_hint).setTextColor(
                    ContextCompat.getColor(this, R.color.video_exp_text_light_charcoal)
                )

                enabledTriggerEventLayout(true)
            }
            false -> {
                findViewById<TextView>(R.id.trigger_events).setTextColor(
                    ContextCompat.getColor(this, R.color.csi_next_button_disabled_text)
                )
                findViewById<TextView>(R.id.trigger_events_hint).setTextColor(
                    ContextCompat.getColor(this, R.color.csi_next_button_disabled_text)
                )

                enabledTriggerEventLayout(false)
            }
        }
    }

    /**
     * The safe calls leave the state unchanged if the layout has no such view.
     */
    private fun enabledTriggerEventLayout(enabled: Boolean) {
        findViewById<ConstraintLayout>(R.id.trigger_events_layout)?.isEnabled = enabled

        findViewById<ConstraintLayout>(R.id.trigger_events_layout)?.isClickable = enabled
    }

    /**
     * The standard and fleet default hints both count as nothing chosen and get the lighter color,
     * matching the trigger hint's styling.
     */
    private fun categoryFieldSetup(binding: FilterActivityBinding) {
        filterViewModel.categoryHintString.observe(
            this,
            androidx.lifecycle.Observer { categoryString ->
                binding.categoryFieldLayout.categoryHint.also { categoryHint ->
                    categoryHint.text = this.getString(categoryString)

                    when (categoryString) {
                        R.string.filter_screen_category_hint, R.string.fleet_filter_screen_category_hint -> categoryHint.setTextColor(
                            ContextCompat.getColor(this, R.color.video_exp_text_light_charcoal)
                        )
                        else -> categoryHint.setTextColor(
                            ContextCompat.getColor(this, R.color.video_exp_text_charcoal)
                        )
                    }
                }
            })

        // Follows the same bubble rule as the trigger count: "0" hides it.
        filterViewModel.categoryCountString.observe(
            this,
            androidx.lifecycle.Observer { categoryCountString ->
                binding.categoryFieldLayout.categoryCount.also { bubbleView ->
                    if (categoryCountString == "0") {
                        bubbleView.visibility = View.INVISIBLE
                    } else {
                        bubbleView.text = categoryCountString
                        bubbleView.visibility = View.VISIBLE
                    }
                }
            })

        filterViewModel.categoryFieldPressed.observe(this, androidx.lifecycle.Observer {
            logProductionOnlyEvent(VZCAnalytics.instance, AppAnalyticsEvent.FILTER_CATEGORY)
            displayCategory()
        })
    }

    /**
     * Opens on the current from date. The upper bound is the chosen to date, so from can never
     * pass to. The lower bound is the earliest date the view model allows.
     */
    private fun showDateFromPicker() {

        val dialog = DatePickerDialog(
            this,
            R.style.DatePickerDialogTheme,
            dateFromSetListener,
            filterViewModel.fromCalendar.get(Calendar.YEAR),
            filterViewModel.fromCalendar.get(Calendar.MONTH),
            filterViewModel.fromCalendar.get(Calendar.DAY_OF_MONTH)
        )
        dialog.datePicker.maxDate = filterViewModel.toCalendar.time.time
        dialog.datePicker.minDate = filterViewModel.earliestAvailableDateOption.time
        dialog.show()

        // getButton is called after show because the dialog creates its buttons only when it is
        // shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(getColor(R.color.video_exp_text_blue))

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(getColor(R.color.video_exp_text_blue))
    }

    /**
     * Opens on the current to date and is capped at now, so no future end date can be picked. Its
     * lower bound is the earliest available date, not the from date.
     */
    private fun showDateToPicker() {
        val dialog = DatePickerDialog(
            this,
            R.style.DatePickerDialogTheme,
            dateToSetListener,
            filterViewModel.toCalendar.get(Calendar.YEAR),
            filterViewModel.toCalendar.get(Calendar.MONTH),
            filterViewModel.toCalendar.get(Calendar.DAY_OF_MONTH)
        )
        dialog.datePicker.maxDate = Date().time
        dialog.datePicker.minDate = filterViewModel.earliestAvailableDateOption.time
        dialog.show()

        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(getColor(R.color.video_exp_text_blue))

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(getColor(R.color.video_exp_text_blue))
    }

    /**
     * DatePicker months are zero-based and go to the view model unchanged. These properties are
     * initialized with the activity, before onCreate can open a picker.
     */
    private val dateFromSetListener =
        DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            filterViewModel.fromDateSet(year, month, dayOfMonth)
        }

    private val dateToSetListener =
        DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            filterViewModel.toDateSet(year, month, dayOfMonth)
        }

    /**
     * Passes the current category and the three id lists so the category screen starts from them.
     * The code 112 matches CATEGORY_REQUEST_CODE.
     */
    private fun displayCategory() {
        val intent = CategoryActivity.newIntent(
            this,
            filterViewModel.category,
            filterViewModel.filteredVehicles,
            filterViewModel.filteredGroups,
            filterViewModel.filteredDrivers
        )
        startActivityForResult(intent, 112)
    }

    /**
     * Other request codes and any non-OK result leave the view model untouched, apart from the
     * super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 112 &&
            resultCode == Activity.RESULT_OK
        ) {
            filterViewModel.category = data?.extras?.getParcelable("FilterCategoryType")
            // A missing id array becomes empty, which clears that selection.
            filterViewModel.filteredVehicles =
                data?.extras?.getIntArray("FilterVehicleList") ?: intArrayOf()
            filterViewModel.filteredGroups =
                data?.extras?.getIntArray("FilterGroupList") ?: intArrayOf()
            filterViewModel.filteredDrivers =
                data?.extras?.getIntArray("FilterDriverList") ?: intArrayOf()
            // Assumes the result always carries FilterCategoryType; without it category is null
            // and this line throws.
            filterViewModel.filteredCategory = filterViewModel.category!!
        }

        // Like the category branch, this runs only on RESULT_OK, so backing out of the trigger
        // events screen keeps earlier choices. Without a "FilterTagsList" extra the selected tags
        // are reset to an empty list.
        if (requestCode == 116 &&
            resultCode == Activity.RESULT_OK
        ) {
            filterViewModel.filteredTags = data?.extras?.getStringArrayList(
                "FilterTagsList"
            ) ?: emptyList()
            filterViewModel.filteredTag = filterViewModel.filteredTags
        }
    }

    companion object {

        /**
         * Because of the default argument, every intent built here carries the extra, so onCreate
         * always calls setState for it.
         */
        fun newIntent(
            context: Context,
            eventQueryRequest: EventQueryRequest =
                com.telmera.ve.network.eventList.EventQueryRequest()
        ): Intent {
            val intent = Intent(context, FilterActivity::class.java)
            intent.putExtra("FilterActivityExtra", eventQueryRequest)
            return intent
        }
    }
}
