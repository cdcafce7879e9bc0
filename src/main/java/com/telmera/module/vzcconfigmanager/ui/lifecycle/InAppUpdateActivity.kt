/*
 * Shows a full-screen prompt asking the user to update a target app, choosing the prompt from the
 * launching intent. The intent's action names an UpdateType and its "target-app-id" extra names
 * the app whose store listing to open. A required update shows only an Update button, and back
 * presses are ignored, so opening the store is the only way out. A recommended update also offers
 * Later, which finishes and notifies an optional ResultReceiver passed in the "on-closed" extra.
 * The action is parsed again on each back press rather than kept in a field.
 */
package com.telmera.module.vzcconfigmanager.ui.lifecycle

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telmera.module.vzcconfigmanager.ui.lifecycle.ui.theme.VzcConfigurationManagerTheme
import com.telmera.vzcconfigmanager.models.UpdateType

/**
 * Holds no fields, so every decision is re-derived from the intent that started it.
 */
internal class InAppUpdateActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null action becomes an empty string before the name lookup below.
        val action = intent.action ?: ""
        // A missing extra gives an empty id, which then goes into the store address as an empty id
        // parameter.
        val appId = intent.getStringExtra("target-app-id") ?: ""
        // The action string must match an UpdateType name exactly, because valueOf looks it up by
        // name.
        val updateType = UpdateType.valueOf(action)
        setContent {
            VzcConfigurationManagerTheme {
                MainScreen(appId, updateType)
            }
        }
    }

    @Composable
    fun MainScreen(appId: String, action: UpdateType) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 56.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Any other UpdateType leaves the column empty, showing only the background.
                when (action) {
                    UpdateType.Required -> ForceUpdateLayout(appId)
                    UpdateType.Recommended -> RecommendUpdateLayout(appId)
                    else -> {}
                }
            }
        }
    }

    @Composable
    fun RecommendUpdateLayout(appId: String) {
        Icon(
            imageVector = Icons.Default.Info,
            contentDescription = null,
        )
        Spacer(modifier = Modifier.size(12.dp))
        Text("App update is available")
        Text(
            "Visit the app store for the latest version.",
        )
        // Keeps the buttons 50 dp below the message text, the same gap the required layout uses.
        Spacer(modifier = Modifier.size(50.dp))
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Button(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                onClick = { updateApp(appId) },
            ) {
                Text("Update")
            }
            // Spacer with 16 dp padding on every side, giving a 32 dp gap between Update and
            // Later.
            Spacer(modifier = Modifier.padding(16.dp))
            Button(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                onClick = { closeActivity() },
            ) {
                Text(modifier = Modifier.wrapContentWidth().wrapContentHeight(), text = "Later")
            }
        }
    }

    @Composable
    fun ForceUpdateLayout(appId: String) {
        Icon(
            imageVector = Icons.Rounded.Info,
            contentDescription = null,
        )
        Spacer(modifier = Modifier.size(12.dp))
        Text("App update required")
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = "To access the app,\nvisit Playstore and update it.",
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.size(50.dp))
        // This is the only action the required layout offers. Combined with the back-press
        // override, it is the only exit.
        Button(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            onClick = { updateApp(appId) },
        ) {
            Text("Update")
        }
    }

    @Preview
    @Composable
    fun MainScreenPreviewForceUpdate() {
        // An empty app id is enough for rendering, since no button is clicked in a preview.
        MainScreen("", UpdateType.Required)
    }

    @Preview
    @Composable
    fun MainScreenPreviewRecommendUpdate() {
        MainScreen("", UpdateType.Recommended)
    }

    private fun closeActivity() {
        // The receiver is called with result code 0 and no data, and only if the caller supplied
        // one.
        finish()
        // "Later": the app that started the prompt goes on
        intent.getParcelableExtra<ResultReceiver>("on-closed")?.send(0, null)
    }

    private fun updateApp(appId: String) {
        // Builds a view intent for the app's store details page. The app id is inserted into the
        // query unescaped.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$appId"),
        )
        startActivity(intent)
        // Finishing after the launch removes this screen, so returning from the store does not
        // land back on the prompt.
        finish()
    }

    override fun onBackPressed() {
        val action = intent.action ?: ""
        // Re-reads the update type from the intent, so a Required prompt stays up after back is
        // pressed.
        val updateType = UpdateType.valueOf(action)
        // Only non-required prompts pass the press on, which finishes the activity without calling
        // the "on-closed" receiver.
        if (updateType != UpdateType.Required) {
            super.onBackPressed()
        }
    }
}
