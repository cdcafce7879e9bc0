package com.telmera.ve.ui.component

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * A row of segments of which one is selected ([selectedIndex]); a tap on another reports its index
 * through [onSelect], and the caller passes the new selection back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SingleChoiceSegmentedButton(
    modifier: Modifier = Modifier,
    options: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
) {
    SingleChoiceSegmentedButtonRow(modifier = modifier.testTag("SingleChoiceSegmentedButton")) {
        // itemShape needs the index and count so only the first and last segments get rounded
        // outer corners. A selectedIndex outside the options selects none. Tapping the selected
        // segment calls onSelect again with the same index.
        options.forEachIndexed { index, label ->
            SegmentedButton(
                selected = index == selectedIndex,
                onClick = { onSelect(index) },
                shape = SegmentedButtonDefaults.itemShape(index = index, count = options.size),
                modifier = Modifier.testTag("SingleChoiceSegmentedButton_$index"),
            ) {
                Text(text = label)
            }
        }
    }
}
