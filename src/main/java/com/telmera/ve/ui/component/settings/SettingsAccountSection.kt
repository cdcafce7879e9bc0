/*
 * Renders the account block of a settings screen: a full-width box with an optional centered
 * loader and a row holding an initials circle, the name, the username and a log-out button. The
 * caller supplies all state and the click callback, and the composable holds none of its own.
 */
package com.telmera.ve.ui.component.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.ui.component.ButtonTertiary
import com.telmera.ve.ui.component.InitialsCircle
import com.telmera.ve.ui.component.Loader

@Composable
fun SettingsAccountSection(
    isLoading: Boolean,
    name: String?,
    username: String?,
    onLogOutClick: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The loader is placed before the Row in the Box, so the Row draws over it; loading
        // neither hides nor disables the row.
        if (isLoading) {
            Loader(modifier = Modifier.align(Alignment.Center))
        }

        Row(modifier = Modifier.fillMaxWidth()) {
            InitialsCircle(name = name)

            Column(modifier = Modifier.padding(top = 16.dp, end = 16.dp)) {
                // The name fades in or out as it switches between null and non-null; orEmpty gives
                // the Text a value during the exit animation, when name is already null.
                AnimatedVisibility(visible = name != null) {
                    Text(
                        modifier = Modifier
                            .padding(start = 8.dp, bottom = 2.dp)
                            .testTag("SettingsAccountSectionName"),
                        text = name.orEmpty(),
                        style = MaterialTheme.typography.titleSmall,
                    )
                }

                // Same rule as the name.
                AnimatedVisibility(visible = username != null) {
                    Text(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .testTag("SettingsAccountSectionUsername"),
                        text = username.orEmpty(),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }

                // The button shows whatever the loading, name or username state.
                ButtonTertiary(
                    onClick = onLogOutClick,
                    modifier = Modifier.testTag("LogoutButton"),
                ) {
                    Text(text = stringResource(id = R.string.settings_logout))
                }
            }
        }
    }
}
