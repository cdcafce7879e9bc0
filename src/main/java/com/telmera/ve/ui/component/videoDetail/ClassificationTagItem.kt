/*
 * Renders one selectable tag row: a checkbox and its localized label, both of which report the tag
 * and its current selection to onSelectedChange. Items at even indexes get a 12dp leading spacer
 * and odd ones a trailing spacer, so when laid out in two columns the gaps fall on the outer
 * edges.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.data.model.videoDetail.TagEventEnum
import com.telmera.ve.ui.theme.unselectedFeedbackComponent

@Composable
fun ClassificationTagItem(
    items: List<TagEventEnum>,
    selected: List<TagEventEnum>,
    onSelectedChange: (TagEventEnum, Boolean) -> Unit,
    index: Int
) {
    run {
        // index must be a valid index into items.
        val item = items[index]

        Row(verticalAlignment = Alignment.CenterVertically) {
            // Index 0 gives a leading spacer and index 1 a trailing one.
            val isEven = index % 2 == 0

            if (isEven) Spacer(modifier = Modifier.width(12.dp))

            // The checked state is membership in selected. The callback drops the checkbox's new
            // value and sends the prior membership, so true means the item was already selected.
            // The test tag embeds the resolved label, so it changes with locale.
            Checkbox(
                checked = item in selected,
                onCheckedChange = { onSelectedChange(item, selected.contains(item)) },
                modifier = Modifier
                    .size(20.dp)
                    .testTag("ClassificationTagsCheckBox${stringResource(item.formattedString)}"),
                enabled = true,
                colors = CheckboxDefaults.colors(
                    checkedColor = unselectedFeedbackComponent,
                    uncheckedColor = unselectedFeedbackComponent,
                    checkmarkColor = Color.White,
                )
            )

            // The label sends the same arguments as the checkbox, which enlarges the tap target.
            // The padding comes after clickable, so it lies inside the touch area.
            val itemModifier = Modifier
                .clickable(
                    onClick = { onSelectedChange(item, selected.contains(item)) }
                )
                .padding(start = 4.dp, top = 6.dp, end = 4.dp, bottom = 6.dp)

            Text(
                modifier = itemModifier,
                text = stringResource(item.formattedString),
                color = Color.White,
                style = MaterialTheme.typography.bodyLarge,
            )

            // This mirrors the leading spacer, so each row gets exactly one 12dp gap.
            if (!isEven) Spacer(modifier = Modifier.width(12.dp))
        }
    }
}
