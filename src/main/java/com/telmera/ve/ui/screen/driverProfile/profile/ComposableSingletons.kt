/*
 * Provides ready-made composable content for the driver profile screen: phone and SMS icons, five
 * black-tinted menu icons loaded from drawables, and a footer link row. Each piece is a lambda
 * stored once in a singleton object, so every caller gets the same instance. Every icon passes a
 * null content description, so accessibility services read nothing from the icon itself.
 */
package com.telmera.ve.ui.screen.driverProfile.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Sms
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R

/**
 * Storing each lambda in a val here means the same instance is reused on every recomposition
 * instead of a new lambda being created per call.
 */
object `ComposableSingletons$DriverProfileScreenKt` {
    internal val lambda_1: @Composable () -> Unit = { Icon(Icons.Filled.Phone, null, Modifier) }
    internal val lambda_2: @Composable () -> Unit = { Icon(Icons.Filled.Sms, null, Modifier) }
    /**
     * Color.Black sets the tint directly, so this icon stays black whatever the theme is; the test
     * tag lets UI tests find it.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.driver_profile_info_menu),
            null,
            Modifier.testTag("DriverProfileMenuInfoIcon"),
            Color.Black,
        )
    }
    /**
     * This is the only icon given an explicit size, 16.dp; the others keep the default Icon size.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.bottom_bar_events),
            null,
            Modifier
                .testTag("DriverProfileMenuVideoSummaryIcon")
                .size(16.dp),
            Color.Black,
        )
    }
    internal val lambda_5: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.driver_profile_classification_level),
            null,
            Modifier.testTag("DriverProfileMenuVideoClassificationIcon"),
            Color.Black,
        )
    }
    internal val lambda_6: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.driver_profile_behaviors_trend),
            null,
            Modifier.testTag("DriverProfileMenuVideoBehaviorsTrendIcon"),
            Color.Black,
        )
    }
    internal val lambda_7: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.driver_profile_behaviors),
            null,
            Modifier.testTag("DriverProfileMenuVideoBehaviorsIcon"),
            Color.Black,
        )
    }
    internal val lambda_8: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.driver_profile_event_comments),
            null,
            Modifier.testTag("DriverProfileMenuVideoEventCommentsIcon"),
            Color.Black,
        )
    }
    /**
     * The RowScope receiver means this content can only be invoked inside a Row; the 4.dp spacer
     * separates the text from the icon, and the AutoMirrored icon flips in right-to-left layouts.
     */
    internal val lambda_9: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.driver_profile_footer_link_text), style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.width(4.dp))
        Icon(Icons.AutoMirrored.Filled.OpenInNew, null)
    }
}
