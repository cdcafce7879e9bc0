/*
 * Shared help-link button and the body of the disabled-coaching sheet. HelpLink resolves its
 * target through a lambda that receives the activity-scoped NavigationViewModel and returns a
 * string resource id. When clicked, it turns that id into a URL string and sends OnOpenUrl to the
 * same view model. The disabled-coaching sheet shows an optional reason above such a link.
 */
package com.telmera.ve.ui.screen.videoDetail

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.telmera.ve.R
import com.telmera.ve.ui.component.ButtonTertiary
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

// The info sheets of video detail (AnalysisBottomInitSheetScreen, TriggerBottomInitSheetScreen and
// EventsBottomInitSheetScreen beside this file, and the disabled coaching sheet below): each shows what
// its route carries and a link to the help page.

@Composable
internal fun HelpLink(text: String, url: (NavigationViewModel) -> Int, tag: String) {
    // The view model is resolved with the current activity as owner; the cast throws if there is
    // no activity or the activity is not a ViewModelStoreOwner.
    val navigationViewModel: NavigationViewModel =
        koinViewModel(viewModelStoreOwner = LocalActivity.current as ViewModelStoreOwner)
    // The context is read during composition, so the click handler uses that same context both to
    // resolve the string and to open the URL.
    val context = LocalContext.current
    // The url lambda runs only inside onClick, so the resource id comes from the navigation state
    // at the moment of the click.
    ButtonTertiary(
        onClick = {
            navigationViewModel.onEvent(NavigationEvent.OnOpenUrl(context, context.getString(url(navigationViewModel))))
        },
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .testTag(tag)
    ) {
        // The label is the text passed by the caller, shown as given.
        Text(text = text)
    }
}

/** Why the coaching status cannot be changed for this event, with a link to learn more. */
@Composable
fun DisabledCoachingBottomSheetInitScreen(buttonDisabledText: Int?) {
    // The column is tagged so tests can find the sheet; its content is aligned to the top start.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .testTag("DisabledCoachingBottomSheet"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null text id leaves only the help link visible.
        buttonDisabledText?.let {
            Text(
                text = stringResource(it),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }
        // The link's resource id comes from videoFleetResourceHelper in the navigation view
        // model's current state value.
        HelpLink(
            stringResource(R.string.coaching_learn_more),
            { it.state.value.videoFleetResourceHelper.getDismissedCoachingUrl() },
            "DisabledCoachingBottomSheetLearnMore"
        )
    }
}
