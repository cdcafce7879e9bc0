package com.telmera.ve.compose.ui.screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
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
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.R
import com.telmera.ve.analytics.AppAnalyticsEvent
import com.telmera.ve.analytics.logProductionOnlyEvent
import com.telmera.ve.compose.ui.component.ButtonTertiary
import com.telmera.ve.compose.ui.component.StandardDialog
import com.telmera.ve.compose.ui.component.TopBar
import com.telmera.ve.compose.ui.component.settings.SettingsAccountSection
import com.telmera.ve.compose.ui.theme.infoButtonGrey
import com.telmera.ve.compose.ui.theme.onBackgroundVariantGray
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import com.telmera.ve.compose.ui.viewModel.SettingsViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun SettingsScreen(
    // View models are scoped to the hosting activity
    settingsViewModel: SettingsViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    onBack: () -> Unit = {}
) {
    // remember keeps this flag across recompositions only, so an open logout dialog is closed
    // again if the activity is recreated.
    var dialogLogoutVisible by remember { mutableStateOf(false) }
    // The context is read during composition because the click lambdas run outside it. There they
    // need context.getString and the navigation calls instead of stringResource.
    val context = LocalContext.current
    if (dialogLogoutVisible) {
        // Confirming only calls logoutConfirmed() and does not reset the flag. The dialog closes
        // through onDismissRequest, on back press or cancel. Clicking outside is turned off so a
        // stray tap cannot end the choice.
        StandardDialog(
            title = stringResource(R.string.settings_logout),
            body = stringResource(R.string.settings_logout_dialog_message),
            onConfirm = stringResource(R.string.settings_logout),
            onConfirmClicked = { settingsViewModel.logoutConfirmed() },
            onDismissRequest = { dialogLogoutVisible = false },
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false),
            cancelable = true
        )
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar(stringResource(R.string.settings_screen_header_text), onBack)
        // The test tags on this label and the buttons below are the keys UI tests use to find
        // them. Renaming a tag breaks those lookups.
        Text(
            text = stringResource(R.string.settings_screen_account_subtitle),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                .testTag("SettingsScreenAccountLabel"),
            style = MaterialTheme.typography.body2,
        )
        Divider(modifier = Modifier.fillMaxWidth(), color = infoButtonGrey)
        // The section takes a loading flag, so the view model's loadingFinished is inverted here.
        // The logout action only opens the confirmation dialog and never logs out directly.
        SettingsAccountSection(
            isLoading = !settingsViewModel.loadingFinished,
            fullName = settingsViewModel.fullName,
            username = settingsViewModel.username,
            onLogoutClicked = { dialogLogoutVisible = true }
        )
        Divider(modifier = Modifier.fillMaxWidth(), color = infoButtonGrey)
        Text(
            text = stringResource(R.string.settings_cameras_title),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            style = MaterialTheme.typography.body2,
        )
        Divider(modifier = Modifier.fillMaxWidth(), color = infoButtonGrey)
        // The whole row is the click target, so the label and the arrow both open the add-camera
        // flow.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("GoToAddCamera")
                .clickable {
                    navigationViewModel.goToAddCamera(context)
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.settings_activate_dashcams_button_text),
                modifier = Modifier
                    .padding(16.dp),
                style = MaterialTheme.typography.body1
            )

            // This content description doubles as a lookup key for the arrow next to the
            // GoToAddCamera test tag.
            Icon(
                imageVector = Icons.Filled.KeyboardArrowRight,
                contentDescription = "AddNewCameraArrow",
                modifier = Modifier.padding(end = 16.dp),
                tint = onBackgroundVariantGray
            )
        }
        Divider(modifier = Modifier.fillMaxWidth(), color = infoButtonGrey)
        // The purchase button and its trailing divider are shown or hidden together. This keeps a
        // single divider between the cameras block and the assistance block either way.
        if (settingsViewModel.showPurchaseCamera) {
            // Each link button logs its analytics event before opening the URL, so the event is
            // sent even when the link takes the user out of the app.
            ButtonTertiary(
                onClick = {
                    VZCAnalytics.getInstance().logProductionOnlyEvent(
                        AppAnalyticsEvent.SETTINGS_PURCHASE_CAMERA
                    )
                    navigationViewModel.openUrl(
                        context,
                        context.getString(R.string.settings_purchase_camera_url)
                    )
                },
                modifier = Modifier
                    .padding(start = 8.dp)
                    .testTag("PurchaseCameraButton")
            ) {
                Text(stringResource(R.string.settings_purchase_camera_button_text))
            }
            Divider(modifier = Modifier.fillMaxWidth(), color = infoButtonGrey)
        }
        Text(
            text = stringResource(R.string.settings_customer_assistance_title),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            style = MaterialTheme.typography.body2,
        )
        Divider(modifier = Modifier.fillMaxWidth(), color = infoButtonGrey)
        // The help center URL comes from a string resource id picked by videoFleetResourceHelper,
        // not a fixed resource, and is resolved with the current context.
        ButtonTertiary(
            onClick = {
                VZCAnalytics.getInstance().logProductionOnlyEvent(
                    AppAnalyticsEvent.SETTINGS_HELPCENTER
                )
                navigationViewModel.openUrl(
                    context,
                    context.getString(navigationViewModel.videoFleetResourceHelper.getSettingsHelpCenterUrl())
                )
            },
            modifier = Modifier
                .padding(start = 8.dp)
                .testTag("HelpCenterButton")
        ) {
            Text(stringResource(R.string.settings_help_center_button))
        }
        Divider(modifier = Modifier.fillMaxWidth(), color = infoButtonGrey)
        // As with the help center, the contact URL resource id is chosen by
        // videoFleetResourceHelper.
        ButtonTertiary(
            onClick = {
                VZCAnalytics.getInstance().logProductionOnlyEvent(
                    AppAnalyticsEvent.SETTINGS_CONTACTUS
                )
                navigationViewModel.openUrl(
                    context,
                    context.getString(navigationViewModel.videoFleetResourceHelper.getSettingsContactUsUrl())
                )
            },
            modifier = Modifier
                .padding(start = 8.dp)
                .testTag("ContactUsButton")
        ) {
            Text(stringResource(R.string.settings_contact_us_button))
        }
        Divider(modifier = Modifier.fillMaxWidth(), color = infoButtonGrey)
        ButtonTertiary(
            onClick = {
                VZCAnalytics.getInstance().logProductionOnlyEvent(
                    AppAnalyticsEvent.SETTINGS_PRIVACYPOLICY
                )
                navigationViewModel.openUrl(
                    context,
                    context.getString(R.string.settings_privacy_policy_url)
                )
            },
            modifier = Modifier
                .padding(start = 8.dp)
                .testTag("PrivacyPolicyButton")
        ) {
            Text(stringResource(R.string.settings_privacy_policy))
        }
        Divider(modifier = Modifier.fillMaxWidth(), color = infoButtonGrey)
        // The weighted spacer takes all the height left over and pushes the version label to the
        // bottom. This only works because the Column fills the screen height.
        Spacer(Modifier.weight(1f))
        // App version label at the bottom of the screen
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(2.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "2.26.0.2",
                color = onBackgroundVariantGray
            )
        }
    }
}
