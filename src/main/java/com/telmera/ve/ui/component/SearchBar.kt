/*
 * Draws a one-line Material 3 search field whose text is owned by the caller: each edit goes out
 * through onValueChange and appears only once the caller passes it back as searchText. The close
 * icon and the keyboard's Done key act separately. The icon reports through onFinishSearch. The
 * Done key only hides the keyboard and drops focus.
 */
package com.telmera.ve.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction

/**
 * The caller's focusRequester is attached to the field so the caller can call requestFocus on it,
 * which works only once this composable has been composed.
 */
@Composable
fun SearchBar(
    modifier: Modifier,
    searchText: String,
    placeholderText: String = "",
    onValueChange: (value: String) -> Unit = {},
    onFinishSearch: () -> Unit = {},
    focusRequester: FocusRequester
) {
    // The controller is nullable, hence the safe call in onDone. Clearing focus still runs when it
    // is null.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Both container colors are transparent so the parent's background shows through whether or
    // not the field is focused.
    TextField(
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .testTag("SearchBarTextField"),
        value = searchText,
        onValueChange = onValueChange,
        placeholder = { Text(placeholderText) },
        singleLine = true,
        maxLines = 1,
        trailingIcon = {
            IconButton(
                modifier = Modifier.testTag("SearchBarCloseIcon"),
                onClick = { onFinishSearch() }
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        },
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent
        ),
        keyboardOptions = KeyboardOptions.Default.copy(
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
                focusManager.clearFocus()
            }
        )
    )
}
