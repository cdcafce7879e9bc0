/*
 * Draws the settings page as one column of sections split by dividers: account, cameras and
 * customer assistance. It reads state from SettingsViewModel and NavigationViewModel. Both are
 * taken from the current context cast to ViewModelStoreOwner, so that context must be one. Clicks
 * do no work here. Logout and camera setup become SettingsEvent values, and back and links become
 * NavigationEvent values. Each link logs its analytics event first, then hands the URL and context
 * to the navigation view model through openUrl.
 */
package com.telmera.ve.ui.screen.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.telmera.ve.R
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.ui.component.ButtonTertiary
import com.telmera.ve.ui.component.StandardDialog
import com.telmera.ve.ui.component.TopBar
import com.telmera.ve.ui.component.settings.SettingsAccountSection
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.theme.infoButtonGrey
import com.telmera.ve.ui.theme.onBackgroundVariantGray
import org.koin.compose.viewmodel.koinViewModel

/**
 * Settings: account and logout, adding a camera (self-install) and the customer assistance links.
 */
@Composable
fun SettingsInitScreen(
    settingsViewModel: SettingsViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED. A new
    // state recomposes the screen, for example isLoaded turning the account section's loading off.
    val state by settingsViewModel.state.collectAsStateWithLifecycle()
    // The click lambdas read navigationState through the delegate when they run. A tap therefore
    // uses the helper from the latest collected state, not the one captured when the lambda was
    // built.
    val navigationState by navigationViewModel.state.collectAsStateWithLifecycle()
    // This flag lives in remember, not rememberSaveable, so it resets to false on a configuration
    // change. Only onLogOutClick sets it to true, and only onDismissRequest clears it.
    var dialogLogoutVisible by remember { mutableStateOf(false) }
    // The context is read during composition because the click lambdas run outside it.
    val context = LocalContext.current
    // Every link button sends its URL through this one lambda, so the navigation view model does
    // all URL opening with this context.
    val openUrl: (String) -> Unit = { url -> navigationViewModel.onEvent(NavigationEvent.OnOpenUrl(context, url)) }
    // Confirming sends OnLogoutConfirmed but leaves dialogLogoutVisible true. The dialog stays
    // until it is dismissed or the screen leaves composition.
    if (dialogLogoutVisible) {
        // Clicking outside is turned off so a stray tap cannot end the choice.
        StandardDialog(
            title = stringResource(R.string.settings_logout),
            message = stringResource(R.string.settings_logout_dialog_message),
            confirmButton = stringResource(R.string.settings_logout),
            onConfirmButtonClick = { settingsViewModel.onEvent(SettingsEvent.OnLogoutConfirmed) },
            onDismissRequest = { dialogLogoutVisible = false },
            dismissButton = stringResource(R.string.cancel_button),
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false),
        )
    }
    // The column has no scroll modifier, so everything below the visible height is cut off rather
    // than scrolled.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top bar's back action only sends OnBack. The navigation view model decides where
        // back leads.
        TopBar(stringResource(R.string.settings_screen_header_text), { navigationViewModel.onEvent(NavigationEvent.OnBack) })
        // The test tag lets UI tests find the account section heading.
        Text(
            text = stringResource(R.string.settings_screen_account_subtitle),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                .testTag("SettingsScreenAccountLabel"),
            style = MaterialTheme.typography.bodyMedium,
        )
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = infoButtonGrey)
        // The logout action only opens the confirmation dialog and never logs out directly.
        SettingsAccountSection(
            isLoading = !state.isLoaded,
            name = state.fullName,
            username = state.username,
            onLogOutClick = { dialogLogoutVisible = true }
        )
        // This divider and the one above frame the account section.
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = infoButtonGrey)
        // The cameras section has a single entry, plus the optional purchase button below.
        Text(
            text = stringResource(R.string.settings_cameras_title),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = infoButtonGrey)
        // The whole row is the click target, not just the text or the arrow. A tap sends
        // OnLaunchVideoSelfInstall, and the settings view model starts camera setup from there.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("GoToAddCamera")
                .clickable { settingsViewModel.onEvent(SettingsEvent.OnLaunchVideoSelfInstall) },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.settings_activate_dashcams_button_text),
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.typography.bodyLarge
            )
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = "AddNewCameraArrow",
                modifier = Modifier.padding(end = 16.dp),
                tint = onBackgroundVariantGray
            )
        }
        // This divider closes the add-camera row whether or not the purchase button follows.
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = infoButtonGrey)
        // The purchase button and its trailing divider are shown or hidden together.
        if (state.showPurchaseCamera) {
            // The analytics event is logged before the URL opens, so it is recorded even if
            // opening fails. The purchase URL is a fixed string resource and does not go through
            // videoFleetResourceHelper.
            ButtonTertiary(
                onClick = {
                    VideoAnalytics.logEvent(AppAnalyticsEvent.SettingsPurchaseCameras)
                    openUrl(context.getString(R.string.settings_purchase_camera_url))
                },
                modifier = Modifier
                    .padding(start = 8.dp)
                    .testTag("PurchaseCameraButton")
            ) { PurchaseCamerasButtonText() }
            HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = infoButtonGrey)
        }
        // The customer assistance heading starts the last section: help center, contact and
        // privacy policy.
        Text(
            text = stringResource(R.string.settings_customer_assistance_title),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
        // Each link button below follows the same pattern: log an event, resolve the URL string
        // from its resource with the context, call openUrl, then draw a divider.
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = infoButtonGrey)
        // The help center and contact URLs are the string resources videoFleetResourceHelper picks.
        ButtonTertiary(
            onClick = {
                VideoAnalytics.logEvent(AppAnalyticsEvent.SettingsHelpCenter)
                openUrl(context.getString(navigationState.videoFleetResourceHelper.getSettingsHelpCenterUrl()))
            },
            modifier = Modifier
                .padding(start = 8.dp)
                .testTag("HelpCenterButton")
        ) { HelpCenterButtonText() }
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = infoButtonGrey)
        // The contact URL is picked the same way as the help center URL: the helper returns a
        // string resource id and the context turns it into text.
        ButtonTertiary(
            onClick = {
                VideoAnalytics.logEvent(AppAnalyticsEvent.SettingsContactUs)
                openUrl(context.getString(navigationState.videoFleetResourceHelper.getSettingsContactUsUrl()))
            },
            modifier = Modifier
                .padding(start = 8.dp)
                .testTag("ContactUsButton")
        ) { ContactUsButtonText() }
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = infoButtonGrey)
        // The privacy policy URL, like the purchase URL, is a fixed resource and does not depend
        // on navigation state.
        ButtonTertiary(
            onClick = {
                VideoAnalytics.logEvent(AppAnalyticsEvent.SettingsPrivacyPolicy)
                openUrl(context.getString(R.string.settings_privacy_policy_url))
            },
            modifier = Modifier
                .padding(start = 8.dp)
                .testTag("PrivacyPolicyButton")
        ) { PrivacyPolicyButtonText() }
        // The last divider closes the list after the privacy policy button.
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = infoButtonGrey)
    }
}
