/*
 * Shows one driver's profile. An entry composable starts loading for the given id and collects the
 * profile and navigation state. A stateless screen then renders according to uiState. The
 * navigation view model is taken from the activity's store through LocalContext, so it is the
 * shared one that carries out navigation events. A network error lets the user retry loading or go
 * back, and every menu row navigates to a sub-page and logs an analytics event.
 */
package com.telmera.ve.ui.screen.driverProfile.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Sms
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.telmera.ve.R
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.domain.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.ui.component.ButtonSecondary
import com.telmera.ve.ui.component.ButtonTertiary
import com.telmera.ve.ui.component.Loader
import com.telmera.ve.ui.component.NoNetworkDialog
import com.telmera.ve.ui.component.TopBar
import com.telmera.ve.ui.component.driverProfile.profile.DriverProfileInitialsLogo
import com.telmera.ve.ui.component.driverProfile.profile.DriverProfileScoreItem
import com.telmera.ve.ui.model.UIStateForGenericScreen
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.theme.backgroundVariantGray
import com.telmera.ve.ui.theme.infoButtonGrey
import org.koin.compose.viewmodel.koinViewModel

/**
 * The driver profile (from the drivers list or the video detail's driver): loads the driver and the
 * last week's safety score for [driverIdMpp].
 */
@Composable
fun DriverProfileInitScreen(
    driverIdMpp: String,
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    driverProfileViewModel: DriverProfileViewModel = koinViewModel(),
) {
    // Collected with the lifecycle, so updates stop while the screen is below the started state.
    val state by driverProfileViewModel.state.collectAsStateWithLifecycle()
    // Read only to get the resource helper for the learn-more link.
    val navigationState by navigationViewModel.state.collectAsStateWithLifecycle()

    // Keyed on the id: the load runs once per id and again only when a different driver id is
    // passed in.
    LaunchedEffect(driverIdMpp) {
        driverProfileViewModel.onEvent(DriverProfileEvent.OnScreenLaunch(driverIdMpp))
    }

    DriverProfileScreen(
        state = state,
        onEvent = driverProfileViewModel::onEvent,
        onNavigationEvent = navigationViewModel::onEvent,
        videoFleetResourceHelper = navigationState.videoFleetResourceHelper,
    )
}

