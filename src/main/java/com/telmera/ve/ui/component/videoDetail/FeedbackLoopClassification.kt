/*
 * Shows a full-screen feedback step where the user picks one of four event classifications in
 * radio rows and confirms with a forward button. FeedbackLoopClassification keeps the pending
 * choice in remembered state, seeded from `selected`, and passes it to each RadioLine. Each
 * RadioLine reports taps through onSelect, which overwrites that state. Only the forward button
 * hands the choice out, through onNextClick; back and close fire their callbacks without it. Test
 * tags on buttons and rows let UI tests find them.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.ArrowBackIos
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmera.ve.R
import com.telmera.ve.data.model.videoDetail.EventClassificationForDetailView
import com.telmera.ve.ui.component.ButtonTertiary
import com.telmera.ve.ui.theme.unselectedFeedbackComponent

@Composable
fun FeedbackLoopClassification(
    selected: Int,
    onCloseClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onNextClick: (Int) -> Unit = {}
) {
    // remember has no key, so `selected` is read only on first composition; if the caller later
    // passes a different value, the screen keeps the user's last tap.
    val newSelected = remember { mutableStateOf(selected) }
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header puts the back button, the question and the close button at the edges and
        // centre of the full width.
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // clip comes before clickable, so the tap ripple stays inside the circle rather than
            // filling the padded square.
            Surface(
                modifier = Modifier
                    .padding(6.dp)
                    .clip(CircleShape)
                    .testTag("FeedbackLoopClassificationBackButton")
                    .clickable { onBackClick() },
                shape = CircleShape,
                content = {
                    Icon(Icons.Outlined.ArrowBackIos, contentDescription = "", tint = Color.White)
                },
                color = Color.Transparent
            )
            Text(
                text = stringResource(R.string.event_how_do_you_classify_video),
                color = Color.White,
                style = MaterialTheme.typography.bodyMedium
            )
            Surface(
                modifier = Modifier
                    .padding(6.dp)
                    .clip(CircleShape)
                    .testTag("FeedbackLoopClassificationCloseButton")
                    .clickable { onCloseClick() },
                shape = CircleShape,
                content = {
                    Icon(Icons.Filled.Close, contentDescription = "", tint = Color.White)
                },
                color = Color.Transparent
            )
        }

        // Selection is derived from the single newSelected value, so at most one row is ever shown
        // selected.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Rows appear as Critical, Major, Moderate, Minor, but their values are 3, 2, 1, 4, so
            // the number sent on next is not the row position: tapping the third row sends 1. If
            // the initial `selected` is outside these four values, no row is marked until a tap,
            // and next still sends that initial value.
            RadioLine(selected = newSelected.value, value = 3, view = EventClassificationForDetailView.Critical(), onSelect = { newSelected.value = it })
            RadioLine(selected = newSelected.value, value = 2, view = EventClassificationForDetailView.Major(), onSelect = { newSelected.value = it })
            RadioLine(selected = newSelected.value, value = 1, view = EventClassificationForDetailView.Moderate(), onSelect = { newSelected.value = it })
            RadioLine(selected = newSelected.value, value = 4, view = EventClassificationForDetailView.Minor(), onSelect = { newSelected.value = it })
        }
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // The lambda reads newSelected when clicked, not when composed, so it always passes
            // the most recent tap.
            ButtonTertiary(
                onClick = { onNextClick(newSelected.value) },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .testTag("FeedbackLoopClassificationNextButton")
            ) {
                Icon(
                    Icons.Filled.ArrowForwardIos,
                    "Back icon",
                    modifier = Modifier.padding(8.dp)
                )
            }
        }
    }
}

/**
 * Builds one row from a radio button, a label and a colour dot. The row holds no state; whether it
 * is selected comes from comparing `selected` with `value`.
 */
@Composable
private fun RadioLine(
    selected: Int,
    value: Int,
    view: EventClassificationForDetailView,
    onSelect: (Int) -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // The tag includes the value, so the Critical row is tagged "RadioLine3".
        RadioButton(
            selected = (selected == value),
            onClick = { onSelect(value) },
            colors = RadioButtonDefaults.colors(selectedColor = Color.White, unselectedColor = unselectedFeedbackComponent),
            modifier = Modifier
                .size(20.dp)
                .testTag("RadioLine$value")
        )
        // The label also calls onSelect with this row's value, so tapping the text selects the row
        // just as the button does.
        Text(
            text = stringResource(view.title),
            Modifier
                .clickable { onSelect(value) }
                .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
            color = Color.White
        )
        Canvas(modifier = Modifier
            .size(14.dp))
        {
            // With no radius given, the circle is centred and fills the 14dp box, a 7dp radius in
            // the classification's colour.
            drawCircle(view.background)
        }
    }
}
