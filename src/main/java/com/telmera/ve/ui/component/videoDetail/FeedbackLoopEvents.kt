/*
 * Renders a feedback screen where the user picks event tags across swipeable pages, writes a
 * free-text comment, and then hands both to a submit callback. FeedbackLoopEvents owns all the
 * state: the tag pages, the selected tags and the comment. It feeds each page's tags to
 * ClassificationTags and the comment to ClassificationLast, and their callbacks write back into
 * that state. The pager always ends with one comment page after the tag pages, and the dot
 * indicator repeats the same page count. Nothing leaves the screen until the submit button passes
 * the current selection and comment to onCLickSubmit.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.data.model.videoDetail.TagEventEnum
import com.telmera.ve.ui.component.ButtonTertiary
import com.telmera.ve.ui.theme.unselectedFeedbackComponent

/**
 * Seeds its selection from currentTagsWithData once and splits usableTagForSubscription into pages
 * of six. The back and close buttons only invoke their callbacks, so any navigation is left to the
 * caller.
 */
@Composable
fun FeedbackLoopEvents(
    usableTagForSubscription: List<TagEventEnum>,
    currentTagsWithData: List<TagEventEnum>,
    onCloseClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onCLickSubmit: (List<TagEventEnum>, String) -> Unit
) {
    // Each entry is one pager page of at most six tags. It stays empty until the launched effect
    // below fills it.
    val allTags = remember { mutableStateListOf<List<TagEventEnum>>() }

    // Snapshot-backed so that toggles recompose the tag grids. This same list object is what gets
    // handed to onCLickSubmit.
    val selectedTag: MutableList<TagEventEnum> = remember {
        mutableStateListOf()
    }
    var comment by remember { mutableStateOf("") }
    // The constant key makes this run once each time the screen enters composition, so later
    // changes to either input list are not picked up. Until it runs, allTags is empty and the
    // pager shows only the comment page. Example: 14 usable tags chunk into pages of 6, 6 and 2.
    LaunchedEffect(key1 = "FeedbackLoopEvents launched") {
        selectedTag.addAll(currentTagsWithData)
        allTags.addAll(usableTagForSubscription.toList().chunked(6))
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Surface(
                modifier = Modifier
                    .padding(6.dp)
                    .clip(CircleShape)
                    .testTag("FeedbackLoopEventsBackButton")
                    .clickable { onBackClick() },
                shape = CircleShape,
                color = Color.Transparent

            ) {
                Image(
                    modifier = Modifier.padding(12.dp),
                    painter = painterResource(R.drawable.ic_arrow_back),
                    colorFilter = ColorFilter.tint(Color.White),
                    contentDescription = "Back button"
                )
            }
            Text(
                text = stringResource(R.string.event_what_would_you_say_happened_video),
                color = Color.White,
                style = MaterialTheme.typography.bodyMedium
            )
            Surface(
                modifier = Modifier
                    .padding(6.dp)
                    .clip(CircleShape)
                    .testTag("FeedbackLoopEventsCloseButton")
                    .clickable { onCloseClick() },
                shape = CircleShape,
                color = Color.Transparent

            ) {
                Image(
                    modifier = Modifier.padding(12.dp),
                    painter = painterResource(R.drawable.ic_close),
                    colorFilter = ColorFilter.tint(Color.White),
                    contentDescription = "Close button"
                )
            }
        }

        // One page per tag chunk plus a final comment page. With the three chunks above, pageCount
        // is 4 and page 3 is the comment page. The lambda rereads allTags.size, so the count
        // follows the list once it is filled.
        val pagerState = rememberPagerState(pageCount = { allTags.size + 1 })
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .padding(top = 2.dp)
                    .align(Alignment.Center)
            ) { page ->
                when (page) {
                    // Matches only the last page, because the tag pages are numbered from 0 up to
                    // allTags.size minus one.
                    allTags.size -> {
                        ClassificationLast(
                            text = comment,
                            onValueChange = {
                                comment = it
                            }
                        )
                    }

                    else -> {
                        ClassificationTags(
                            tags = allTags[page],
                            selected = selectedTag,
                            onSelectedChange = { tag, isSelected ->
                                if (isSelected) {
                                    // The Boolean is taken as the tag's current selection state:
                                    // true removes the tag and false adds it, so each call toggles
                                    // it.
                                    selectedTag.remove(tag)
                                } else {
                                    selectedTag.add(tag)
                                }
                            }
                        )
                    }
                }
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .testTag("FeedbackLoopEventsPagerIndicator"),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // Draws as many dots as the pager has pages. The dot for the current page is dark
                // gray and the rest are light gray.
                repeat(allTags.size + 1) { iteration ->
                    val color = if (pagerState.currentPage == iteration) Color.DarkGray else Color.LightGray
                    Box(
                        modifier = Modifier
                            .padding(2.dp)
                            .clip(CircleShape)
                            .background(color)
                            .size(8.dp)
                    )
                }
            }
            // Shares the Box with the dot row but is aligned to the top end, so it sits over the
            // right side of the indicator.
            ButtonTertiary(
                {
                    // Passes the live selection list and the current comment text; nothing is sent
                    // before this click.
                    onCLickSubmit(
                        selectedTag,
                        comment
                    )
                },
                Modifier
                    .align(Alignment.TopEnd)
                    .testTag("FeedbackLoopEventsSubmit"),
            ) {
                Text(text = stringResource(R.string.event_submit_button))
            }
        }
    }
}

