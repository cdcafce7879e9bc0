/*
 * Shows a modal bottom sheet where the user types a comment of up to 400 characters and submits
 * it. The layout composable holds the typed text, focuses the text field once it appears, and
 * enables the Add button only while the text is non-empty. The sheet wrapper passes the submitted
 * text to its caller and then asks to be dismissed. The layout can also be used on its own,
 * without the sheet.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.ui.component.ButtonTertiary
import com.telmera.ve.ui.theme.infoButtonGrey
import com.telmera.ve.ui.theme.unselectedFeedbackComponent

/**
 * Adapts the layout's single callback into two steps: the comment is delivered first, then the
 * sheet requests dismissal.
 */
@Composable
fun AddCommentBottomSheet(
    onDismissRequest: () -> Unit = {},
    onAddComment: (String) -> Unit = {},
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
    ) {
        AddCommentBottomSheetLayout {
            // Calling onAddComment before onDismissRequest lets the caller handle the text before
            // any dismissal logic runs.
            onAddComment(it)
            onDismissRequest()
        }
    }
}

@Composable
fun AddCommentBottomSheetLayout(
    onAddComment: (String) -> Unit = {},
) {
    // The draft is kept across recompositions but starts empty again each time the layout leaves
    // and re-enters composition, for example when the sheet is reopened.
    var text by remember { mutableStateOf("") }

    //This code adds the ability to put the focus and bring up the keyboard only when this view is present.
    val focusRequester = remember { FocusRequester() }
    // The Unit key makes this run once per entry into composition, after the focusRequester
    // modifier on the TextField below has been attached.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Column(modifier = Modifier.testTag("AddCommentBottomSheetScreen")) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.add_comment),
                modifier = Modifier
                    .padding(16.dp, 0.dp)
                    .testTag("AddCommentBottomSheetTitle"),
                style = MaterialTheme.typography.titleMedium
            )
            // Sends the current text as typed, with no trimming, so a single space is enough to
            // enable the button and will be submitted.
            ButtonTertiary(
                onClick = { onAddComment(text) },
                modifier = Modifier
                    .padding(8.dp, 0.dp)
                    .testTag("AddCommentBottomSheetButtonAdd"),
                enabled = text.isNotEmpty()
            ) {
                Text(text = stringResource(R.string.add))
            }
        }

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = infoButtonGrey,
        )

        // The column takes 80% of the available height, and imePadding keeps the text field and
        // counter above the on-screen keyboard.
        Column(
            modifier = Modifier
                .fillMaxHeight(0.8f)
                .imePadding()
        ) {
            val scrollOfCommentAddView = rememberScrollState()
            // Reading maxValue during composition makes it the effect key, so the effect below
            // restarts whenever the scrollable content grows or shrinks.
            val scrollOfCommentAddViewMaxLimit = scrollOfCommentAddView.maxValue

            //Scrolls the page to the end as the number of characters increases and scroll reaches its limit.
            LaunchedEffect(scrollOfCommentAddViewMaxLimit) {
                scrollOfCommentAddView.scrollTo(scrollOfCommentAddView.maxValue)
            }

            // The text field scrolls inside its own weighted area, so long comments scroll there
            // while the header row stays fixed.
            TextField(
                value = text,
                onValueChange = { if (it.length <= 400) text = it },
                colors = TextFieldDefaults.colors(
                    focusedTextColor = MaterialTheme.colorScheme.onBackground,
                    unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    focusedPlaceholderColor = unselectedFeedbackComponent,
                    unfocusedPlaceholderColor = unselectedFeedbackComponent,
                ),
                modifier = Modifier
                    .testTag("AddCommentTextField")
                    .weight(1f)
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .padding(top = 2.dp)
                    .verticalScroll(scrollOfCommentAddView),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done,
                )
            )

            // Shows the length against the same 400 limit, for example "12/400". Because of the
            // check above, it never shows more than 400.
            Text(
                text = "${text.length}/400",
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(16.dp, 8.dp),
                color = unselectedFeedbackComponent
            )
        }
    }
}
