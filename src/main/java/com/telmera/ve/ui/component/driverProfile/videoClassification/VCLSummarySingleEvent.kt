/*
 * Draws one classification's summary entry as a row: a small square, then the value, then the
 * classification's title. The square and the value both take the classification's background
 * color, and the title's string resource comes from the same classification. Every child's test
 * tag is built from the classification's apiId.
 */
package com.telmera.ve.ui.component.driverProfile.videoClassification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Square
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.data.model.videoDetail.EventClassificationForDetailView
import com.telmera.ve.ui.theme.onBackgroundVariantGray

/**
 * The caller must pass a modifier because there is no default. The value is shown exactly as
 * given, with no formatting here.
 */
@Composable
fun VCLSummarySingleEvent(
    classification: EventClassificationForDetailView,
    value: String,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Adding apiId to each tag keeps the tags distinct per classification in a list. For
        // example, apiId 3 gives "VCLSummarySingleEventIcon_3". Two classifications with the same
        // apiId would produce duplicate tags.
        Icon(
            modifier = Modifier
                .size(14.dp)
                .testTag("VCLSummarySingleEventIcon_${classification.apiId}"),
            imageVector = Icons.Filled.Square,
            contentDescription = null,
            tint = classification.background,
        )

        // The value uses the larger bodyLarge style, so it stands out next to the bodySmall title.
        Text(
            modifier = Modifier
                .padding(start = 4.dp)
                .testTag("VCLSummarySingleEventValue_${classification.apiId}"),
            text = value,
            color = classification.background,
            style = MaterialTheme.typography.bodyLarge,
        )

        // classification.title is passed to stringResource as a resource id, so it must refer to
        // an existing string resource.
        Text(
            modifier = Modifier
                .padding(start = 2.dp)
                .testTag("VCLSummarySingleEventText_${classification.apiId}"),
            text = stringResource(id = classification.title),
            color = onBackgroundVariantGray,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
