/*
 * Renders one row of a time-choice list: the pair's text with "%@" swapped for the localized hour
 * abbreviation, a check icon when the pair's key equals indexSelected, and a divider below unless
 * lastIndex is true. Tapping anywhere in the row passes pair.first, not the row's list position,
 * to onClick.
 */
package com.telmera.ve.compose.ui.component.vodDateSelection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.compose.ui.theme.infoButtonGrey
import kotlin.Pair

@Composable
fun TimeSelectionListItem(
    pair: Pair<Int, String>,
    lastIndex: Boolean,
    indexSelected: Int? = null,
    onClick: (Int) -> Unit = {}
) {
    // The lambda is rebuilt only when onClick or pair changes, so clickable receives the same
    // instance across recompositions.
    val onClickAction = remember(onClick, pair) { { onClick(pair.first) } } // Memoize

    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.background)
            .fillMaxWidth()
            .clickable(
                onClick = onClickAction
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Every "%@" is replaced, so a label "2 %@" becomes "2 " followed by the abbreviation
            // string.
            Text(
                text = pair.second.replace(
                    "%@",
                    stringResource(R.string.vod_select_time_abbreviation_hour)
                ),
                Modifier.padding(16.dp)
            )
            // The weighted spacer absorbs the leftover width, pushing the check icon to the row's
            // right edge.
            Spacer(Modifier.weight(1f))
            // When indexSelected is null, no row shows a check. Matching uses the pair's key, so
            // keys need not be contiguous.
            if (indexSelected is Int && indexSelected == pair.first) {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = "checked",
                    modifier = Modifier
                        .padding(12.dp),
                    tint = MaterialTheme.colors.primaryVariant
                )
            }
        }
        // Skipping the divider on the last row leaves no line under the final entry.
        if (!lastIndex) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = infoButtonGrey
            )
        }
    }
}
