/*
 * Adapts an event classification to AnalysisItem, resolving its title as a string resource id and
 * using its background as the pill color, while passing click and modifier through unchanged.
 */
package com.telmera.ve.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telmera.ve.data.model.videoDetail.EventClassificationForDetailView

@Composable
fun AnalysisItemWithEvent(
    eventClassification: EventClassificationForDetailView,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    AnalysisItem(
        title = stringResource(eventClassification.title),
        color = eventClassification.background,
        modifier = modifier,
        onClick = onClick,
    )
}
