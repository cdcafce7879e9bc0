/*
 * Draws one lazy-grid cell for items[i]: a row with a checkbox and a text label. The box is
 * checked while the tag is in selected. Tapping either the box or the label calls onSelectedChange
 * with that tag.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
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

/**
 * Membership is tested with contains, so any equal tag in selected counts, and duplicates there
 * change nothing.
 */
class ClassificationTagsItemContent(
    private val items: List<TagEventEnum>,
    private val selected: List<TagEventEnum>,
    private val onSelectedChange: (TagEventEnum, Boolean) -> Unit

) {
    /**
     * The operator invoke lets the grid call an instance like a function, with the item scope as
     * receiver.
     */
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        i: Int
    ) =
        with(scope) {
            // An index outside items throws IndexOutOfBoundsException, so the grid's item count
            // must match items.size.
            val tee = items[i]

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Even indices get a 12 dp gap before the checkbox and odd ones get it after the
                // label: i = 0 is padded on the left, i = 1 on the right.
                if (i % 2 == 0)
                    Spacer(Modifier.width(12.dp))

                // The callback gets the tag and whether it is in selected now, not the box's new
                // value. The test tag adds the label text resolved for the current locale.
                Checkbox(
                    checked = selected.contains(items[i]),
                    onCheckedChange = {
                        onSelectedChange(
                            tee,
                            selected.contains(tee)
                        )
                    },
                    modifier = Modifier
                        .size(20.dp)
                        .testTag("ClassificationTagsCheckBox" + stringResource(tee.formattedString)),
                    enabled = true,
                    colors = CheckboxDefaults.colors(
                        checkedColor = unselectedFeedbackComponent,
                        uncheckedColor = unselectedFeedbackComponent,
                        checkmarkColor = Color.White
                    )
                )

                Text(
                    text = stringResource(tee.formattedString),
                    modifier = Modifier
                        .clickable {
                            // This is the same call as the checkbox makes, so tapping the label
                            // acts like tapping the box.
                            onSelectedChange(
                                tee,
                                selected.contains(tee)
                            )
                        }
                        .padding(
                            start = 4.dp,
                            end = 4.dp,
                            top = 6.dp,
                            bottom = 6.dp
                        ),
                    color = Color.White,
                    style = MaterialTheme.typography.bodyLarge
                )

                if (i % 2 != 0)
                    Spacer(Modifier.width(12.dp))
            }

        }
}
