package com.telmera.ve.compose.ui.screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.ButtonTertiary
import com.telmera.ve.compose.ui.component.TopBar
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Shows the notice that video is unavailable under the data plan. The default model requires this
 * screen to be hosted in a ComponentActivity, otherwise the cast fails at composition.
 */
@Composable
fun DataPlanExceededScreen(
    // The view model is scoped to the hosting activity
    model : NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    onBack : () -> Unit = {}
){
    // The top bar icon returns to the start destination instead of calling onBack.
    TopBar(null, onIconClick =  {
        model.navigateToStartDestination()
    })
    Column (
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ){

        // The image takes 30% of the column width, so it scales with the screen.
        Image(
            painter = painterResource(R.drawable.ic_no_video_period),
            contentDescription = "DataPlanExceededScreenImage",
            modifier = Modifier
                .fillMaxWidth(0.3f)
                .padding(12.dp))
        Text(stringResource(R.string.label_video_not_available))
        // Read here because LocalContext is only readable during composition, not inside the click
        // lambda.
        val context = LocalContext.current
        ButtonTertiary(
            onClick = {
                model.openUrl(context = context,
                    url = context.getString(R.string.data_plan_more_info_url))},
            modifier = Modifier.padding(horizontal = 8.dp)) {
            Text(stringResource(R.string.label_more_info))
        }
    }
}
