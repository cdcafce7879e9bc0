/*
 * Builds the activity's Compose UI and sends the intent's starting route to navigation. It gets an
 * activity-scoped NavigationViewModel, gives it a nav controller built on a bottom sheet
 * navigator, and then renders MainNavHost. After the first composition, a passed event key opens
 * video detail and a true resetToHome flag returns to the start destination.
 */
package com.telmera.ve.compose.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.telmera.ve.compose.ui.component.MainNavHost
import com.telmera.ve.compose.ui.theme.MainTheme
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * MainComposeActivity is the main Activity of the Dash-cam module, which contains:
 * - NavigationHost
 * - ViewModel koin init
 * - Theme configuration and testTagsAsResourceId
 */
class MainComposeActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read once per onCreate. eventKey is a var so the effect below can clear it
        // after use.
        var eventKey = intent?.extras?.getString("eventKey")
        var resetToHomePresented = intent?.extras?.getBoolean("resetToHome")

        // The white window background is set in a coroutine after a 10 ms delay, not inline.
        lifecycleScope.launch {
            delay(10)
            window.setBackgroundDrawableResource(android.R.color.white)
        }

        setContent {
            MainTheme {

                // Scoping to the activity's store lets other callers with the same owner get this
                // instance.
                val navigationViewModel =
                    koinViewModel<NavigationViewModel>(viewModelStoreOwner = LocalContext.current as ComponentActivity)
                val bottomSheetNavigator = rememberBottomSheetNavigator()
                // rememberNavController keeps one controller across recompositions. Building it
                // with bottomSheetNavigator makes bottom sheet destinations work.
                navigationViewModel.setActivityNavController(rememberNavController(bottomSheetNavigator))
                navigationViewModel.setBottomSheetNavigator(bottomSheetNavigator)

                MainNavHost(
                    modifier = Modifier.semantics { testTagsAsResourceId = true },
                    setOrientationForScreen = { setOrientationForScreen(it) },
                    onBack = { onBackPressedDispatcher.onBackPressed() }
                )

                // The constant key runs this once while the composition stays. Clearing eventKey
                // stops a repeat navigation to the same event.
                LaunchedEffect("checkEventKeyPassed") {
                    if (eventKey != null) {

                        navigationViewModel.navigateToVideoDetail(eventKey!!)
                        eventKey = null
                    }
                }

                LaunchedEffect("checkResetToHomePassed") {
                    // The value is null when there are no extras, so only an explicit true
                    // navigates.
                    if (resetToHomePresented == true) {
                        navigationViewModel.navigateToStartDestination()
                    }
                }

            }
        }
    }

    /**
     * MainNavHost screens call this through setOrientationForScreen. The value goes straight to
     * Activity.requestedOrientation.
     */
    fun setOrientationForScreen(requestOrientation: Int) {
        requestedOrientation = requestOrientation
    }
}
