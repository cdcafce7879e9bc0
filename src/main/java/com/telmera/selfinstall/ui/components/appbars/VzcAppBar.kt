/*
 * Builds a top app bar and three icon buttons that callers pass into its navigation and actions
 * slots. Each button only forwards its click to the caller's lambda. The bar and each button carry
 * a fixed test tag so that UI tests can find them. The previews wrap the bar in VsiTheme so that
 * MaterialTheme.colorScheme resolves to the app's theme colors.
 */
package com.telmera.selfinstall.ui.components.appbars

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.TitleMedium
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.selfinstall.ui.util.drawableSemantics
import com.telmera.selfinstall.ui.util.vectorSemantics

@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
fun VzcAppBarPreview() {
    // VsiTheme supplies the MaterialTheme whose onPrimary color becomes the bar's background.
    VsiTheme {
        VzcAppBar(title = "Screen Title")
    }
}

@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
fun VzcAppBarClosePreview() {
    VsiTheme {
        VzcAppBar(
            title = "Screen Title",
            navigationAction = { CloseAction { } }
        )
    }
}

/**
 * Verizon Connect app bar.
 *
 * @param title          AppBar title, shown in bold.
 * @param navigationAction  navigation action displayed at start.
 * @param actions        actions displayed at end.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VzcAppBar(
    title: String? = null,
    navigationAction: @Composable () -> Unit = {},
    actions: @Composable (RowScope.() -> Unit) = {},
) {
    // TopAppBar is experimental in Material 3, which is why the opt-in is needed. A null title
    // puts nothing in the title slot, but the navigation and actions slots still render.
    TopAppBar(
        title = {
            title?.let {
                // This adds 16dp on each side on top of the inset TopAppBar already gives its
                // title slot.
                TitleMedium(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = it,
                    fontWeight = FontWeight.Bold
                )
            }
        },
        modifier = Modifier.testTag("topAppBar"),
        navigationIcon = navigationAction,
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.onPrimary
        )
    )
}

/**
 * None of the buttons accepts a Modifier, so their size comes from IconButton defaults and their
 * placement from the bar slot they are put in.
 */
@Composable
fun NavigateBackAction(
    onClick: () -> Unit,
) {
    // The AutoMirrored variant flips the arrow in right-to-left layouts.
    val actionIcon = Icons.AutoMirrored.Filled.ArrowBack

    IconButton(
        onClick = onClick,
    ) {
        Icon(
            imageVector = actionIcon,
            contentDescription = stringResource(R.string.all_close),
            modifier = Modifier
                .testTag("backButton")
                .vectorSemantics(actionIcon)
        )
    }
}

@Composable
fun CloseAction(
    onClick: () -> Unit,
) {
    val actionIcon = Icons.Default.Close

    IconButton(
        onClick = onClick,
    ) {
        Icon(
            imageVector = actionIcon,
            contentDescription = stringResource(R.string.all_close),
            modifier = Modifier
                .testTag("closeButton")
                .vectorSemantics(actionIcon)
        )
    }
}

@Composable
fun HelpAction(
    onClick: () -> Unit,
) {
    // This holds a drawable resource id, not an ImageVector, so it is loaded through
    // painterResource and passed to drawableSemantics instead.
    val actionIcon = R.drawable.ic_help_outlined

    IconButton(
        onClick = onClick,
    ) {
        Icon(
            painter = painterResource(actionIcon),
            contentDescription = stringResource(R.string.all_help),
            modifier = Modifier
                .testTag("helpButton")
                .drawableSemantics(actionIcon)
        )
    }
}
