package com.telmera.ve.compose.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction

/**
 * Renders a text field to enable search capabilities.
 *
 * @param searchText current text to display in the text field, must be handled by state
 * @param onSearchTextChanged a function to update the state [searchText] when user types
 * @param onFinishSearch a function to handle closing the search bar UI
 * @param focusRequester a [FocusRequester] to handle the focus on TextField
 * */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchBar(
    modifier: Modifier,
    searchText: String,
    placeholderText: String = "",
    onSearchTextChanged: (it: String) -> Unit = {},
    onFinishSearch: () -> Unit = {},
    focusRequester: FocusRequester
) {
    // The keyboard controller can be null when no software keyboard is available, so hiding it is
    // a safe call and focus is still cleared.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Clearing focus on Done lets the caller's focusRequester request focus again later to reopen
    // the keyboard.
    val focusManager = LocalFocusManager.current

    // The field is fully controlled: it shows only searchText, so typed input appears only once
    // the caller feeds the value from onSearchTextChanged back in. Done hides the keyboard and
    // clears focus but leaves the text and never calls onFinishSearch; only the close icon does.
    // The test tags are the handles UI tests use to find the field and the close button, so
    // renaming them breaks those tests.
    TextField(
        value = searchText,
        onValueChange = onSearchTextChanged,
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .testTag("SearchBarTextField"),
        placeholder = { Text(text = placeholderText) },
        trailingIcon = {
            IconButton(
                onClick = { onFinishSearch() },
                modifier = Modifier.testTag("SearchBarCloseIcon"),
                content = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "close search"
                    )
                }
            )
        },
        keyboardOptions = KeyboardOptions.Default.copy(
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
                focusManager.clearFocus()
            }
        ),
        singleLine = true,
        maxLines = 1,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent
        )
    )
}
