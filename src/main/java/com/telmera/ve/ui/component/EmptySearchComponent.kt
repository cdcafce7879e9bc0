/*
 * Shows a centered placeholder for a search with no results: a search icon, one line that names
 * the searched text through a formatted string resource, and a gray hint line below it.
 * safeDrawingPadding insets the column from system bars and display cutouts, so the content stays
 * visible in edge-to-edge layouts.
 */
package com.telmera.ve.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.ui.theme.onBackgroundVariantGray

/**
 * searchedText is passed as the format argument of empty_search_results_text, so that resource
 * must contain a matching placeholder.
 */
@Composable
fun EmptySearchComponent(searchedText: String) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The icon is scaled to 20 percent of the column width, keeping its aspect ratio.
        Image(
            imageVector = Icons.Filled.Search,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(0.2f),
            contentScale = ContentScale.FillWidth
        )
        // With maxLines set to 1 and Ellipsis, a long search term is cut off with an ellipsis at
        // the end rather than wrapping.
        Text(
            text = stringResource(id = R.string.empty_search_results_text, searchedText),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleSmall
        )
        // The hint has no line limit, so it wraps freely under the single-line title.
        Text(
            text = stringResource(id = R.string.empty_search_adjust_search_text),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
            color = onBackgroundVariantGray,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
