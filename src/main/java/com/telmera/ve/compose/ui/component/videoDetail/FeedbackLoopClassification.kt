/*
 * Shows a full-screen step where the user picks one of four event classifications from radio rows
 * and then confirms. FeedbackLoopClassification keeps the chosen number in local state, starting
 * from the caller's value, and passes it down to each RadioLine. RadioLine reports taps back
 * through a callback that overwrites that state. Only the Next button gives the current number to
 * the caller; back and close call their callbacks with no value.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.compose.domain.videoDetail.model.EventClassificationForDetailView
import com.telmera.ve.compose.ui.component.ButtonTertiary
import com.telmera.ve.compose.ui.theme.MainTheme
import com.telmera.ve.compose.ui.theme.Typography
import com.telmera.ve.compose.ui.theme.unselectedFeedbackComponent

/**
 * The selection lives only inside this composable, and changes reach the caller only when Next is
 * pressed. Every callback defaults to an empty lambda, so a button whose callback the caller
 * leaves out does nothing.
 */
@Composable
internal fun FeedbackLoopClassification(
    currentClassification: Int,
    onCLickClose: () -> Unit = {},
    onCLickBack: () -> Unit = {},
    onCLickNext: (Int) -> Unit = {}
) {
    // remember has no key, so if the caller later passes a different currentClassification, the
    // stored selection keeps its first value while this composable stays in composition. If the
    // value matches none of 3, 2, 1 or 4, no radio shows as selected, and Next returns that
    // unmatched number unless the user taps a row first.
    var selected by remember { mutableStateOf(currentClassification) }

    // SpaceBetween puts the header at the top and the Next button at the bottom, with the radio
    // list between them.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding comes before clip, so it sits outside the circle, and clip comes before
            // clickable, so the touch ripple stays inside the circle.
            Surface(
                modifier = Modifier
                    .padding(6.dp)
                    .clip(CircleShape)
                    .testTag("FeedbackLoopClassificationBackButton")
                    .clickable { onCLickBack() },
                shape = CircleShape,
                color = Color.Transparent
            ) {
                Icon(
                    modifier = Modifier
                        .width(10.dp)
                        .heightIn(10.dp),
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_back_arrow),
                    contentDescription = "Back"
                )
            }
            Text(
                text = stringResource(R.string.event_how_do_you_classify_video),
                color = Color.White,
                style = MaterialTheme.typography.body2
            )
            Surface(
                modifier = Modifier
                    .padding(6.dp)
                    .clip(CircleShape)
                    .testTag("FeedbackLoopClassificationCloseButton")
                    .clickable { onCLickClose() },
                shape = CircleShape,
                color = Color.Transparent
            ) {
                Icon(
                    modifier = Modifier
                        .width(10.dp)
                        .heightIn(10.dp),
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_close),
                    contentDescription = "Close"
                )
            }
        }

        // The rows appear in the order Critical, Major, Moderate, Minor, but their numbers are 3,
        // 2, 1, 4. The number, not the row's position, is what gets stored and sent on Next. For
        // example, tapping the last row sets selected to 4.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RadioLine(selected, 3, EventClassificationForDetailView.Critical()) { selected = it }

            RadioLine(selected, 2, EventClassificationForDetailView.Major()) { selected = it }

            RadioLine(selected, 1, EventClassificationForDetailView.Moderate()) { selected = it }

            RadioLine(selected, 4, EventClassificationForDetailView.Minor()) { selected = it }
        }

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The lambda reads selected when the button is clicked, so it sends the last row
            // tapped, or the initial value if no row was tapped.
            ButtonTertiary(
                onClick = { onCLickNext(selected) },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .testTag("FeedbackLoopClassificationNextButton")
            ) {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .wrapContentSize(),
                    text = stringResource(R.string.button_next),
                    style = Typography.body1,
                    color = MaterialTheme.colors.primary,
                )
            }
        }
    }
}

/**
 * Draws one row made of a radio button, a label and a coloured dot. It holds no state: the button
 * shows as checked when selected equals classificationNumber, and a tap on either the button or
 * the label reports classificationNumber.
 */
@Composable
private fun RadioLine(
    selected: Int,
    classificationNumber: Int,
    classification: EventClassificationForDetailView,
    onSelectedChanged: (Int) -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        RadioButton(
            selected = selected == classificationNumber,
            onClick = { onSelectedChanged(classificationNumber) },
            modifier = Modifier
                .size(20.dp)
                .testTag("RadioLine$classificationNumber"),
            colors = RadioButtonDefaults.colors(
                selectedColor = Color.White,
                unselectedColor = unselectedFeedbackComponent
            )
        )
        // Making the label clickable too gives a larger tap target than the 20 dp radio alone, and
        // both routes call the same callback.
        Text(
            modifier = Modifier
                .clickable { onSelectedChanged(classificationNumber) }
                .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
            text = stringResource(classification.title),
            color = Color.White
        )
        // The dot's colour comes from classification.background, drawn as a circle that fills the
        // 14 dp square.
        Canvas(
            modifier = Modifier.size(14.dp),
            onDraw = { drawCircle(classification.background) }
        )
    }
}

@Preview(showBackground = false, device = "spec:parent=Pixel 5,orientation=landscape")
@Composable
fun FeedbackLoopClassificationPrev() {
    MainTheme {
        // Passing 3 preselects the Critical row in the preview.
        FeedbackLoopClassification(3)
    }
}
