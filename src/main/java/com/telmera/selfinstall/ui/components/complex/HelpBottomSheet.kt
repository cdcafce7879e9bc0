/*
 * Shows a modal help sheet with a centred bold title, then one entry per HelpBottomSheetUiModel,
 * with 24-unit spacing between parts. HelpBottomSheet passes its arguments unchanged to the
 * private content composable. rememberExpandedSheetState gives the default state, which starts
 * expanded. When hideOnLaunch is true, the content hides that state once as it enters composition,
 * so the sheet stays hidden until something expands the same state. Dismiss requests reach the
 * caller only through dismissEvent.
 */
package com.telmera.selfinstall.ui.components.complex

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.TitleLarge
import com.telmera.selfinstall.ui.components.VzcColumnSpacer
import com.telmera.selfinstall.ui.space24
import com.telmera.selfinstall.ui.theme.VsiTheme

/**
 * The default SheetState is remembered, so the same one is kept across recompositions unless the
 * caller passes its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HelpBottomSheet(
    modifier: Modifier = Modifier,
    @StringRes titleResId: Int,
    dismissEvent: () -> Unit,
    bottomSheetItems: List<HelpBottomSheetUiModel>,
    state: SheetState = rememberExpandedSheetState(),
    hideOnLaunch: Boolean = true,
) {
    // Arguments go by position, so their order must match HelpBottomSheetContent's parameters;
    // since all six types differ, a swapped order fails to compile instead of passing wrong
    // values.
    HelpBottomSheetContent(
        modifier,
        titleResId,
        dismissEvent,
        bottomSheetItems,
        state,
        hideOnLaunch
    )
}

/**
 * A SheetState that starts expanded and is remembered across recompositions; skipPartiallyExpanded
 * = true leaves only the expanded and hidden values.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberExpandedSheetState(): SheetState {
    val density = LocalDensity.current
    // Keyed on density, so a change in density builds a fresh state at Expanded and drops whatever
    // value the old state had reached.
    return remember(density) {
        // skipHiddenState = false keeps Hidden a reachable value, which the hide on launch in
        // HelpBottomSheetContent moves to.
        SheetState(
            skipPartiallyExpanded = true,
            density = density,
            initialValue = SheetValue.Expanded,
            skipHiddenState = false,
        )
    }
}

/**
 * Draws the sheet for HelpBottomSheet and acts on hideOnLaunch; state is shared with the caller,
 * so the caller can read or change visibility through the same object.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun HelpBottomSheetContent(
    modifier: Modifier = Modifier,
    @StringRes titleResId: Int,
    dismissEvent: () -> Unit,
    bottomSheetItems: List<HelpBottomSheetUiModel>,
    state: SheetState,
    hideOnLaunch: Boolean,
) {
    // Hides the sheet once when it first enters the composition
    if (hideOnLaunch) {
        // The constant key means the effect never restarts while it stays composed. If
        // hideOnLaunch later turns true, the branch enters composition then and hides at that
        // moment. If it turns false, the effect leaves composition and its coroutine is cancelled,
        // even mid-animation.
        LaunchedEffect(true) {
            state.hide()
        }
    }

    ModalBottomSheet(
        onDismissRequest = dismissEvent,
        modifier = modifier.wrapContentHeight(),
        sheetState = state,
    ) {
        // navigationBarsPadding keeps the items clear of the navigation bar; the 24-unit
        // horizontal padding applies to title and items alike.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .navigationBarsPadding()
                .padding(horizontal = space24)
        ) {
            // Only this row is centred; the items below stay start-aligned because the column's
            // default alignment is Start.
            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                TitleLarge(
                    textAlign = TextAlign.Center,
                    title = stringResource(titleResId),
                    fontWeight = FontWeight.Bold,
                )
            }
            VzcColumnSpacer.Spacer24()

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
            ) {
                // Every item, including the last, is followed by a spacer. With the outer spacer
                // after this column, the last item has 48 units below it. An empty list leaves the
                // title with 48 units beneath.
                bottomSheetItems.forEach {
                    // with(it) makes testTag, drawableResId and the other names resolve to the
                    // current model's properties; the test tag goes only on the button modifier.
                    with(it) {
                        BottomSheetItem(
                            modifier = Modifier,
                            btnModifier = Modifier.testTag(testTag),
                            drawableResId = drawableResId,
                            subtitleResId = subtitleResId,
                            contentResId = contentResId,
                            btnResId = btnResId,
                            onClick = onClick,
                        )
                    }
                    VzcColumnSpacer.Spacer24()
                }
            }

            VzcColumnSpacer.Spacer24()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@ExhaustivePreview
@Composable
fun HelpBottomSheetPreview() {
    VsiTheme {
        // hideOnLaunch = false keeps the sheet at its initial Expanded value, so the preview shows
        // the content. Each trailing lambda is that item's empty onClick.
        HelpBottomSheet(
            titleResId = R.string.help_and_support,
            dismissEvent = { },
            hideOnLaunch = false,
            bottomSheetItems = listOf(
                HelpBottomSheetUiModel(
                    testTag = "",
                    drawableResId = R.drawable.ic_book_manuals,
                    subtitleResId = R.string.umt_user_manuals,
                    contentResId = R.string.umt_user_manuals_body,
                    btnResId = R.string.umt_view_manual,
                ) { },
                HelpBottomSheetUiModel(
                    testTag = "",
                    drawableResId = R.drawable.ic_video_tutorials,
                    subtitleResId = R.string.umt_video_tutorials,
                    contentResId = R.string.umt_video_tutorials_body,
                    btnResId = R.string.umt_view_tutorials,
                ) { },
                HelpBottomSheetUiModel(
                    testTag = "",
                    drawableResId = R.drawable.ic_connect_customer_support,
                    subtitleResId = R.string.connect_customer_support_article_title,
                    contentResId = R.string.umt_connect_cs_body,
                    btnResId = R.string.umt_view_tutorials,
                ) { }
            )
        )
    }
}
