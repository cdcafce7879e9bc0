/*
 * Draws the account header of a settings screen: an optional centered loader, plus a row with a
 * circular initials avatar and a column holding the name, the username and a logout button. Each
 * of the name, username and avatar is wrapped in AnimatedVisibility keyed on the nullable inputs,
 * so it animates in and out as those values change. The logout click is handed straight back to
 * the caller.
 */
package com.telmera.ve.compose.ui.component.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.ButtonTertiary
import com.telmera.ve.compose.ui.component.Loader
import com.telmera.ve.compose.ui.theme.onBackgroundVariantGray
import com.telmera.ve.ui.utils.generateAvatarInitials

/**
 * A null name or username hides that line; the loader flag is independent and can show together
 * with the text.
 */
@Composable
fun SettingsAccountSection(
    loaderVisible: Boolean,
    name: String?,
    username: String?,
    onLogOutClick: () -> Unit
) {
    // Box children stack in order, so the Row is drawn on top of the loader rather than replacing
    // it.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        if (loaderVisible) {
            // Only the loader is centered; the Row keeps the box's TopStart alignment.
            Loader(modifier = Modifier.align(Alignment.Center))
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The avatar requires a non-empty name, while the name text requires only non-null, so
            // for name "" the empty name line is shown but no avatar.
            AnimatedVisibility(
                visible = name !== null && name.isNotEmpty(),
            ) {
                Surface(
                    modifier = Modifier.padding(16.dp),
                    shape = CircleShape,
                    color = onBackgroundVariantGray
                ) {
                    Text(
                        text = generateAvatarInitials(name ?: "", 2),
                        modifier = Modifier
                            .padding(8.dp)
                            .wrapContentSize(align = Alignment.Center),
                        color = Color.White,
                        style = MaterialTheme.typography.h6,
                    )
                }
            }
            Column(
                modifier = Modifier.padding(top = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AnimatedVisibility(
                    visible = name !== null,
                ) {
                    // Test tags give UI tests a stable handle on each text and on the logout
                    // button.
                    Text(
                        modifier = Modifier
                            .padding(start = 8.dp, bottom = 2.dp)
                            .testTag("SettingsAccountSectionName"),
                        text = name ?: "",
                        style = MaterialTheme.typography.body2,
                    )
                }
                AnimatedVisibility(
                    visible = username !== null,
                ) {
                    Text(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .testTag("SettingsAccountSectionUsername"),
                        text = username ?: "",
                        style = MaterialTheme.typography.body1,
                    )
                }
                // The click handler is wrapped in a new lambda that calls onLogOutClick with no
                // arguments.
                ButtonTertiary(
                    { onLogOutClick() },
                    modifier = Modifier.testTag("LogoutButton")
                ) {
                    Text(text = stringResource(id = R.string.settings_log_out))
                }
            }
        }
    }
}
