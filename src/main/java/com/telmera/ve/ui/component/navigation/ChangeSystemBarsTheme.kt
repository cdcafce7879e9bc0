/*
 * Paints a full-screen backdrop behind the app's content and sets the activity's status and
 * navigation bar styles to match, both chosen from the class of the current screen. Screens fall
 * into three groups: the video detail and its bottom sheets (black, with a separate landscape
 * layout), the two list screens (surface strip above a low container color), and every other
 * screen (plain surface). The Column redraws the layers on each recomposition, while the
 * LaunchedEffect calls enableEdgeToEdge again only when currentScreen changes. Both when blocks
 * list the same groups, so a screen moved between groups must be moved in both.
 */
package com.telmera.ve.ui.component.navigation

import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import com.telmera.ve.ui.navigation.Screen

@Composable
fun ChangeSystemBarsTheme(
    activity: ComponentActivity,
    currentScreen: Screen
) {
    // Theme colors are read during composition so the effect below captures the same values the
    // backdrop uses.
    val backgroundColor = MaterialTheme.colorScheme.surface
    val backgroundColorOverlay = MaterialTheme.colorScheme.surfaceContainerLow
    val backgroundVideoColor = Color.Black
    val orientation = LocalConfiguration.current.orientation

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Branches compare simple class names as strings, so every instance of a Screen class
        // takes the same branch whatever its arguments.
        when (currentScreen::class.simpleName) {
            Screen.VideoDetail::class.simpleName,
            Screen.AnalysisBottomSheet::class.simpleName,
            Screen.TriggerBottomSheet::class.simpleName,
            Screen.DisabledCoachingBottomSheet::class.simpleName,
            Screen.EventsBottomSheet::class.simpleName,
            Screen.EventDetailBottomSheet::class.simpleName,
            Screen.DownloadBottomSheet::class.simpleName,
            Screen.PreparingDownloadBottomSheet::class.simpleName -> {
                // In landscape the whole area is black with no status bar strip, matching the dark
                // bars set below.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(backgroundVideoColor)
                    )
                } else {
                    // Portrait: the black Box shows only where the inner Spacer's status bar
                    // padding leaves it uncovered, giving a black strip behind the status bar.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(backgroundVideoColor)
                    ) {
                        // Padding comes before background, so the surface color starts below the
                        // status bar inset.
                        Spacer(
                            modifier = Modifier
                                .fillMaxSize()
                                .windowInsetsPadding(WindowInsets.statusBars)
                                .background(backgroundColor)
                        )
                    }
                }
            }
            Screen.EventsList::class.simpleName,
            Screen.DriverProfileList::class.simpleName-> {
                // Same layering as the portrait video case: the surface color shows behind the
                // status bar and the overlay color fills the rest.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(backgroundColor)
                ) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxSize()
                            .windowInsetsPadding(WindowInsets.statusBars)
                            .background(backgroundColorOverlay)
                    )
                }
            }
            else -> {
                // Plain surface fill for any screen not named in the branches above.
                Spacer(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(backgroundColor)
                )
            }
        }
    }

    // Keyed on currentScreen alone; orientation is read from the enclosing composition but is not
    // a key.
    LaunchedEffect(currentScreen) {
        when(currentScreen::class.simpleName) {
            Screen.VideoDetail::class.simpleName,
            Screen.AnalysisBottomSheet::class.simpleName,
            Screen.TriggerBottomSheet::class.simpleName,
            Screen.DisabledCoachingBottomSheet::class.simpleName,
            Screen.EventsBottomSheet::class.simpleName,
            Screen.EventDetailBottomSheet::class.simpleName,
            Screen.DownloadBottomSheet::class.simpleName,
            Screen.PreparingDownloadBottomSheet::class.simpleName -> {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Both bars dark over black, so light icons sit on the full-black landscape
                    // backdrop.
                    activity.enableEdgeToEdge(
                        statusBarStyle = SystemBarStyle.dark(backgroundVideoColor.toArgb()),
                        navigationBarStyle = SystemBarStyle.dark(backgroundVideoColor.toArgb())
                    )
                } else {
                    // Status bar matches the black strip drawn above, while the navigation bar
                    // takes the surface color; SystemBarStyle.light gets the same color for its
                    // light and dark scrims so it does not change with the system theme.
                    activity.enableEdgeToEdge(
                        statusBarStyle = SystemBarStyle.dark(backgroundVideoColor.toArgb()),
                        navigationBarStyle = SystemBarStyle.light(
                            backgroundColor.toArgb(),
                            backgroundColor.toArgb()
                        )
                    )
                }
            }
            Screen.EventsList::class.simpleName,
            Screen.DriverProfileList::class.simpleName -> {
                // Status bar uses the surface color of the strip and the navigation bar uses the
                // overlay color that fills the bottom of the screen.
                activity.enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.light(backgroundColor.toArgb(), backgroundColor.toArgb()),
                    navigationBarStyle = SystemBarStyle.light(
                        backgroundColorOverlay.toArgb(),
                        backgroundColorOverlay.toArgb()
                    )
                )
            }
            else -> {
                // Both bars take the surface color so they blend with the plain backdrop.
                activity.enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.light(backgroundColor.toArgb(), backgroundColor.toArgb()),
                    navigationBarStyle = SystemBarStyle.light(
                        backgroundColor.toArgb(),
                        backgroundColor.toArgb()
                    )
                )
            }
        }
    }
}
