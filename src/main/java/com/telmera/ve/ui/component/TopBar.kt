/*
 * Draws a full-width top bar with a leading back, close or custom button, then either the title
 * area or a search field, and a divider along the bottom edge. One remembered boolean, first set
 * from searchAlreadyOpen, picks which middle area shows, and the two AnimatedVisibility blocks
 * fade between them. That state is handed to TitleContent and SearchContent as a MutableState
 * rather than a plain value. The remaining flags only pick icons and add optional buttons.
 */
package com.telmera.ve.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.dropUnlessResumed

/**
 * Every callback and slot defaults to a no-op, so a caller can pass just a title and get a plain
 * back-arrow bar.
 */
@Composable
fun TopBar(
    title: String,
    onBack: () -> Unit = {},
    onBackCrossInsteadOfArrow: Boolean = false,
    searchAvailable: Boolean = false,
    searchEnabled: Boolean = true,
    searchText: String = "",
    onSearchTextChanged: (String) -> Unit = {},
    onFinishSearch: () -> Unit = {},
    onCustomClickSearch: (() -> Unit)? = null,
    onClickOnSearch: (() -> Unit)? = null,
    searchAlreadyOpen: Boolean = false,
    dropdownMenuAvailable: Boolean = false,
    dropdownMenuContent: @Composable ColumnScope.() -> Unit = { },
    customLeftButtonInsteadOfBack: Boolean = false,
    customLeftButton: @Composable () -> Unit = { },
    customRightButtonAvailable: Boolean = false,
    customRightButton: @Composable () -> Unit = { },
    titleAlpha: Float = 1f,
    zIndex: Float = 1f

) {
    // zIndex orders this bar against overlapping siblings in the same parent, so content drawn
    // under it stays beneath.
    Surface(
        modifier = Modifier
            .zIndex(zIndex)
            .fillMaxWidth(),
        shape = RoundedCornerShape(0.dp),
        color = MaterialTheme.colorScheme.primaryContainer,
        tonalElevation = 0.dp,
    ) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // remember has no key, so searchAlreadyOpen is read only on first composition;
            // changing that argument later neither opens nor closes search.
            val searchOpened = remember { mutableStateOf(searchAlreadyOpen) }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When true, this replaces the back button entirely, so onBack and
                // onBackCrossInsteadOfArrow have no effect.
                if (customLeftButtonInsteadOfBack) {
                    Box(modifier = Modifier.padding(vertical = 8.dp), contentAlignment = Alignment.TopStart) {
                        customLeftButton()
                    }
                } else {
                    // dropUnlessResumed runs onBack only while the lifecycle is at least RESUMED,
                    // so a second tap during a navigation transition is ignored.
                    IconButton(
                        onClick = dropUnlessResumed { onBack() },
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                            .testTag("TopBarExit")
                    ) {
                        // The auto-mirrored arrow flips in right-to-left layouts; Close is shown
                        // instead when onBackCrossInsteadOfArrow is true.
                        Icon(
                            imageVector = if (onBackCrossInsteadOfArrow)
                                Icons.Filled.Close
                            else
                                Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onBackground
                        )
                    }
                }

                // The two visible flags are exact opposites, so once a fade ends only one area is
                // shown, but during the fade both sit in the Row.
                AnimatedVisibility(
                    visible = !searchOpened.value,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // These arguments are positional, so their order has to match TitleContent's
                    // parameter order.
                    TitleContent(
                        titleAlpha,
                        title,
                        searchAvailable,
                        onCustomClickSearch,
                        onClickOnSearch,
                        searchEnabled,
                        dropdownMenuAvailable,
                        customRightButtonAvailable,
                        searchOpened,
                        dropdownMenuContent,
                        customRightButton,
                    )
                }
                AnimatedVisibility(
                    visible = searchOpened.value,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    SearchContent(
                        searchText,
                        onSearchTextChanged,
                        onFinishSearch,
                        searchOpened
                    )
                }
            }
            // Aligning to BottomStart overlays the divider on the Row's lower edge instead of
            // adding height below it.
            HorizontalDivider(
                modifier = Modifier.align(
                    Alignment.BottomStart
                )
            )
        }
    }
}
