/*
 * Lets the user edit the event-list filters: date range, viewed status, classifications, trigger
 * events and categories, and returns the result as a new EventQueryRequest. The incoming request
 * seeds FiltersViewModel. The status and classification lists then toggle the view model's
 * selection collections in place, and DateSection writes dates through native date pickers. The
 * trigger-event and category headers navigate to their own routes, and their counts come from the
 * passed request rather than from view model state. Apply asks the view model to build the updated
 * request from the original one, hands it to onFiltersUpdated, and then calls onBack.
 */
package com.telmera.ve.compose.ui.screen

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.ButtonPrimary
import com.telmera.ve.compose.ui.component.DateSelectorComponent
import com.telmera.ve.compose.ui.component.FiltersHeader
import com.telmera.ve.compose.ui.component.ResetFiltersMessagePopup
import com.telmera.ve.compose.ui.component.TopBar
import com.telmera.ve.compose.ui.component.filters.FiltersCategoryList
import com.telmera.ve.compose.ui.component.filters.FiltersViewedStatusList
import com.telmera.ve.compose.ui.viewModel.FiltersViewModel
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import com.telmera.ve.network.eventList.model.EventQueryRequest
import java.util.Calendar
import java.util.Date
import org.koin.androidx.compose.koinViewModel

@Composable
fun FiltersScreen(
    navigationViewModel: NavigationViewModel = koinViewModel(),
    filtersViewModel: FiltersViewModel = koinViewModel(),
    onBack: () -> Unit = {},
    eventQueryRequest: EventQueryRequest,
    onFiltersUpdated: (EventQueryRequest) -> Unit,
    onResetFilters: () -> Unit = {},
) {
    // Keyed on the request, so the view model is reseeded only when the key changes.
    // Recompositions with an equal request leave the user's unsaved edits in place.
    LaunchedEffect(eventQueryRequest) {
        filtersViewModel.performOnScreenStart(eventQueryRequest)
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The reset item runs three steps in order. The caller's onResetFilters runs first, then
        // the view model is reseeded from the request this composition holds, then the flag that
        // ResetFiltersMessagePopup reads at the bottom of the screen is raised.
        TopBar(
            screenTitle = stringResource(R.string.filter_screen_title),
            onBack = onBack,
            true,
            showDropDown = true,
            dropDownContent = {
                DropdownMenuItem(
                    onClick = {
                        onResetFilters()
                        filtersViewModel.performOnScreenStart(eventQueryRequest)
                        filtersViewModel.showResetFiltersMessage()
                    },
                    modifier = Modifier
                        .testTag("DropdownMenuItem_reset")
                ) { Text(text = stringResource(R.string.filter_reset)) }
            }
        )

        // weight(1f) gives the scrolling section only the height left over after the top bar and
        // the apply button. The apply button therefore stays pinned at the bottom however long the
        // filter list grows.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            DateSection(filtersViewModel)

            FiltersHeader(
                modifier = Modifier
                    .testTag("FiltersTriggersHeader_status"),
                title = stringResource(R.string.filter_status),
                subTitle = stringResource(R.string.filter_status_viewed_unviewed_text)
            )
            // onSelected receives the item's current selection state, so the callback toggles it.
            // For example, tapping an already selected status passes true and removes it, while
            // tapping an unselected one passes false and adds it.
            FiltersViewedStatusList(
                modifier = Modifier.fillMaxWidth(),
                items = filtersViewModel.viewedStatus,
                selectedItems = filtersViewModel.selectedViewedStatus,
                onSelected = { item, selected ->
                    if (selected) {
                        filtersViewModel.selectedViewedStatus.remove(item)
                    } else {
                        filtersViewModel.selectedViewedStatus.add(item)
                    }
                }
            )
            FiltersHeader(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .testTag("FiltersTriggersHeader_classification"),
                title = stringResource(R.string.filter_classification_section_title),
                subTitle = stringResource(R.string.filter_classification_section_text)
            )
            // Uses the same toggle rule as the status list, applied to the classification
            // selection collection.
            FiltersCategoryList(
                modifier = Modifier.fillMaxWidth(),
                items = filtersViewModel.classifications,
                selectedItems = filtersViewModel.selectedClassifications,
                onSelected = { classificationItem, isSelected ->
                    if (isSelected) {
                        filtersViewModel.selectedClassifications.remove(classificationItem)
                    } else {
                        filtersViewModel.selectedClassifications.add(classificationItem)
                    }
                }
            )

            // Although remembered, the value is overwritten on every composition from the
            // request's tags, so it always mirrors the latest request. Null tags and an empty list
            // both give null, meaning no count badge. Three tags give 3.
            val tagsSelectedSize = remember { mutableStateOf<Int?>(null) }
            tagsSelectedSize.value = eventQueryRequest.tags
                ?.takeIf { it.isNotEmpty() }
                ?.count()

            // The hint switches on whether any tag is selected, not on how many are selected.
            val subTitle = if (tagsSelectedSize.value == null) {
                stringResource(R.string.filter_screen_trigger_event_hint)
            } else {
                stringResource(R.string.filter_screen_tags_hint_driver)
            }

            FiltersHeader(
                modifier = Modifier
                    .testTag("FiltersTriggersHeader_trigger_events")
                    .padding(top = 16.dp)
                    .clickable(
                        onClick = {
                            navigationViewModel.activityNavController.let {
                                // The cast throws ClassCastException if activityNavController is
                                // not a NavController. Once it succeeds, the smart cast lets
                                // navigate be called on it.
                                it as NavController
                                it.navigate(route = "FiltersTriggers")
                            }
                        }
                    ),
                title = stringResource(R.string.filter_screen_trigger_event),
                subTitle = subTitle,
                useMultiSelectIcon = true,
                numberOfSelectedItems =  tagsSelectedSize.value
            )

            Divider(
                modifier = Modifier.padding(bottom = 16.dp)
            )

            // Both holders are remembered but recomputed on every composition by the when block
            // below, so they always reflect the current request.
            val selectedCategories = remember { mutableStateOf<Int?>(null) }
            val selectedCategory = remember { mutableStateOf(R.string.fleet_filter_screen_category_hint) }

            // The first non-empty selection among groups, vehicles and drivers decides the category hint
            eventQueryRequest.let {
                // Only one category kind is reported even if several are set. For example,
                // groupIds of two items and vehicleIds of one item give a count of 2 with the
                // group hint, because groups are checked first.
                when {
                    !it.groupIds.isNullOrEmpty() -> {
                        selectedCategories.value = it.groupIds.size
                        selectedCategory.value = R.string.filter_screen_category_hint_group
                    }

                    !it.vehicleIds.isNullOrEmpty() -> {
                        selectedCategories.value = it.vehicleIds.size
                        selectedCategory.value = R.string.filter_screen_category_hint_vehicle
                    }

                    !it.driverIds.isNullOrEmpty() -> {
                        selectedCategories.value = it.driverIds.size
                        selectedCategory.value = R.string.filter_screen_category_hint_driver
                    }

                    else -> {
                        // With no groups, vehicles or drivers selected, the count badge is cleared
                        // and the generic fleet hint is shown.
                        selectedCategories.value = null
                        selectedCategory.value = R.string.fleet_filter_screen_category_hint
                    }
                }
            }
            // Opens the category picker route. The subtitle and count come from the precedence
            // chosen above.
            FiltersHeader(
                modifier = Modifier
                    .testTag("FiltersCategoriesHeader_category")
                    .clickable(
                        onClick = {
                            navigationViewModel.activityNavController.let {
                                it as NavController
                                it.navigate(route = "FiltersCategories")
                            }
                        }),
                title = stringResource(R.string.filter_screen_category),
                subTitle = stringResource(selectedCategory.value),
                useMultiSelectIcon = true,
                numberOfSelectedItems = selectedCategories.value
            )

            Divider(
                modifier = Modifier.padding(bottom = 16.dp)
            )
        }

        // The updated request is passed up before onBack, so the caller has the new filters before
        // the screen is left. isEnabled is re-evaluated against the original request on each
        // recomposition.
        ButtonPrimary(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .testTag("apply_button"),
            onClick = {
                onFiltersUpdated(filtersViewModel.applyFilters(eventQueryRequest))
                onBack()
            },
            isEnabled = filtersViewModel.buttonApplyIsEnabled(eventQueryRequest),
            buttonContent = { Text(text = stringResource(R.string.bottom_nav_apply)) }
        )
    }

    // Shows the reset confirmation whenever the view model's flag is set by the reset menu item.
    ResetFiltersMessagePopup(filtersViewModel.showResetFiltersMessage)
}

