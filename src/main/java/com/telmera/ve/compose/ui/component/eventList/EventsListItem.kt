package com.telmera.ve.compose.ui.component.eventList

import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.telmera.ve.R
import com.telmera.ve.compose.domain.videoDetail.EventUtils
import com.telmera.ve.compose.domain.videoDetail.model.TagEventEnum
import com.telmera.ve.compose.ui.component.AnalysisItem
import com.telmera.ve.compose.ui.component.AnalysisItemWithEvent
import com.telmera.ve.compose.ui.theme.yellowStar
import com.telmera.ve.model.Event
import com.telmera.ve.ui.utils.getDayDateMonthString
import com.telmera.ve.ui.utils.getLocalTimeStringFromUtcTimeString

/**
 * Renders one event card: a dimmed thumbnail, an optional animated overlay, the details column
 * and, when expired, a veil with a message. The default image loader is built each time the
 * default is evaluated, so callers showing many items may pass a shared one instead.
 */
@Suppress("LongMethod")
@Composable
fun EventsListItem(
    event: Event,
    usableTagForSubscription: List<TagEventEnum>,
    onClickOnItem: (String) -> Unit,
    onClickOnStar: (Event, ((Boolean) -> Unit)) -> Unit,
    elementAnimated: Boolean = false, // Used to show the animated thumbnail
    imageLoader: ImageLoader = ImageLoader.Builder(LocalContext.current).components {
        // ImageDecoder exists only from API 28 (P) and decodes animated GIF and WebP; older
        // devices fall back to Coil's GifDecoder, so the animated thumbnail plays on every
        // supported version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            add(ImageDecoderDecoder.Factory())
        } else {
            add(GifDecoder.Factory())
        }
    }.build()
) {
    // Children are stacked in order: background image, animated overlay, text column, then the
    // expired veil, so later ones draw on top.
    Surface(
        shape = MaterialTheme.shapes.medium,
        color = Color.Black,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.6f)
            .testTag("EventsListItem")
            .clickable {
                onClickOnItem(event.key)
            }
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(event.thumbnailUrl)
                .crossfade(true)
                .build(),
            contentDescription = "EventsListItemImage",
            contentScale = ContentScale.FillHeight,
            modifier = Modifier
                .fillMaxSize()
                .alpha(0.3f)
                .testTag("EventsListItemImage")
        )
        if (elementAnimated) {
            // Size.ORIGINAL keeps the full frame size of the animated thumbnail; the painter goes
            // through the GIF-capable loader above, which the static AsyncImage does not use.
            val painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current).data(event.classificationThumbnailUrl)
                    .size(Size.ORIGINAL)
                    .crossfade(true)
                    .build(),
                imageLoader = imageLoader
            )
            // The overlay appears only once the painter reports Success, so a failed or loading
            // animated thumbnail never hides the static one; the slow spring (stiffness 50) makes
            // the fade-in gradual.
            AnimatedVisibility(
                modifier = Modifier.fillMaxSize(),
                visible = painter.state is AsyncImagePainter.State.Success,
                enter = fadeIn(animationSpec = spring(stiffness = 50f)),
                exit = fadeOut()
            ) {
                // The black backing makes the overlay fully cover the static image, so the 0.6
                // alpha of the animation blends with black rather than with the thumbnail beneath
                // it.
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Color.Black
                ) {
                    Image(
                        painter = painter,
                        contentDescription = "EventsListItemAnimatedImage",
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(0.6f)
                            .testTag("EventsListItemAnimatedImage")
                    )
                }
            }
        }
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Icon(
                    imageVector =
                    (if (event.starred) Icons.Filled.Star else Icons.Filled.StarBorder),
                    contentDescription = "EventsListItemStar",
                    tint = if (event.starred) yellowStar else Color.White,
                    modifier = Modifier
                        .selectable(
                            selected = event.starred,
                            onClick = {
                                onClickOnStar(event) {
                                    // The star state is written back only when the caller invokes
                                    // the callback, letting it report the outcome of the toggle
                                    // request before the icon changes.
                                    event.starred = it
                                }
                            }
                        )
                        .padding(8.dp)
                        .testTag("EventsListItemStar")
                )
                Text(
                    text = event.vehicle.name,
                    style = MaterialTheme.typography.subtitle2,
                    modifier = Modifier.testTag("EventsListItemVehicleName")
                )
                Spacer(Modifier.weight(1f))
                if (EventUtils.isRequested(event)) {
                    AnalysisItem(
                        text = stringResource(R.string.event_classification_requested),
                        backgroundColor = MaterialTheme.colors.primaryVariant,
                        modifier = Modifier.padding(end = 10.dp)
                    )
                } else {
                    AnalysisItemWithEvent(
                        event = EventUtils.getEventClassificationForDetailView(event.classification),
                        modifier = Modifier.padding(end = 10.dp)
                    )
                }
            }
            // A driver id of 0 is treated as no assigned driver, and a fallback string is shown
            // instead of the name.
            Text(
                text = if (event.driver.id != 0L) event.driver.name else stringResource(id = R.string.event_no_driver_assigned),
                style = MaterialTheme.typography.caption,
                modifier = Modifier
                    .testTag("EventsListItemDriverName")
                    .padding(start = 10.dp)
            )

            Spacer(Modifier.weight(1f))
            if (event.tags != null) {
                // The non-null check above does not smart-cast event.tags, so the assertion is
                // needed; the suppression silences the warning.
                @Suppress("UNNECESSARY_NOT_NULL_ASSERTION")
                val eventTags = event.tags!!
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp, top = 2.dp, bottom = 2.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.icon_graph),
                        tint = Color.White,
                        contentDescription = "EventsListItemIconTags",
                        modifier = Modifier
                            .padding(top = 4.dp, end = 8.dp)
                    )
                    VideoTagEventGridEventsList(
                        modifier = Modifier.fillMaxWidth(),
                        eventOfTagsCategory = TagEventEnum.getDetailsForValidTags(
                            validSubscriptionTags = usableTagForSubscription,
                            eventTags = eventTags
                        )
                    )
                }
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 6.dp, end = 10.dp, top = 2.dp, bottom = 2.dp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_location_white),
                    tint = Color.White,
                    contentDescription = "EventsListItemIconPosition",
                    modifier = Modifier.padding(end = 4.dp, top = 4.dp)
                )
                Text(
                    text = event.address.formatted.ifBlank {
                        stringResource(R.string.event_location_unknown)
                    },
                    style = MaterialTheme.typography.caption,
                    modifier = Modifier.testTag("EventsListItemAddressText")
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp, top = 2.dp, bottom = 10.dp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_calendar),
                    tint = Color.White,
                    contentDescription = "EventsListItemIconDate",
                    modifier = Modifier.padding(start = 2.dp, end = 8.dp, top = 4.dp)
                )

                // Both time and day strings are derived from the same UTC timestamp, giving the
                // local time followed by the day and date.
                Text(
                    text = "${getLocalTimeStringFromUtcTimeString(event.timeUtc)} " +
                        getDayDateMonthString(event.timeUtc),
                    style = MaterialTheme.typography.caption,
                    modifier = Modifier.testTag("EventsListItemDateAndTime")
                )

                // The double-camera icon marks events with more than one video; the weighted
                // spacer pushes it to the right edge only when it is present.
                if (event.numberOfVideos > 1) {
                    Spacer(Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = R.drawable.dfc_white),
                        contentDescription = "EventsListItemIconDoubleCamera",
                        modifier = Modifier
                            .padding(end = 8.dp, top = 4.dp)
                            .testTag("EventsListItemIconDoubleCamera")
                    )
                }
            }
        }
        // Drawn last so the translucent veil and the expired message sit above every other element
        // of the card.
        if (event.expired) {
            Box(
                modifier = Modifier.fillMaxSize()
                    .background(color = Color.Black.copy(alpha = 0.3f)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.event_list_expired_message),
                    modifier = Modifier
                        .testTag("EventsListItemExpiredText")
                        .padding(2.dp),
                    style = MaterialTheme.typography.body2,
                )
            }
        }
    }
}
