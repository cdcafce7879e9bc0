/*
 * Builds the filters screen in Compose, with a stateful entry point that wires view models to a
 * stateless layout. The caller's EventQueryRequest seeds FiltersViewModel when the screen is
 * launched, and each chip toggle goes back to the view model as a FiltersEvent. Apply asks the
 * view model to merge its selections into that request, hands the result to the caller and
 * navigates back. Reset first clears the caller's state, then the view model's state, then shows a
 * snackbar. Groups, coaching and category sections are hidden for Driver users, and the
 * trigger-event count is read straight from the request rather than from FiltersState.
 */
package com.telmera.ve.ui.screen.filters

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.telmera.ve.R
import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.domain.access.VideoHostTypeEnum
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.ui.component.ButtonPrimary
import com.telmera.ve.ui.component.FiltersHeader
import com.telmera.ve.ui.component.TopBar
import com.telmera.ve.ui.component.filters.FiltersCategoryList
import com.telmera.ve.ui.component.filters.FiltersCoachingList
import com.telmera.ve.ui.component.filters.FiltersDateSection
import com.telmera.ve.ui.component.filters.FiltersViewedStatusList
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.navigation.Screen
import org.koin.androidx.compose.koinViewModel

/**
 * Default view models come from the store of the hosting context, so they are shared with other
 * screens that resolve them the same way; the `as` cast throws ClassCastException if LocalContext
 * is not a ViewModelStoreOwner. Callers must pass eventQueryRequest, which seeds the view model
 * and is the base for the request produced on apply.
 */
@Composable
fun FiltersInitScreen(
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    filtersViewModel: FiltersViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    eventQueryRequest: EventQueryRequest,
    onFiltersUpdated: (request: EventQueryRequest) -> Unit,
    onResetFilters: () -> Unit = {},
) {
    // Collection only runs while the lifecycle is at least STARTED, and each new FiltersState
    // emission recomposes FiltersScreen below.
    val state by filtersViewModel.state.collectAsStateWithLifecycle()

    // The effect is keyed on the request, so OnScreenLaunch fires on first composition and again
    // only when the caller passes a request that is not equal to the previous one, not on every
    // recomposition.
    LaunchedEffect(eventQueryRequest) {
        filtersViewModel.onEvent(FiltersEvent.OnScreenLaunch(eventQueryRequest))
    }

    // The apply callback is built here because only this level holds the view model; applyFilters
    // takes the request captured in this composition and returns the version carrying the current
    // selections.
    FiltersScreen(
        state = state,
        onEvent = filtersViewModel::onEvent,
        onNavigationEvent = navigationViewModel::onEvent,
        eventQueryRequest = eventQueryRequest,
        onFiltersUpdated = {
            // update request with latest filters configuration
            val request = filtersViewModel.applyFilters(eventQueryRequest)
            onFiltersUpdated(request)
        },
        onResetFilters = onResetFilters,
    )
}

/**
 * Holds no state of its own: it renders the given FiltersState and sends every change out through
 * onEvent or onNavigationEvent, so with the default empty lambdas it can run with a fixed state.
 */
