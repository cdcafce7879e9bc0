/*
 * Draws the coaching floating action button in one of four forms, chosen from the flags in a fixed
 * order: a loader, a menu button, an expanded button or a collapsed button. Only the expanded and
 * collapsed forms show the current coaching status, through its string and icon resources. Each
 * form carries its own test tag so that UI tests can tell which one is on screen.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.telmera.ve.R
import com.telmera.ve.data.model.CoachingStatusEnum

@Composable
internal fun CoachingFab(
    currentStatus: CoachingStatusEnum,
    isLoading: Boolean,
    isExpanded: Boolean,
    hasMenu: Boolean,
    isDark: Boolean,
    onClick: () -> Unit,
) {
    // Order matters here: isLoading wins over hasMenu, and isExpanded is only read when both are
    // false. So isLoading = true with hasMenu = true still shows the loader.
    when {
        isLoading -> {
            // The onClick here is empty, so taps do nothing while loading. No containerColor is
            // passed, so this form uses the default container and ignores isDark.
            ExtendedFloatingActionButton(
                text = {
                    Text(
                        text = stringResource(id = R.string.in_progress),
                        style = MaterialTheme.typography.bodySmall,
                        fontWeight = FontWeight.Medium,
                    )
                },
                icon = {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = Color.White,
                    )
                },
                onClick = { },
                modifier = Modifier.testTag("coaching_button_loader"),
                contentColor = Color.White,
            )
        }

        // The menu form ignores currentStatus and isExpanded, and its label is a fixed literal
        // rather than a string resource.
        hasMenu -> {
            ExtendedFloatingActionButton(
                onClick = onClick,
                modifier = Modifier.testTag("coaching_button_with_menu"),
                containerColor = if (isDark) Color.Black else Color.Gray,
                contentColor = Color.White,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("FOR SELECTED VIEWS", Modifier.testTag("with_menu_button_text"))
                    Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
                    // The arrow is decorative, so contentDescription is null and screen readers
                    // read only the label.
                    Icon(Icons.Filled.ArrowDropDown, contentDescription = null, Modifier.testTag("with_menu_button_icon"), tint = Color.White)
                }
            }
        }

        else -> {
            // Expanded shows the status label next to its icon; collapsed shows the icon alone in
            // a standard-size FAB.
            if (isExpanded) {
                ExtendedFloatingActionButton(
                    text = {
                        Text(
                            text = stringResource(currentStatus.stringRes).uppercase(),
                            modifier = Modifier.testTag("coaching_button_expanded_text"),
                        )
                    },
                    icon = {
                        Icon(
                            painterResource(currentStatus.iconRes),
                            contentDescription = null,
                            modifier = Modifier.testTag("coaching_button_expanded_icon_${currentStatus.name}"),
                            tint = Color.White,
                        )
                    },
                    onClick = onClick,
                    modifier = Modifier.testTag("coaching_button_expanded"),
                    containerColor = if (isDark) Color.Black else Color.Gray,
                    contentColor = Color.White,
                )
            } else {
                FloatingActionButton(
                    onClick = onClick,
                    modifier = Modifier.testTag("coaching_button_not_expanded"),
                    containerColor = if (isDark) Color.Black else Color.Gray,
                    contentColor = Color.White,
                ) {
                    // Only the collapsed FAB itself is tagged; this icon has no test tag of its
                    // own.
                    Icon(
                        painterResource(currentStatus.iconRes),
                        contentDescription = null,
                        tint = Color.White,
                    )
                }
            }
        }
    }
}
