/*
 * Builds a paged feedback form in which the user picks event tags and may add free text before
 * submitting. FeedbackLoopEvents seeds the selection and splits the usable tags into pages of six
 * once. A horizontal pager then shows one ClassificationTags grid per page, followed by a final
 * ClassificationLast page for the comment. The selection is a state list owned by
 * FeedbackLoopEvents that the grid pages change only through a callback. The comment text is also
 * held there and capped at 350 characters by the text page, and submit hands both to the caller.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.telmera.ve.R
import com.telmera.ve.compose.domain.videoDetail.model.TagEventEnum
import com.telmera.ve.compose.ui.component.ButtonTertiary
import com.telmera.ve.compose.ui.theme.unselectedFeedbackComponent

/**
 * The pager and submit button appear only once allTags is non-empty, so the first frame shows just
 * the header and a spacer. If usableTagForSubscription is empty, they never appear. Tags listed in
 * currentTagsWithData start out selected.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun FeedbackLoopEvents(
    usableTagForSubscription: List<TagEventEnum>,
    currentTagsWithData: List<TagEventEnum>,
    onCLickClose: () -> Unit = {},
    onCLickBack: () -> Unit = {},
    onCLickSubmit: (selected: List<TagEventEnum>, comment: String?) -> Unit
) {
    // Holds one inner list per pager page. Because it is a state list, filling it from the effect
    // below recomposes the screen into the pager branch.
    val allTags = remember { mutableStateListOf<List<TagEventEnum>>() }
    val selected = remember { mutableStateListOf<TagEventEnum>() }
    var comment by remember { mutableStateOf("") }
    // The key is a constant, so this runs once while the composable stays in composition. Later
    // changes to either parameter list are not copied into the state.
    LaunchedEffect("FeedbackLoopEvents launched") {
        selected.addAll(currentTagsWithData)
        // Pages hold at most six tags each, so 14 usable tags become pages of 6, 6 and 2.
        allTags.addAll(usableTagForSubscription.toList().chunked(6))
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Surface(
                modifier = Modifier
                    .padding(6.dp)
                    .clip(CircleShape)
                    .testTag("FeedbackLoopEventsBackButton")
                    .clickable {
                        onCLickBack()
                    },
                shape = CircleShape,
                color = Color.Transparent
            ) {
                Icon(
                    modifier = Modifier,
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = null
                )
            }
            Text(
                text = stringResource(R.string.event_what_would_you_say_happened_video),
                color = Color.White,
                style = MaterialTheme.typography.body2
            )
            Surface(
                modifier = Modifier
                    .padding(6.dp)
                    .clip(CircleShape)
                    .testTag("FeedbackLoopEventsCloseButton")
                    .clickable {
                        onCLickClose()
                    },
                shape = CircleShape,
                color = Color.Transparent
            ) {
                Icon(
                    modifier = Modifier,
                    imageVector = Icons.Filled.Clear,
                    contentDescription = null
                )
            }
        }
        if (allTags.isNotEmpty()) {
            // Created only inside this branch, starting on page 0. The same state drives both the
            // pager and the indicator, so the dots follow the visible page.
            val state = rememberPagerState(0)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                HorizontalPager(
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .align(Alignment.Center),
                    count = allTags.size + 1,
                    state = state
                ) { page ->
                    // The last page holds the free-text comment
                    if (page == allTags.size) {
                        ClassificationLast(comment) {
                            comment = it
                        }
                    } else {
                        val tags = allTags[page]
                        // The page only reports toggles; this lambda updates the shared selected
                        // list. A deselect removes one matching occurrence, and the list change
                        // recomposes every page that reads it.
                        ClassificationTags(tags, selected) { tag, isSelected ->
                            if (isSelected) selected.add(tag) else selected.remove(tag)
                        }
                    }
                }
            }
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                HorizontalPagerIndicator(
                    pagerState = state,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .testTag("FeedbackLoopEventsPagerIndicator"),
                    activeColor = Color.White,
                    inactiveColor = unselectedFeedbackComponent
                )
                // Passes the live selected state list itself together with the current comment.
                // The comment is always a String here, empty when nothing was typed, even though
                // the callback allows null.
                ButtonTertiary(
                    onClick = {
                        onCLickSubmit(selected, comment)
                    },
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .testTag("FeedbackLoopEventsSubmit"),
                    content = {
                        Text(text = stringResource(R.string.event_submit_button))
                    }
                )
            }
        } else {
            // Takes the remaining height while no tag pages exist, keeping the header row at the
            // top.
            Spacer(Modifier.weight(1f))
        }
    }
}

/**
 * Lays out one page of tags in a two-column grid that fills the width and the height left in its
 * column. Each cell gets the whole page list, the selection and its own index rather than a single
 * tag.
 */
@Composable
fun ClassificationTags(
    tags: List<TagEventEnum>,
    selected: List<TagEventEnum>,
    onSelectedChange: (tag: TagEventEnum, current: Boolean) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyVerticalGrid(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .testTag("ClassificationTagsLazyVerticalGrid"),
            columns = GridCells.Fixed(2),
            verticalArrangement = Arrangement.Center,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            content = {
                itemsIndexed(tags) { index, _ ->
                    TagItem(
                        tags,
                        selected,
                        onSelectedChange,
                        index
                    )
                }
            }
        )
    }
}

/**
 * Holds no text state of its own: the caller owns the value and must feed each accepted change
 * back through onTextChanged for the field to update.
 */
@Composable
fun ClassificationLast(
    text: String,
    onTextChanged: (text: String) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 4.dp, end = 16.dp)
            .drawBehind {
                classificationLastBorder()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val state = rememberScrollState()
        // Keep the newest text in view as the field grows
        LaunchedEffect(state.maxValue) {
            // maxValue grows whenever the text outgrows the visible area, which restarts this
            // effect and scrolls to the new end.
            state.scrollTo(state.maxValue)
        }
        val colors = TextFieldDefaults.textFieldColors(
            textColor = Color.White,
            backgroundColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            placeholderColor = unselectedFeedbackComponent
        )
        // An edit whose result would exceed 350 characters is dropped whole rather than trimmed.
        // For example, a paste that would make the text 351 long leaves the previous value
        // unchanged.
        TextField(
            value = text,
            onValueChange = {
                if (it.length <= 350) {
                    onTextChanged(it)
                }
            },
            modifier = Modifier
                .testTag("ClassificationLastTextField")
                .weight(1f)
                .fillMaxWidth()
                .padding(top = 2.dp)
                .verticalScroll(state),
            placeholder = {},
            singleLine = false,
            colors = colors
        )
        // Shows only the current length followed by the resource text, for example 120 and the
        // label. The 350 limit is not displayed.
        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = "${text.length} " + stringResource(R.string.event_character_text),
            color = unselectedFeedbackComponent
        )
    }
}
