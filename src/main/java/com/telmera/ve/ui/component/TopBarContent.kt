/*
 * Builds the two rows a top bar switches between: a title row with optional actions and a search
 * row. Both share the caller's searchOpened state. The search icon sets it to true when no custom
 * search action exists, and finishing a search sets it back to false, so the parent can swap rows
 * by reading it.
 */
package com.telmera.ve.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * The title row of [TopBar]: the title, then the search icon (which opens the search row unless a
 * custom search action is given), the dropdown menu and the custom right button when available.
 */
@Composable
internal fun TitleContent(
    titleAlpha: Float,
    title: String,
    searchAvailable: Boolean,
    onCustomClickSearch: (() -> Unit)?,
    onClickOnSearch: (() -> Unit)?,
    searchEnabled: Boolean,
    dropdownMenuAvailable: Boolean,
    customRightButtonAvailable: Boolean,
    searchOpened: MutableState<Boolean>,
    dropdownMenuContent: @Composable ColumnScope.() -> Unit,
    customRightButton: @Composable () -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1 gives the title all the width the icons leave, and a single ellipsized line
        // keeps a long title from pushing them off; titleAlpha lets the caller fade the title.
        Text(
            text = title,
            modifier = Modifier.weight(1f).alpha(titleAlpha).testTag("TopBarTitle"),
            style = MaterialTheme.typography.titleLarge,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        if (searchAvailable) {
            // onClickOnSearch, when given, runs first as a notification. A custom search action,
            // if given, then replaces opening the search row, because the elvis branch runs only
            // when onCustomClickSearch is null.
            IconButton(
                enabled = searchEnabled,
                onClick = {
                    onClickOnSearch?.invoke()
                    onCustomClickSearch?.invoke() ?: run { searchOpened.value = true }
                },
                modifier = Modifier.testTag("TopBarSearch"),
            ) { Icon(Icons.Filled.Search, contentDescription = null) }
        }
        if (dropdownMenuAvailable) {
            // The menu's expanded state is local and remembered inside the branch, so it resets if
            // the menu stops being available.
            var expanded by remember { mutableStateOf(false) }
            // The Box anchors the dropdown to the overflow icon.
            Box {
                IconButton(onClick = { expanded = true }) { Icon(Icons.Filled.MoreVert, contentDescription = null) }
                DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }, content = dropdownMenuContent)
            }
        }
        if (customRightButtonAvailable) customRightButton()
    }
}

/** The search row of [TopBar]: a focused [SearchBar]; finishing the search closes the row. */
@Composable
internal fun SearchContent(
    searchText: String,
    onSearchTextChanged: (String) -> Unit,
    onFinishSearch: () -> Unit,
    searchOpened: MutableState<Boolean>,
) {
    val focusRequester = remember { FocusRequester() }
    SearchBar(
        modifier = Modifier.fillMaxWidth().padding(end = 8.dp),
        searchText = searchText,
        onValueChange = onSearchTextChanged,
        onFinishSearch = {
            searchOpened.value = false
            onFinishSearch()
        },
        focusRequester = focusRequester,
    )
    // Runs once after the search bar is first composed, when the focus requester is attached, so
    // the field gains focus as soon as the row opens.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
}
