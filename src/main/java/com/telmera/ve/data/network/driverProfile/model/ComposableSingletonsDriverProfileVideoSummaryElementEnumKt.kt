/*
 * Holds four composable icon lambdas, created once in an object so every caller shares the same
 * instance. Each draws one video-summary status icon with no content description. Each has a fixed
 * test tag that UI tests can look up. Three are tinted black and the requested icon is tinted
 * primaryBlue.
 */
package com.telmera.ve.data.network.driverProfile.model

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.telmera.ve.R
import com.telmera.ve.ui.theme.primaryBlue

object ComposableSingletonsDriverProfileVideoSummaryElementEnumKt {

    /**
     * Icon for the review-pending status, drawn from a drawable resource.
     */
    internal val lambda1 = @Composable {
        Icon(
            painter = painterResource(R.drawable.coaching_review_pending),
            contentDescription = null,
            modifier = Modifier.testTag("DriverProfileVideoSummaryReviewPendingIcon"),
            tint = Color.Black,
        )
    }

    /**
     * Icon for the coaching-needed status, drawn from a drawable resource.
     */
    internal val lambda2 = @Composable {
        Icon(
            painter = painterResource(R.drawable.coaching_needed),
            contentDescription = null,
            modifier = Modifier.testTag("DriverProfileVideoSummaryCoachingNeededIcon"),
            tint = Color.Black,
        )
    }

    /**
     * Icon for the starred status, drawn as the outlined star vector.
     */
    internal val lambda3 = @Composable {
        Icon(
            imageVector = Icons.Filled.StarBorder,
            contentDescription = null,
            modifier = Modifier.testTag("DriverProfileVideoSummaryStarredIcon"),
            tint = Color.Black,
        )
    }

    /**
     * Icon for the requested status, drawn as a filled circle.
     */
    internal val lambda4 = @Composable {
        Icon(
            imageVector = Icons.Filled.Circle,
            contentDescription = null,
            modifier = Modifier.testTag("DriverProfileVideoSummaryRequestedIcon"),
            tint = primaryBlue
        )
    }
}