/**
 * Lays one page of tags out in a two-column grid that fills the remaining height of its Column.
 * Each cell gets the whole page list plus its index rather than the tag alone, and selection
 * changes are forwarded unchanged to onSelectedChange.
 */
@Composable
fun ClassificationTags(
    tags: List<TagEventEnum>,
    selected: List<TagEventEnum>,
    onSelectedChange: (TagEventEnum, Boolean) -> Unit
) {
    Column {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .testTag("ClassificationTagsLazyVerticalGrid"),
            verticalArrangement = Arrangement.Center,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            itemsIndexed(tags) { index, _ ->
                ClassificationTagItem(tags, selected, onSelectedChange, index)
            }
        }
    }
}

/**
 * Comment page: a bordered multi-line text field capped at 350 characters, with a live length
 * counter below it.
 */
@Composable
fun ClassificationLast(
    text: String,
    onValueChange: (String) -> Unit = {}
) {
    Column(
        Modifier
            .padding(start = 16.dp, top = 4.dp, end = 16.dp)
            .drawBehind {
                // Draws a white outline with a 4-pixel stroke and rounded corners around the whole
                // column, behind the text field and the counter.
                drawRect(
                    color = Color.White,
                    size = size, style = Stroke(
                        width = 4f,
                        miter = 15.dp.toPx(),
                        cap = StrokeCap.Round,
                        pathEffect = PathEffect.cornerPathEffect(4.dp.toPx())
                    )
                )
            }
    ) {
        val scrollState = rememberScrollState()
        // Keyed on maxValue, so each time the content grows taller and the scroll range changes,
        // the field jumps to the bottom and the newest line stays visible.
        LaunchedEffect(key1 = scrollState.maxValue) {
            scrollState.scrollTo(scrollState.maxValue)
        }
        val colors = TextFieldDefaults.colors(
            focusedTextColor = Color.White,
            unfocusedTextColor = Color.White,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            unfocusedPlaceholderColor = unselectedFeedbackComponent
        )
        // An edit that would make the text longer than 350 characters is dropped whole, not
        // trimmed. With 349 characters, typing one more is accepted, but pasting two leaves the
        // text unchanged.
        TextField(
            value = text,
            onValueChange = { if (it.length <= 350) onValueChange(it) },
            modifier = Modifier
                .testTag("ClassificationLastTextField")
                .weight(1f)
                .fillMaxWidth()
                .padding(top = 2.dp)
                .verticalScroll(scrollState),
            placeholder = {},
            singleLine = false,
            colors = colors
        )
        // Shows the current character count formatted into the event_character_text resource. It
        // reads the hoisted text, so it updates with every accepted edit.
        Text(
            text = stringResource(
                id = R.string.event_character_text,
                text.length.toString()
            ),
            Modifier.padding(start = 16.dp),
            color = unselectedFeedbackComponent
        )
    }
}
