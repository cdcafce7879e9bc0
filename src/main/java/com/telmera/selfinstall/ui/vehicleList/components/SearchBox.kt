/*
 * Renders a search bar for a vehicle list: a rounded card holding a search icon, a single-line
 * text field and a clear button, with a Cancel label beside it. It keeps no search state of its
 * own. The text, both flags and every user action come from the caller and go back to it through
 * callbacks. The isSearchingEnabled flag drives most of the behaviour: it shows Cancel, allows the
 * clear button and hides the hint. In SearchText it also moves focus and the soft keyboard in or
 * out and installs a back handler.
 */
package com.telmera.selfinstall.ui.vehiclelist.components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.theme.VsiTheme

/**
 * Renders in both light and dark themes with searching on and sample text. This shows the clear
 * button and Cancel but hides the hint.
 */
@PreviewLightDark
@Composable
private fun SearchBoxPreview() {
    VsiTheme {
        SearchBox(
            isEnabled = true,
            isSearchingEnabled = true,
            searchText = "abcdef1234",
            onSearchTextChange = {},
            onSearchClick = {},
            onCancelClick = {},
            onClearTextClick = {},
            onSearchFieldFocused = {}
        )
    }
}

/**
 * Draws only from its parameters. Each click or keystroke is reported through a callback, and the
 * caller must pass the new value back for the UI to change.
 */
@Composable
fun SearchBox(
    isEnabled: Boolean,
    isSearchingEnabled: Boolean,
    searchText: String,
    onSearchTextChange: (String) -> Unit,
    onSearchClick: () -> Unit,
    onCancelClick: () -> Unit,
    onClearTextClick: () -> Unit,
    onSearchFieldFocused: () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the card take whatever width Cancel leaves, so the card narrows when
        // Cancel animates in.
        Card(
            modifier = Modifier
                .weight(1f)
                .background(
                    MaterialTheme.colorScheme.primaryContainer.copy(alpha = .01f)
                ),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerLow
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 1.dp
            )
        ) {
            Row(
                modifier = Modifier
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(R.drawable.ic_search_grey),
                    contentDescription = stringResource(
                        id = R.string.vehicle_list_ic_search_description
                    ),
                )

                Spacer(modifier = Modifier.width(4.dp))

                SearchText(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    isEnabled = isEnabled,
                    isSearching = isSearchingEnabled,
                    searchText = searchText,
                    onSearchChanged = onSearchTextChange,
                    onSearchClick = onSearchClick,
                    onSearchFieldFocused = onSearchFieldFocused
                )

                // The clear button appears only while searching and when the text has some
                // non-whitespace character, so "   " keeps it hidden. The click only calls
                // onClearTextClick, and the text empties only when the caller passes a new
                // searchText.
                AnimatedVisibility(isSearchingEnabled && searchText.isNotBlank()) {
                    Row(
                        modifier = Modifier
                            .clickable {
                                onClearTextClick()
                            }
                            .padding(4.dp)
                            .testTag("clear_search_text_row"),
                        verticalAlignment = Alignment.Top
                    ) {
                        Spacer(modifier = Modifier.width(8.dp))
                        Image(
                            painterResource(R.drawable.ic_clear_text),
                            stringResource(R.string.vehicle_list_ic_clear_text_description)
                        )
                    }
                }
            }
        }
        // Cancel shows whenever searching is on, even with empty text. vPadding serves both as
        // vertical padding and as the width of the leading spacer.
        AnimatedVisibility(isSearchingEnabled) {
            val vPadding = 8
            Row(
                modifier = Modifier
                    .clickable {
                        onCancelClick()
                    }
                    .padding(vertical = vPadding.dp)
                    .testTag("cancel_search_row"),
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.width(vPadding.dp))
                BodyLarge(
                    text = stringResource(R.string.cancel_label),
                    color = MaterialTheme.colorScheme.tertiary
                )
            }
        }
    }
}

@Composable
private fun SearchText(
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    isSearching: Boolean,
    searchText: String,
    onSearchChanged: (String) -> Unit,
    onSearchClick: () -> Unit,
    onSearchFieldFocused: () -> Unit
) {
    // remember keeps one FocusRequester across recompositions, so the effect and the back handler
    // below act on the same field that carries it.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // onValueChange forwards edits straight to the caller, and the field displays only searchText.
    // If the caller does not store the edit, the typed character does not appear.
    BasicTextField(
        value = searchText,
        onValueChange = onSearchChanged,
        modifier = modifier
            .focusRequester(focusRequester)
            .onFocusChanged {
                // Reports only the gain of focus. Losing focus calls nothing.
                if (it.isFocused) {
                    onSearchFieldFocused()
                }
            }
            .testTag("search_field"),
        enabled = isEnabled,
        readOnly = false,
        textStyle = TextStyle(
            fontSize = 16.sp
        ),
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Search
        ),
        keyboardActions = KeyboardActions(
            onSearch = {
                onSearchClick()
            }
        ),
        singleLine = true,
        visualTransformation = VisualTransformation.None,
        cursorBrush = SolidColor(Color.Black),
        decorationBox = { innerTextField ->
            // Show hint if no text is present
            if (searchText.isEmpty() && !isSearching) {
                // The hint needs both empty text and searching off. A focused, empty field in
                // search mode therefore shows just the cursor.
                Text(
                    text = stringResource(id = R.string.vehicle_list_search_hint),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }
            // Show the actual text field
            innerTextField()
        }
    )

    // Keyed on isSearching, so this runs on first composition and again each time the flag flips.
    // When true, it requests focus and shows the keyboard. When false, it releases the requester,
    // force-clears focus and hides the keyboard, which also happens on first composition with the
    // flag off. The keyboard controller can be null, so those calls are skipped then.
    LaunchedEffect(isSearching) {
        if (isSearching) {
            focusRequester.requestFocus()
            keyboardController?.show()
        } else {
            focusRequester.freeFocus()
            focusManager.clearFocus(true)
            keyboardController?.hide()
        }
    }

    // The handler exists only while searching, so at other times Back falls through to the usual
    // handling. Pressing Back drops focus and the keyboard but calls no callback, so isSearching
    // stays true and Cancel stays visible.
    if (isSearching) {
        BackHandler {
            focusRequester.freeFocus()
            focusManager.clearFocus(true)
            keyboardController?.hide()
        }
    }
}
