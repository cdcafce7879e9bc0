/*
 * Shows a driver's name and phone number under a top bar, switching between a centred loader, the
 * detail rows and a no-network dialog according to the generic UI state. The init composable gets
 * both view models from Koin, collects the profile state in a lifecycle-aware way and sends one
 * launch event per driver id. The stateless screen only renders the state it is given and passes
 * user actions back out through two callbacks. Retry and launch both reach the profile view model,
 * while back and dismiss go to navigation.
 */
package com.telmera.ve.ui.screen.driverProfile.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.telmera.ve.R
import com.telmera.ve.ui.component.Loader
import com.telmera.ve.ui.component.NoNetworkDialog
import com.telmera.ve.ui.component.TopBar
import com.telmera.ve.ui.component.driverProfile.info.DriverProfileInfoItem
import com.telmera.ve.ui.model.UIStateForGenericScreen
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.theme.backgroundVariantGray
import org.koin.androidx.compose.koinViewModel

@Composable
fun DriverProfileInfoInitScreen(
    driverId: String,
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    driverProfileInfoViewModel: DriverProfileInfoViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
) {
    val state by driverProfileInfoViewModel.state.collectAsStateWithLifecycle()

    // Keyed on driverId, the launch event fires on first composition and again only when the id
    // changes, not on every recomposition.
    LaunchedEffect(driverId) {
        driverProfileInfoViewModel.onEvent(DriverProfileInfoEvent.OnScreenLaunch(driverId))
    }

    DriverProfileInfoScreen(
        state = state,
        onEvent = driverProfileInfoViewModel::onEvent,
        onNavigationEvent = navigationViewModel::onEvent,
    )
}

/**
 * Both callbacks default to no-ops, so the screen can be rendered from a bare state with no view
 * model behind it.
 */
@Composable
fun DriverProfileInfoScreen(
    state: DriverProfileInfoState,
    onEvent: (DriverProfileInfoEvent) -> Unit = {},
    onNavigationEvent: (NavigationEvent) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVariantGray)
    ) {
        TopBar(title = stringResource(R.string.driver_profile_info), {
            onNavigationEvent(NavigationEvent.OnBack)
        })

        when (state.uiState) {
            // WaitingState is the case that shows the loaded fields.
            UIStateForGenericScreen.WaitingState -> {
                Column(modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())) {
                    // region general info
                    Spacer(Modifier.size(2.dp))
                    DriverProfileInfoItem(
                        title = stringResource(R.string.driver_profile_info_name).uppercase(),
                        value = state.currentDriver?.name,
                    )
                    DriverProfileInfoItem(
                        title = stringResource(R.string.driver_profile_info_phone).uppercase(),
                        value = state.currentDriver?.phoneNumber,
                    )
                    // endregion
                }
            }
            // OnStartState and OnLoadingState both show the same centred loader.
            UIStateForGenericScreen.OnStartState,
            UIStateForGenericScreen.OnLoadingState,
            -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    Loader(Modifier.align(Alignment.Center))
                }
            }
            UIStateForGenericScreen.OnNetworkErrorState -> {
                NoNetworkDialog(
                    onRetry = {
                        onEvent(DriverProfileInfoEvent.OnScreenLaunch(state.driverId))
                    },
                    onDismiss = {
                        onNavigationEvent(NavigationEvent.OnBack)
                    })
            }
        }
    }
}
