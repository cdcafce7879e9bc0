/*
 * Registers the manual-input screen in the navigation graph and gets its view model from Koin.
 * Results stored in the back stack entry's saved state under the troubleshootAction and
 * noConnectionClose keys are sent to the view model as events, and each key is cleared afterwards.
 * Side effects from the view model are turned into back or forward navigation callbacks or an
 * app-details settings intent. The collected state is rendered by ManualInputScreen.
 */
package com.telmera.selfinstall.ui.manualInput

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder

import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable

import org.koin.compose.viewmodel.koinViewModel

private const val PACKAGE = "package"

fun NavGraphBuilder.manualInputDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (Route) -> Unit
) {
    transitionComposable<Route.ManualInputRoute> { navBackStackEntry ->
        val viewModel = koinViewModel<ManualInputViewModel>()

        val troubleshootAction =
            navBackStackEntry.savedStateHandle.get<TroubleshootAction>("troubleshootAction")
        // Clearing the key after forwarding stops the same stored result from reaching the view
        // model a second time.
        LaunchedEffect(troubleshootAction != null) {
            troubleshootAction?.let {
                viewModel.onEvent(ManualInputEvent.OnTroubleshootResult(it))
                navBackStackEntry.savedStateHandle["troubleshootAction"] = null
            }
        }

        val noConnectionClose = navBackStackEntry.savedStateHandle.get<Boolean>("noConnectionClose")
        // A stored false also leads to Close, because only null is skipped; the effect key is true
        // only for a stored true.
        LaunchedEffect(noConnectionClose == true) {
            noConnectionClose?.let {
                viewModel.onEvent(ManualInputEvent.OnTroubleshootResult(TroubleshootAction.Close))
                navBackStackEntry.savedStateHandle["noConnectionClose"] = null
            }
        }

        val context = LocalContext.current
        SideEffectHandler(
            sideEffectQueue = viewModel.sideEffectQueue,
            handler = { sideEffect ->
                when (sideEffect) {
                    is ManualInputSideEffect.NavigateBack -> onNavigateBack()
                    is ManualInputSideEffect.NavigateTo -> onNavigate(sideEffect.route)
                    ManualInputSideEffect.OpenSettings -> {
                        // runCatching discards any failure to start the settings activity, so no
                        // error reaches the screen.
                        runCatching {
                            val intent = Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts(PACKAGE, context.packageName, null)
                            )
                            context.startActivity(intent)
                        }
                    }
                }
            }
        )

        val state by viewModel.state.collectAsStateWithLifecycle()

        // remember keeps one event callback across recompositions instead of creating a new
        // reference each time.
        ManualInputScreen(
            state = state,
            onEvent = remember { viewModel::onEvent }
        )
    }
}
