/*
 * Shows a date field: an optional uppercased caption, then a row with the chosen date or a gray
 * placeholder, an optional close icon and a divider. The caller owns the value, and taps on the
 * text and the icon are passed up through the two callbacks, so the component holds no state of
 * its own.
 */
package com.telmera.ve.compose.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.compose.ui.theme.OnBackgroundVariantGray

/**
 * A null contentString means no date is chosen. The default placeholder is read from a string
 * resource during composition.
 */
@Composable
fun DateSelectorComponent(
    modifier: Modifier = Modifier,
    title: String?,
    contentString: String?,
    contentStringDefault: String = stringResource(id = R.string.filter_screen_select_date),
    clearAvailable: Boolean = true,
    onCrossClicked: () -> Unit,
    onTextClicked: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null title leaves out the caption completely, so the row moves to the top.
        title?.let {
            Text(
                text = title.uppercase(),
                modifier = Modifier,
                style = MaterialTheme.typography.caption
            )
        }
        Row(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Null content shows the placeholder in gray, otherwise the value in onBackground. For
            // example, "12 May" is shown in onBackground and gets the clear icon.
            Text(
                text = contentString ?: contentStringDefault,
                modifier = Modifier
                    .testTag("DateItemText")
                    .clickable { onTextClicked() },
                color = if (contentString == null) OnBackgroundVariantGray else MaterialTheme.colors.onBackground
            )
            // With clearAvailable false, a chosen date cannot be cleared from here.
            if (null != contentString && clearAvailable) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "clearStartDate",
                    modifier = Modifier
                        .padding(end = 2.dp)
                        .testTag("ClearDate")
                        .clickable {
                            onCrossClicked()
                        },
                    tint = MaterialTheme.colors.onBackground
                )
            }
        }
        Divider(
            modifier = Modifier.padding(vertical = 4.dp)
        )
    }
}