@Composable
fun FiltersScreen(
    state: FiltersState,
    onEvent: (FiltersEvent) -> Unit = {},
    onNavigationEvent: (NavigationEvent) -> Unit = {},
    eventQueryRequest: EventQueryRequest,
    onFiltersUpdated: () -> Unit,
    onResetFilters: () -> Unit = {},
) {
    // The context is captured during composition because the reset click handler runs outside
    // composition, where stringResource cannot be called, so the snackbar text is resolved with
    // getString instead.
    val context = LocalContext.current

    // The outer column stacks the top bar, the scrolling sections and the apply button, so the
    // button stays below the scrollable area instead of scrolling with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .testTag("FiltersScreenParentColumn"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The reset item runs three steps in a fixed order: the caller resets its own request,
        // then the view model resets its state, then the snackbar confirms the reset.
        TopBar(
            title = stringResource(R.string.filter_screen_title),
            onBack = { onNavigationEvent(NavigationEvent.OnBack) },
            dropdownMenuAvailable = true,
            dropdownMenuContent = {
                DropdownMenuItem(
                    text = { Text(text = stringResource(R.string.reset_filters)) },
                    onClick = {
                        // call the lambda to update the state inside the caller
                        onResetFilters()
                        // update the viewModel internal SSOT
                        onEvent(FiltersEvent.OnResetFilters)
                        // show the snackbar message
                        val message = context.getString(R.string.reset_filters_message)
                        onNavigationEvent(
                            NavigationEvent.OnShowSnackBar(
                                message = message,
                            ),
                        )
                    },
                    modifier = Modifier.testTag("DropdownMenuItem_reset"),
                )
            },
        )

        // weight(1f) gives this column whatever height the top bar and button leave, and
        // verticalScroll lets the sections overflow that height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
        ) {

            // The groups entry is shown to every user type except Driver.
            if (state.userType != VideoHostTypeEnum.Driver) {
                FiltersHeader(
                    modifier = Modifier
                        .testTag("FiltersCategoriesHeader_groups")
                        .clickable {
                            // Navigation is sent before the analytics event is logged; the same
                            // order is used for the category entry further down.
                            onNavigationEvent(NavigationEvent.OnNavigateToGroups(false, previousScreen = Screen.Filters))
                            VideoAnalytics.logEvent(AppAnalyticsEvent.FiltersGroups)
                        },
                    title = stringResource(R.string.filter_screen_groups),
                    description = if (state.isRevealAccount) {
                        // isRevealAccount picks both the hint text and the icon: reveal accounts
                        // get this hint and no icon, other accounts get the fleet hint and the
                        // fleet drawable.
                        stringResource(R.string.filter_screen_groups_hint)
                    } else {
                        stringResource(R.string.fleet_filter_screen_groups_hint)
                    },
                    showArrow = true,
                    numberSelected = state.groupsNumberSelected,
                    iconRes = if (state.isRevealAccount) null else R.drawable.fleet_icon,
                )
                HorizontalDivider(
                    modifier = Modifier.padding(
                        bottom = 16.dp,
                    ),
                )
            }
            // The date section receives the whole state and the event sink, and sends its own
            // events.
            FiltersDateSection(state = state, onEvent = onEvent)

            // Viewed/Unviewed
            FiltersHeader(
                modifier = Modifier
                    .testTag("FiltersTriggersHeader_status"),
                title = stringResource(R.string.filter_status),
                description = stringResource(R.string.filter_status_viewed_unviewed_text),
            )

            // Viewed
            FiltersViewedStatusList(
                modifier = Modifier.fillMaxWidth(),
                classifications = state.viewedStatus,
                selected = state.selectedViewedStatus,
                onSelectedChange = { item, isSelected ->
                    if (isSelected) {
                        // isSelected is the item's state before the tap, so tapping a selected
                        // status sends a remove event and tapping an unselected one sends an add
                        // event.
                        onEvent(FiltersEvent.OnRemoveViewedStatusSelected(item))
                    } else {
                        onEvent(FiltersEvent.OnAddViewedStatusSelected(item))
                    }
                },
            )

            // Classifications
            FiltersHeader(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .testTag("FiltersTriggersHeader_classification"),
                title = stringResource(R.string.filter_classification_section_title),
                description = stringResource(R.string.filter_classification_section_text),
            )

            FiltersCategoryList(
                modifier = Modifier.fillMaxWidth(),
                classifications = state.classifications,
                selected = state.selectedClassifications,
                onSelectedChange = { item, isSelected ->
                    if (isSelected) {
                        // Same toggle rule as the viewed status list: an already selected
                        // classification is removed and any other one is added.
                        onEvent(FiltersEvent.OnRemoveClassificationsSelected(item))
                    } else {
                        onEvent(FiltersEvent.OnAddClassificationsSelected(item))
                    }
                },
            )

            // Coaching Status

            if (state.userType != VideoHostTypeEnum.Driver && state.coachingEnabled) {
                // Coaching filters need both a non-Driver user and coachingEnabled in the state;
                // if either fails, the whole section is left out.
                FiltersHeader(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .testTag("FiltersTriggersHeader_coaching"),
                    title = stringResource(R.string.filter_coaching_section_title),
                    description = stringResource(R.string.filter_coaching_section_text),
                )

                FiltersCoachingList(
                    modifier = Modifier.fillMaxWidth(),
                    coachingStatus = state.coachingStatus,
                    selected = state.selectedCoachingStatus,
                    onSelectedChange = { item, isSelected ->
                        if (isSelected) {
                            // Same toggle rule as the other lists, applied to coaching statuses.
                            onEvent(FiltersEvent.OnRemoveCoachingStatusSelected(item))
                        } else {
                            onEvent(FiltersEvent.OnAddCoachingStatusSelected(item))
                        }
                    },
                )
            }

            // Number of tags currently set on the request, null when there are none
            val tagCount = remember {
                // remember only keeps the holder across recompositions; its value is overwritten
                // from the request just below.
                mutableStateOf<Int?>(null)
            }
            // Recomputed on every recomposition from the request passed in, not from FiltersState;
            // for example, three tags give 3, and a null or empty tag list gives null.
            tagCount.value = if (!eventQueryRequest.tags.isNullOrEmpty()) {
                // The isNullOrEmpty check above ensures tags is non-null at this point.
                eventQueryRequest.tags!!.size
            } else {
                null
            }
            FiltersHeader(
                modifier = Modifier
                    .testTag("FiltersTriggersHeader_trigger_events")
                    .padding(top = 16.dp)
                    .clickable {
                        // This entry only navigates to the trigger screen, with no analytics
                        // event, unlike the groups and category entries.
                        onNavigationEvent(NavigationEvent.OnNavigate(Screen.FiltersTriggers))
                    },
                title = stringResource(R.string.filter_screen_trigger_event),
                // NOTE: when count is null, the description shows the default description
                description = if (tagCount.value == null) {
                    // A null count selects the generic trigger hint; any positive count switches
                    // to the tags hint, and the same count is shown as numberSelected.
                    stringResource(R.string.filter_screen_trigger_event_hint)
                } else {
                    stringResource(R.string.filter_screen_tags_hint_driver)
                },
                showArrow = true,
                numberSelected = tagCount.value,
            )
            // The divider closes the trigger entry and is always shown, while the dividers for
            // groups and categories depend on the user type.
            HorizontalDivider(
                modifier = Modifier.padding(
                    bottom = 16.dp,
                ),
            )

            // The category entry is hidden for Driver users; its description is a string resource
            // id taken from the state, so the view model chooses the text.
            if (state.userType != VideoHostTypeEnum.Driver) {
                // The selected count comes from state.categoriesSelected, while the trigger count
                // above is taken from the request.
                FiltersHeader(
                    modifier = Modifier
                        .testTag("FiltersCategoriesHeader_category")
                        .clickable {
                            onNavigationEvent(NavigationEvent.OnNavigate(Screen.FiltersCategories))
                            VideoAnalytics.logEvent(AppAnalyticsEvent.FilterCategory)
                        },
                    title = stringResource(R.string.filter_screen_category),
                    description = stringResource(state.categoriesDescription),
                    showArrow = true,
                    numberSelected = state.categoriesSelected,
                )
                HorizontalDivider(
                    modifier = Modifier.padding(
                        bottom = 16.dp,
                    ),
                )
            }
        }

        // Apply is enabled only when state.buttonApplyEnabled is true; onFiltersUpdated runs
        // before OnBack so the caller receives the updated request before the screen is left.
        ButtonPrimary(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .testTag("apply_button"),
            enabled = state.buttonApplyEnabled,
            onClick = {
                onFiltersUpdated()
                onNavigationEvent(NavigationEvent.OnBack)
            },
        ) { Text(text = stringResource(R.string.button_label_apply)) }
    }
}
