/*
 * Draws the bottom navigation bar and sends its taps to NavigationViewModel as bottom-bar
 * navigation events. By default the view model comes from Koin, scoped to LocalContext cast to
 * ViewModelStoreOwner. The bar therefore shares one instance with other code that uses that owner.
 * If the context is not a ViewModelStoreOwner, the cast throws.
 */
package com.telmera.ve.ui.component.navigation

import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelStoreOwner
import com.telmera.ve.ui.navigation.BottomBarElement
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.navigation.ScreenSerializer.instanceOf
import org.koin.compose.viewmodel.koinViewModel

/**
 * The bottom bar of the tab roots: one item per [BottomBarElement]; the item whose screen type is
 * the current screen's is selected.
 */
@Composable
fun MBottomBar(
    currentScreen: Screen,
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
) {
    NavigationBar(modifier = Modifier.testTag("MBottomBar")) {
        // Only Events and Drivers are shown, in that order. An item is selected when instanceOf
        // matches the current screen against the element's screen class, so the check looks at the
        // screen's type, not at its route arguments.
        listOf(BottomBarElement.Events, BottomBarElement.Drivers).forEach { element ->
            NavigationBarItem(
                selected = currentScreen.instanceOf(element.screen::class),
                onClick = { navigationViewModel.onEvent(NavigationEvent.OnNavigateBottomBar(element.screen)) },
                icon = element.icon,
                label = { Text(stringResource(element.title)) },
            )
        }
    }
}
