/*
 * Registers the main flow's navigation destinations on a NavGraphBuilder: full-screen composables
 * for loading, the events list, settings, the filter pages, data-plan notice, video detail and the
 * VOD steps, then a set of bottom sheets. MainNavHostGraph is itself a function of
 * NavGraphBuilder, so an instance can be passed wherever a graph-building lambda is expected. Its
 * constructor captures the orientation setter, system UI controller, back callback, shared view
 * model and start-destination state, and hands each destination only the pieces it needs. Routes
 * are plain strings, and those with placeholders declare matching string arguments, so callers
 * must build routes with exactly these names.
 */
package com.telmera.ve.compose.ui.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.google.accompanist.navigation.material.bottomSheet
import com.google.accompanist.systemuicontroller.SystemUiController
import com.telmera.ve.compose.ui.model.FiltersCategoriesScreenType
import com.telmera.ve.compose.ui.screen.FiltersCategoriesInternalScreen
import com.telmera.ve.compose.ui.viewModel.EventQueryRequestViewModel

/**
 * The shared EventQueryRequestViewModel is the single instance handed to the loading, events-list
 * and filter destinations, so filter changes made on one page are visible to the others.
 */
internal class MainNavHostGraph(
    private val setOrientationForScreen: (Int) -> Unit,
    private val systemUiController: SystemUiController,
    private val onClickBack: () -> Unit,
    private val eventQueryRequestViewModel: EventQueryRequestViewModel,
    private val startDestination: MutableState<String>
) : (NavGraphBuilder) -> Unit {

    /**
     * Each route string must be unique within the graph, and the NavHost's start destination must
     * equal one of them, such as "StartingLoading".
     */
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable(
            "StartingLoading",
            content = StartingLoadingContent(
                setOrientationForScreen,
                systemUiController,
                onClickBack,
                eventQueryRequestViewModel
            )
        )
        // This is the only destination given the MutableState startDestination rather than a plain
        // value.
        builder.composable(
            "EventsList",
            content = EventsListContent(
                startDestination,
                setOrientationForScreen,
                systemUiController,
                eventQueryRequestViewModel
            )
        )
        builder.composable("Settings", content = SettingsContent(onClickBack))
        builder.composable(
            "Filters",
            content = FiltersContent(onClickBack, eventQueryRequestViewModel)
        )
        builder.composable(
            "FiltersTriggers",
            content = FiltersTriggersContent(onClickBack, eventQueryRequestViewModel)
        )
        builder.composable(
            "FiltersCategories",
            content = FiltersCategoriesContent(eventQueryRequestViewModel, onClickBack)
        )
        builder.composable(
            "FiltersGroups",
            content = FiltersGroupsContent(onClickBack, eventQueryRequestViewModel)
        )
        builder.composable(
            "FiltersVehicles",
            content = FiltersVehiclesContent(onClickBack, eventQueryRequestViewModel)
        )
        // Unlike its neighbours, this route builds its content inline, reusing the categories
        // screen with the Drivers type. remember(onClickBack) keeps the same onBack lambda across
        // recompositions until onClickBack itself changes.
        builder.composable(
            "FiltersDrivers",
        ) {
            FiltersCategoriesInternalScreen(
                onBack = remember(onClickBack) { { onClickBack() } },
                eventQueryRequest = eventQueryRequestViewModel.eventQueryRequest,
                onFiltersUpdated = DriversQueryUpdate(eventQueryRequestViewModel),
                filtersCategoriesScreenType = FiltersCategoriesScreenType.Drivers
            )
        }

        builder.composable("DataPlanExceeded", content = DataPlanExceededContent(onClickBack))

        // The id placeholder is read as a string, so navigating to "VideoDetail/?id=42" delivers
        // "42" as text. Any conversion is left to VideoDetailContent.
        builder.composable(
            "VideoDetail/?id={id}",
            arguments = listOf(
                navArgument("id") {
                    type = NavType.StringType
                }
            ),
            content = VideoDetailContent(
                systemUiController,
                setOrientationForScreen,
                onClickBack
            )
        )

        builder.composable(
            "VODDriverSelection",
            content = VodDriverSelectionContent(onClickBack)
        )

        // Both id and name are taken from the query, so "VODDateSelection/?id=7&name=x" yields id
        // "7" and name "x".
        builder.composable(
            "VODDateSelection/?id={id}&name={name}",
            arguments = listOf(
                navArgument("id") {
                    type = NavType.StringType
                },
                navArgument("name") {
                    type = NavType.StringType
                }
            ),
            content = VodDateSelectionContent(onClickBack)
        )

        // The timeline route carries four string arguments. date and timeSlot arrive unparsed, so
        // their format depends on whoever builds the route.
        builder.composable(
            "VODTimeline/?id={id}&name={name}&date={date}&timeSlot={timeSlot}",
            arguments = listOf(
                navArgument("id") {
                    type = NavType.StringType
                },
                navArgument("name") {
                    type = NavType.StringType
                },
                navArgument("date") {
                    type = NavType.StringType
                },
                navArgument("timeSlot") {
                    type = NavType.StringType
                }
            ),
            content = VodTimelineContent(onClickBack)
        )

        // The plot and snapshot routes declare the same three arguments. position is a StringType,
        // not a number type.
        builder.composable(
            "VODPlot/?id={id}&position={position}&timeSlot={timeSlot}",
            arguments = listOf(
                navArgument("id") {
                    type = NavType.StringType
                },
                navArgument("position") {
                    type = NavType.StringType
                },
                navArgument("timeSlot") {
                    type = NavType.StringType
                }
            ),
            content = VodPlotContent(onClickBack)
        )

        builder.composable(
            "VODSnapshot/?id={id}&position={position}&timeSlot={timeSlot}",
            arguments = listOf(
                navArgument("id") {
                    type = NavType.StringType
                },
                navArgument("position") {
                    type = NavType.StringType
                },
                navArgument("timeSlot") {
                    type = NavType.StringType
                }
            ),
            content = VodSnapshotContent(onClickBack)
        )

        builder.composable(
            "VODSuccess",
            content = VodSuccessContent(onClickBack)
        )

        // These bottomSheet destinations only display when the NavHost uses a navigator that
        // includes Accompanist's BottomSheetNavigator. The first four sheets take no captured
        // state.
        builder.bottomSheet("AnalysisBottomSheet") { AnalysisBottomSheet() }
        builder.bottomSheet("TriggerBottomSheet") { TriggerBottomSheet() }
        builder.bottomSheet("EventsBottomSheet") { EventsBottomSheet() }
        builder.bottomSheet("EventDetailBottomSheet") { EventDetailBottomSheet() }
        // The two download sheets are the only sheets given the back callback.
        builder.bottomSheet(
            "DownloadBottomSheet",
            content = DownloadBottomSheetContent(onClickBack)
        )
        builder.bottomSheet(
            "PreparingDownloadBottomSheet",
            content = PreparingDownloadBottomSheetContent(onClickBack)
        )
    }
}
