/*
 * Shows navigation destinations inside a Material 3 modal bottom sheet drawn over the current
 * screen. rememberBottomSheetNavigator builds the navigator around a remembered sheet state. The
 * navigator must be registered with the nav controller's provider before bottomSheet destinations
 * are added, because bottomSheet looks it up there. Once the controller attaches it, navigate
 * pushes entries onto the NavigatorState. ModalBottomSheetLayout collects that back stack, draws
 * the top entry in the sheet, and pops the entry when the sheet is dismissed.
 */
package com.telmera.ve.ui.component.navigation.bottomSheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import androidx.navigation.compose.LocalOwnersProvider
import androidx.navigation.get
import kotlin.reflect.KType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberBottomSheetNavigator(
    skipPartiallyExpanded: Boolean = false,
): BottomSheetNavigator {
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded)
    // The navigator is keyed on the sheet state, so recomposition keeps the same navigator, and
    // only a new state instance builds a new one.
    return remember(modalBottomSheetState) { BottomSheetNavigator(modalBottomSheetState) }
}

/**
 * Navigator for destinations shown in a Material 3 modal bottom sheet over the current screen;
 * [ModalBottomSheetLayout] draws the top entry of its back stack.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Navigator.Name("BottomSheetNavigator")
class BottomSheetNavigator(val sheetState: SheetState) : Navigator<BottomSheetNavigator.Destination>() {

    /**
     * This is Compose state, so when onAttach flips it, readers of backStack recompose and switch
     * from the empty flow to the real stack.
     */
    private var attached by mutableStateOf(false)

    /**
     * Until attach, this returns an empty flow instead of touching state, so the layout can be
     * composed before the nav controller attaches the navigator.
     */
    internal val backStack: StateFlow<List<NavBackStackEntry>>
        get() = if (attached) state.backStack else MutableStateFlow(emptyList())

    override fun onAttach(state: NavigatorState) {
        super.onAttach(state)
        attached = true
    }

    override fun createDestination(): Destination = Destination(this) {}

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) {
        entries.forEach { state.push(it) }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.pop(popUpTo, savedState)
    }

    /**
     * This pops the entry and anything above it without saving their state. It is called from the
     * sheet's onDismissRequest.
     */
    internal fun dismiss(entry: NavBackStackEntry) = state.pop(entry, false)

    @NavDestination.ClassType(Composable::class)
    class Destination(
        navigator: BottomSheetNavigator,
        internal val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
    ) : NavDestination(navigator), FloatingWindow
}

/**
 * Draws [content] (the NavHost) and, over it, the sheet of the top bottom-sheet destination.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalBottomSheetLayout(
    bottomSheetNavigator: BottomSheetNavigator,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The NavHost content is composed first, so the sheet composed after it is drawn on top.
    content()
    val backStack by bottomSheetNavigator.backStack.collectAsState()
    // When the back stack is empty, only the content is drawn. Otherwise only the last entry gets
    // a sheet, even if several are stacked.
    val entry = backStack.lastOrNull() ?: return
    // This holder keeps each entry's saveable UI state under its own key, which
    // LocalOwnersProvider needs.
    val saveableStateHolder = rememberSaveableStateHolder()
    ModalBottomSheet(
        onDismissRequest = { bottomSheetNavigator.dismiss(entry) },
        modifier = modifier,
        sheetState = bottomSheetNavigator.sheetState,
    ) {
        // The entry is provided as the lifecycle, ViewModel store and saved-state owner for the
        // destination's content. The cast holds because entries on this navigator's stack come
        // from its Destination.
        entry.LocalOwnersProvider(saveableStateHolder) {
            (entry.destination as BottomSheetNavigator.Destination).content(this, entry)
        }
    }
    // This effect runs again whenever the top entry changes, so each newly pushed entry opens the
    // sheet.
    LaunchedEffect(entry) { bottomSheetNavigator.sheetState.show() }
}

/** Adds a bottom-sheet destination for the route class [T]. */
inline fun <reified T : Any> NavGraphBuilder.bottomSheet(
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>> = emptyMap(),
    noinline content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
) {
    // The provider lookup throws if no BottomSheetNavigator was added to the nav controller before
    // the graph is built.
    destination(
        BottomSheetNavigatorDestinationBuilder(provider[BottomSheetNavigator::class], T::class, typeMap, content)
    )
}