/** Stateless: the driver's name with call and message, the safety score card, then the menu of detail screens. */
@Composable
fun DriverProfileScreen(
    state: DriverProfileState,
    onEvent: (DriverProfileEvent) -> Unit = {},
    onNavigationEvent: (NavigationEvent) -> Unit = {},
    videoFleetResourceHelper: VideoFleetResourceHelper,
) {
    val context = LocalContext.current
    val driverId = state.driverId
    // Navigates first and then logs. Every menu row and the score card go through here, so each
    // open is also tracked.
    fun open(screen: Screen, event: AppAnalyticsEvent) {
        onNavigationEvent(NavigationEvent.OnNavigateToDriverProfileSubPage(screen))
        VideoAnalytics.logEvent(event)
    }

    // The top bar stays up in every uiState, so back works while loading or after an error.
    Column(modifier = Modifier.fillMaxSize().background(backgroundVariantGray)) {
        TopBar(
            title = state.currentDriver?.name ?: "",
            onBack = { onNavigationEvent(NavigationEvent.OnBack) },
        )
        // WaitingState is the branch that shows the loaded profile. OnStartState and
        // OnLoadingState show a loader.
        when (state.uiState) {
            UIStateForGenericScreen.WaitingState -> Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            ) {
                // Driver header: initials, name, and call / message to the driver's phone
                Column(
                    modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background).padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Gets the nullable name as it is, so the initials must cope with a driver
                    // that has not loaded.
                    DriverProfileInitialsLogo(name = state.currentDriver?.name, modifier = Modifier.size(72.dp))
                    Spacer(Modifier.size(8.dp))
                    Text(
                        text = state.currentDriver?.name ?: "",
                        style = MaterialTheme.typography.titleLarge,
                        modifier = Modifier.testTag("DriverProfileName"),
                    )
                    // Call and message buttons show only for a non-null, non-empty number, and
                    // both pass that number unformatted.
                    val phoneNumber = state.currentDriver?.phoneNumber
                    if (!phoneNumber.isNullOrEmpty()) {
                        Spacer(Modifier.size(8.dp))
                        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                            ButtonSecondary(
                                onClick = {
                                    onNavigationEvent(NavigationEvent.OnCallNumber(context, phoneNumber))
                                    VideoAnalytics.logEvent(AppAnalyticsEvent.DriverProfileCall)
                                },
                                modifier = Modifier.testTag("DriverProfileCall"),
                            ) {
                                Icon(Icons.Filled.Phone, null, Modifier)
                                Spacer(Modifier.width(8.dp))
                                Text(stringResource(R.string.driver_profile_call))
                            }
                            ButtonSecondary(
                                onClick = {
                                    onNavigationEvent(NavigationEvent.OnMessageToNumber(context, phoneNumber))
                                    VideoAnalytics.logEvent(AppAnalyticsEvent.DriverProfileMessage)
                                },
                                modifier = Modifier.testTag("DriverProfileMessage"),
                            ) {
                                Icon(Icons.Filled.Sms, null, Modifier)
                                Spacer(Modifier.width(8.dp))
                                Text(stringResource(R.string.driver_profile_message))
                            }
                        }
                    }
                }

                Spacer(Modifier.size(8.dp))
                // The score card is left out entirely when no safety score data has loaded.
                state.safetyScoreData?.let { score ->
                    DriverProfileScoreItem(
                        dateInterval = score.date,
                        offset = score.offset,
                        value = score.value,
                        trend = score.trendType,
                        safetyScoreThreshold = score.safetyScoreThreshold,
                        onClick = { open(Screen.DriverProfileSafetyScore(driverId), AppAnalyticsEvent.DPSafetyScore) },
                    )
                }

                Spacer(Modifier.size(8.dp))
                // Each row's trailing lambda is its click handler: it opens a sub-page keyed by
                // the same driverId and logs that row's analytics event.
                DriverProfileMenuItem(
                    stringResource(R.string.driver_profile_info),
                    { Icon(painterResource(R.drawable.driver_profile_info_menu), null, Modifier.testTag("DriverProfileMenuInfoIcon"), Color.Black) },
                ) { open(Screen.DriverProfileInfo(driverId), AppAnalyticsEvent.DriverProfileInfo) }
                Text(
                    text = stringResource(R.string.driver_profile_video_safety_section_title),
                    modifier = Modifier.padding(16.dp),
                    style = MaterialTheme.typography.labelLarge,
                )
                DriverProfileMenuItem(
                    stringResource(R.string.driver_profile_video_summary),
                    { Icon(painterResource(R.drawable.bottom_bar_events), null, Modifier.testTag("DriverProfileMenuVideoSummaryIcon").size(16.dp), Color.Black) },
                ) { open(Screen.DriverProfileVideoSummary(driverId), AppAnalyticsEvent.DPVideoSummary) }
                DriverProfileMenuItem(
                    stringResource(R.string.driver_profile_video_classifiction_levels),
                    { Icon(painterResource(R.drawable.driver_profile_classification_level), null, Modifier.testTag("DriverProfileMenuVideoClassificationIcon"), Color.Black) },
                ) { open(Screen.DriverProfileVideoClassLevels(driverId), AppAnalyticsEvent.DPClassificationLevels) }
                DriverProfileMenuItem(
                    stringResource(R.string.driver_profile_video_behaviors_trend),
                    { Icon(painterResource(R.drawable.driver_profile_behaviors_trend), null, Modifier.testTag("DriverProfileMenuVideoBehaviorsTrendIcon"), Color.Black) },
                ) { open(Screen.DriverProfileBehaviorsTrend(driverId), AppAnalyticsEvent.DPBehaviorsTrend) }
                DriverProfileMenuItem(
                    stringResource(R.string.driver_profile_video_behaviors),
                    { Icon(painterResource(R.drawable.driver_profile_behaviors), null, Modifier.testTag("DriverProfileMenuVideoBehaviorsIcon"), Color.Black) },
                ) { open(Screen.DriverProfileBehaviors(driverId), AppAnalyticsEvent.DPBehaviorsTable) }
                DriverProfileMenuItem(
                    stringResource(R.string.driver_profile_video_event_comments),
                    { Icon(painterResource(R.drawable.driver_profile_event_comments), null, Modifier.testTag("DriverProfileMenuVideoEventCommentsIcon"), Color.Black) },
                ) { open(Screen.DriverProfileEventComments(driverId), AppAnalyticsEvent.DPComments) }

                // Footer: what the profile rests on, with the help page link
                Text(
                    text = stringResource(R.string.driver_profile_footer_text),
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                    style = MaterialTheme.typography.bodySmall,
                )
                // The link target is a string resource chosen by the fleet resource helper,
                // resolved here and opened as a view intent.
                ButtonTertiary(
                    onClick = {
                        onNavigationEvent(
                            NavigationEvent.OnOpenUrl(context, context.getString(videoFleetResourceHelper.getDriverProfileLearnMoreAnchor())),
                        )
                    },
                    modifier = Modifier.padding(horizontal = 4.dp).testTag("DriverProfileFooterLink"),
                ) {
                    Text(text = stringResource(R.string.driver_profile_footer_link_text), style = MaterialTheme.typography.bodySmall)
                    Spacer(Modifier.width(4.dp))
                    Icon(Icons.AutoMirrored.Filled.OpenInNew, null)
                }
            }

            // Both states show the same centered loader.
            UIStateForGenericScreen.OnStartState, UIStateForGenericScreen.OnLoadingState ->
                Box(modifier = Modifier.fillMaxSize()) { Loader(Modifier.align(Alignment.Center)) }

            // Retry resends the launch event with driverId from state, not with the id passed to
            // the entry composable.
            UIStateForGenericScreen.OnNetworkErrorState -> NoNetworkDialog(
                onRetry = { onEvent(DriverProfileEvent.OnScreenLaunch(driverId)) },
                onDismiss = { onNavigationEvent(NavigationEvent.OnBack) },
            )
        }
    }
}

/** One row of the profile's menu: icon, title and a forward arrow; the whole row opens the screen. */
@Composable
private fun DriverProfileMenuItem(title: String, icon: @Composable () -> Unit, onClick: () -> Unit) {
    // Clickable is on the outer column, so the divider area also opens the screen.
    Column(modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background).clickable { onClick() }) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("DriverProfileMenuItem_$title"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            icon()
            Spacer(Modifier.width(16.dp))
            // The weight makes the title take the free width, which pushes the arrow to the row's
            // end.
            Text(text = title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
        }
        // The start inset lines the divider up with the row's padded content instead of the screen
        // edge.
        HorizontalDivider(modifier = Modifier.fillMaxWidth().padding(start = 16.dp), color = infoButtonGrey)
    }
}
