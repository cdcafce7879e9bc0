/*
 * Builds the root Compose screen of the video feature inside an isolated Koin context. It gets a
 * NavigationViewModel scoped to the hosting activity and hands it a nav controller that carries a
 * bottom-sheet navigator. Each back-stack change goes back to the view model as the current
 * screen. The Scaffold's bottom bar, snackbar padding and system bar theme all follow the view
 * model's state. The host activity must be a ComponentActivity, because the code casts it to both
 * ViewModelStoreOwner and ComponentActivity.
 */
package com.telmera.ve.ui

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.telmera.ve.domain.di.VEIsolatedKoinContext
import com.telmera.ve.ui.component.navigation.ChangeSystemBarsTheme
import com.telmera.ve.ui.component.navigation.MBottomBar
import com.telmera.ve.ui.component.navigation.MainNavHost
import com.telmera.ve.ui.component.navigation.bottomSheet.rememberBottomSheetNavigator
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.navigation.ScreenSerializer
import com.telmera.ve.ui.theme.MainTheme
import org.koin.compose.viewmodel.koinViewModel
import org.koin.compose.KoinIsolatedContext

/**
 * The opt-in covers the experimental testTagsAsResourceId semantics property set on the Scaffold.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
public object VideoContent {

    @Composable
    public fun VideoApp(
        onBackPressed: () -> Unit,
    ){
        // This can be null, and the casts below fail if it is null or not a ComponentActivity.
        val activity = LocalActivity.current

        KoinIsolatedContext(context = VEIsolatedKoinContext.koinApp) {
            MainTheme {
                // Using the activity as the store owner keeps this view model alive across
                // recompositions of VideoApp, and any composable resolving it with the same
                // activity gets the same instance.
                val vm = koinViewModel<NavigationViewModel>(viewModelStoreOwner = activity as ViewModelStoreOwner)
                val bottomSheetNavigator = rememberBottomSheetNavigator(skipPartiallyExpanded = true)
                val navController = rememberNavController(bottomSheetNavigator)
                val navBackStackEntry by navController.currentBackStackEntryAsState()
                // This call sits directly in composition rather than in an effect, so it runs on
                // every recomposition and the view model always holds the current controller,
                // navigator and back callback.
                vm.onEvent(
                    NavigationEvent.OnSetContent(
                        activityNavController = navController,
                        bottomSheetNavigator = bottomSheetNavigator,
                        onBackPressed = { onBackPressed() },
                    )
                )

                // Keyed on the back-stack entry, the effect restarts on each navigation. The
                // entry's route is mapped to a screen through ScreenSerializer and reported to the
                // view model.
                LaunchedEffect(navBackStackEntry) {
                    vm.onEvent(
                        NavigationEvent.OnCurrentScreenChange(
                            with(ScreenSerializer) { navBackStackEntry.fromRoute() }
                        )
                    )
                }
                val uiState by vm.state.collectAsStateWithLifecycle()

                // testTagsAsResourceId exposes test tags as resource ids to UI automation tools.
                // The bottom bar expands after a 400 ms delay but hides at once, because its exit
                // tween lasts 0 ms.
                Scaffold(
                    modifier = Modifier.semantics { testTagsAsResourceId = true },
                    bottomBar = {
                        AnimatedVisibility(
                            visible = uiState.shouldShowBottomBar,
                            enter = expandVertically(
                                animationSpec = androidx.compose.animation.core.tween(delayMillis = 400)
                            ),
                            exit = shrinkVertically(
                                animationSpec = androidx.compose.animation.core.tween(durationMillis = 0)
                            )
                        ) {
                            // The bar receives the current screen from the view model state.
                            MBottomBar(currentScreen = uiState.currentScreen)
                        }
                    },
                    snackbarHost = {
                        SnackbarHost(
                            hostState = vm.snackBarHostState,
                            modifier = Modifier.padding(uiState.snackBarPadding),
                            snackbar = { snackbarData -> Snackbar(snackbarData) }
                        )
                    }
                ) { innerPadding ->

                    (activity as ComponentActivity).run {
                        // This reruns with each new currentScreen, so the system bar appearance is
                        // reapplied per screen.
                        ChangeSystemBarsTheme(this, uiState.currentScreen)
                    }

                    // The host draws inside the Scaffold's inner padding, so content never sits
                    // under the bottom bar.
                    MainNavHost(
                        modifier =                             Modifier
                            .fillMaxSize()
                            .padding(innerPadding)
                            .background(MaterialTheme.colorScheme.background),
                        setOrientationForScreen = {
                            setOrientationForScreen(activity as Activity, it)
                        }
                    )
                }
            }
        }
    }

    /**
     * The value is written straight to Activity.requestedOrientation, so it is expected to be one
     * of the platform's ActivityInfo screen-orientation constants.
     */
    internal fun setOrientationForScreen(
        activity: Activity,
        orientation: Int,
    ) {
        activity.requestedOrientation = orientation
    }

}
