/*
 * Sets up the activity-level navigation host inside a modal bottom sheet layout, with a starting
 * loading screen and system bar colouring. The nav controller and bottom sheet navigator come from
 * a NavigationViewModel scoped to the hosting activity, so every screen resolving it the same way
 * shares them. The start destination lives in remembered state, begins as the loading route, and
 * is handed to the graph builder. The loading route locks portrait orientation, paints the system
 * bars light and shows the loading screen.
 */
package com.telmera.ve.compose.ui.component

import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.telmera.ve.compose.ui.screen.StartingLoadingScreen
import com.telmera.ve.compose.ui.viewModel.EventQueryRequestViewModel
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Used both as the initial start destination and as the registered route, so the two must stay
 * identical.
 */
private const val StartingLoadingRoute = "StartingLoading"

/**
 * Activity-level [NavHost], wrapped in a modal bottom sheet layout.
 */
@Composable
fun MainNavHost(
    modifier: Modifier = Modifier,
    navigationViewModel: NavigationViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current as ComponentActivity,
    ),
    eventQueryRequestViewModel: EventQueryRequestViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current as ComponentActivity,
    ),
    setOrientationForScreen: (Int) -> Unit,
    onClickBack: () -> Unit,
) {
    val systemUiController = rememberSystemUiController()
    // Because NavHost reads this state's value, writing it (MainNavHostGraph receives it)
    // recomposes NavHost with a new start destination.
    val startDestination = remember { mutableStateOf(StartingLoadingRoute) }

    // Sheet destinations are shown through the navigator held in navigationViewModel.
    ModalBottomSheetLayout(
        bottomSheetNavigator = navigationViewModel.bottomSheetNavigator,
    ) {
        NavHost(
            navController = navigationViewModel.activityNavController,
            startDestination = startDestination.value,
            modifier = modifier,
        ) {
            // The full graph; the starting route registered below takes the place of the graph's own.
            MainNavHostGraph(setOrientationForScreen, systemUiController, onClickBack, eventQueryRequestViewModel, startDestination)(this)
            composable(StartingLoadingRoute) {
                // Keyed on a constant, so the orientation is set once per entry into this
                // destination, not on every recomposition.
                LaunchedEffect(StartingLoadingRoute) {
                    setOrientationForScreen(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                }
                // Runs on every recomposition, re-applying light bars.
                ChangeSystemBarTheme(systemUiController, true)
                StartingLoadingScreen(
                    onClickBack = onClickBack,
                ) {
                        // The trailing lambda handed to the loading screen resets the query
                        // request view model to its preferred default.
                        eventQueryRequestViewModel.initToPreferredDefault()
                    }
            }
        }
    }
}

@Composable
private fun ChangeSystemBarTheme(
    systemUiController: SystemUiController,
    lightTheme: Boolean,
) {
    // Light gives white bars with dark icons; dark gives black bars with light icons, keeping
    // icons readable against the bar colour.
    when (lightTheme) {
        true -> {
            systemUiController.setStatusBarColor(
                color = Color.White,
                darkIcons = true,
            )
            systemUiController.setNavigationBarColor(
                color = Color.White,
                darkIcons = true,
            )
        }
        false -> {
            systemUiController.setStatusBarColor(
                color = Color.Black,
                darkIcons = false,
            )
            systemUiController.setNavigationBarColor(
                color = Color.Black,
                darkIcons = false,
            )
        }
    }
}