/**
 * Shows the from and to date selectors side by side, each opening a themed platform
 * DatePickerDialog that starts on the view model's current calendar value. The from picker cannot
 * go past the current to date. The to picker cannot go past the present moment. Both pickers are
 * floored at earliestAvailableDateOption when it exists. The DatePicker month is zero-based, the
 * same as Calendar.MONTH, so values pass straight through to setFromDate and setToDate.
 */
@Composable
private fun DateSection(
    filtersViewModel: FiltersViewModel
) {
    // The Android context is needed to build the dialogs and to resolve the button colour.
    val context = LocalContext.current

    // One theme is shared by both date dialogs.
    val themeResId = R.style.DatePickerDialogTheme

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The from selector takes half the row width with end padding as a gap. The to selector
        // fills the remaining width.
        DateSelectorComponent(
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .padding(end = 16.dp)
                .testTag("DateItemStartDate"),
            dateLabel = stringResource(R.string.filter_screen_from),
            selectedDateString = filtersViewModel.fromDateString,
            hintString = stringResource(R.string.filter_screen_select_date),
            removeDateAction = {
                filtersViewModel.resetFromDate()
            },
            pickDateAction = {
                val datePickerDialog = DatePickerDialog(
                    context,
                    themeResId,
                    { _: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                        filtersViewModel.setFromDate(year, monthOfYear, dayOfMonth)
                    },
                    filtersViewModel.fromCalendar[Calendar.YEAR],
                    filtersViewModel.fromCalendar[Calendar.MONTH],
                    filtersViewModel.fromCalendar[Calendar.DAY_OF_MONTH]
                )
                datePickerDialog.datePicker.maxDate = filtersViewModel.toCalendar.timeInMillis

                filtersViewModel.earliestAvailableDateOption?.let {
                    // A lower bound is set only when the view model has an earliest date,
                    // otherwise the picker keeps its default minimum. The dialog's buttons are
                    // recoloured only after show(), because AlertDialog creates its buttons when
                    // first shown and getButton returns null before that.
                    datePickerDialog.datePicker.minDate = it.time
                }

                datePickerDialog.show()
                datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
                    .setTextColor(context.getColor(R.color.video_exp_text_blue))
                datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
                    .setTextColor(context.getColor(R.color.video_exp_text_blue))
                datePickerDialog.show()
            }
        )

        // The to-date picker starts on toCalendar and is capped at the current time, taken when
        // the dialog opens, so future dates cannot be picked.
        DateSelectorComponent(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("DateItemEndDate"),
            dateLabel = stringResource(R.string.filter_screen_to),
            selectedDateString = filtersViewModel.toDateString,
            hintString = stringResource(R.string.filter_screen_select_date),
            removeDateAction = {
                filtersViewModel.resetToDate()
            },
            pickDateAction = {
                val datePickerDialog = DatePickerDialog(
                    context,
                    themeResId,
                    { _: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                        filtersViewModel.setToDate(year, monthOfYear, dayOfMonth)
                    },
                    filtersViewModel.toCalendar[Calendar.YEAR],
                    filtersViewModel.toCalendar[Calendar.MONTH],
                    filtersViewModel.toCalendar[Calendar.DAY_OF_MONTH]
                )
                datePickerDialog.datePicker.maxDate = Date().time
                filtersViewModel.earliestAvailableDateOption?.let {
                    // The same earliest-date floor applies here as to the from picker, so both
                    // ends respect the same lower limit.
                    datePickerDialog.datePicker.minDate = it.time
                }

                datePickerDialog.show()
                datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
                    .setTextColor(context.getColor(R.color.video_exp_text_blue))
                datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
                    .setTextColor(context.getColor(R.color.video_exp_text_blue))
                datePickerDialog.show()
            }
        )
    }
}
