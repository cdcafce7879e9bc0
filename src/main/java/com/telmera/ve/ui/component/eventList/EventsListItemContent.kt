/*
 * Renders one event card as layers inside a full-size box. At the bottom is a dimmed thumbnail.
 * Above it, an animated classification image fades in while the card is highlighted. Next comes a
 * column of white text and icons, and on top sits a dark veil when the event has expired. Every
 * value comes from the passed Event and flags; the only state held here is the remembered image
 * loader that the highlighted painter uses. Starring is left to the caller through onClickOnStar,
 * which is handed a setter that writes the outcome back into the event.
 */
package com.telmera.ve.ui.component.eventList

import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import com.telmera.ve.data.model.Event
import com.telmera.ve.data.model.videoDetail.TagEventEnum
import com.telmera.ve.domain.access.VideoHostTypeEnum
import com.telmera.ve.domain.utils.DateTimeStringUtils
import com.telmera.ve.domain.utils.EventUtils
import com.telmera.ve.ui.component.AnalysisItem
import com.telmera.ve.ui.component.AnalysisItemWithEvent
import com.telmera.ve.ui.theme.yellowStar

/**
 * The body of an [EventsListItem] card: a dimmed
 * thumbnail, the animated classification thumbnail while the item is highlighted, the star,
 * vehicle, classification, driver, tags, address and time, and a veil when the event has expired.
 * Driver hosts cannot star events, so they get no star.
 */
@Composable
fun EventsListItemContent(
    event: Event,
    isHighlighted: Boolean,
    onClickOnStar: (Event, (Boolean) -> Unit) -> Unit,
    userType: VideoHostTypeEnum,
    isStarred: Boolean,
    usableTagForSubscription: List<TagEventEnum>,
) {
    // The context feeds both image requests and keys the remembered loader, so a new context
    // builds a new loader and each recomposition with the same one reuses it.
    val context = LocalContext.current
    // ImageDecoder decodes animated images from API 28; older devices use Coil's GifDecoder.
    val imageLoader = remember(context) {
        // Only the highlighted painter below uses this loader; the base thumbnail's AsyncImage
        // goes through Coil's default loader.
        ImageLoader.Builder(context).components {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) add(ImageDecoderDecoder.Factory()) else add(GifDecoder.Factory())
        }.build()
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // The base thumbnail fills the card at 30% opacity and is scaled with FillHeight, so it
        // sits faintly under the white text and icons.
        AsyncImage(
            model = ImageRequest.Builder(context).data(event.thumbnailUrl).crossfade(true).build(),
            contentDescription = "EventsListItemImage",
            contentScale = ContentScale.FillHeight,
            modifier = Modifier
                .fillMaxSize()
                .alpha(0.3f)
                .testTag("EventsListItemImage")
        )
        if (isHighlighted) {
            // Size.ORIGINAL asks Coil to decode the classification image at its own dimensions
            // rather than at the layout size. The painter exists only while isHighlighted is true.
            // Turning highlighting off removes it and the overlay at once, without running the
            // fadeOut exit. That exit runs only if the painter leaves the Success state while the
            // card stays highlighted.
            val painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(context).data(event.classificationThumbnailUrl)
                    .size(Size.ORIGINAL)
                    .crossfade(true)
                    .build(),
                imageLoader = imageLoader
            )
            // The overlay appears only once the animated thumbnail has loaded.
            AnimatedVisibility(
                modifier = Modifier.fillMaxSize(),
                visible = painter.state is AsyncImagePainter.State.Success,
                enter = fadeIn(animationSpec = spring(stiffness = 50f)),
                exit = fadeOut()
            ) {
                // AnimatedImageContent(painter) returns a function, which is then called with this
                // AnimatedVisibilityScope as its argument.
                AnimatedImageContent(painter)(this)
            }
        }
        Column(modifier = Modifier.fillMaxSize()) {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                if (userType != VideoHostTypeEnum.Driver) {
                    // Tapping calls onClickOnStar with the event and a setter that stores the
                    // reported Boolean in event.starred. The icon and tint follow isStarred, not
                    // event.starred, so the star only changes once the caller passes a new
                    // isStarred.
                    Icon(
                        imageVector = if (isStarred) Icons.Filled.Star else Icons.Filled.StarBorder,
                        contentDescription = "EventsListItemStar",
                        tint = if (isStarred) yellowStar else Color.White,
                        modifier = Modifier
                            .selectable(
                                selected = isStarred,
                                onClick = { onClickOnStar(event) { event.starred = it } }
                            )
                            .padding(8.dp)
                            .testTag("EventsListItemStar")
                    )
                } else {
                    // For drivers this spacer stands in for the star, adding 10 dp of start
                    // padding so the vehicle name keeps its distance from the card edge.
                    Spacer(Modifier.padding(start = 10.dp))
                }
                // A null vehicle name shows as empty text rather than a placeholder.
                Text(
                    text = event.vehicle.name.orEmpty(),
                    style = MaterialTheme.typography.titleSmall,
                    color = Color.White,
                    modifier = Modifier.testTag("EventsListItemVehicleName")
                )
                // The weighted spacer takes all leftover width in the row, pushing the
                // classification badge to the end.
                Spacer(Modifier.weight(1f))
                // A requested event shows a fixed label in the theme's primary color in place of
                // any classification.
                if (EventUtils.isRequested(event)) {
                    AnalysisItem(
                        title = stringResource(R.string.event_classification_requested),
                        color = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.padding(end = 10.dp)
                    )
                } else {
                    // Otherwise the raw classification is mapped by
                    // EventUtils.getEventClassificationForDetailView, and the badge shows the
                    // result.
                    AnalysisItemWithEvent(
                        eventClassification = EventUtils.getEventClassificationForDetailView(event.classification),
                        modifier = Modifier.padding(end = 10.dp)
                    )
                }
            }
            // A driver id of 0 means no assigned driver.
            Text(
                text = if (event.driver.id != 0L) event.driver.name.orEmpty() else stringResource(R.string.event_no_driver_assigned),
                style = MaterialTheme.typography.bodySmall,
                color = Color.White,
                modifier = Modifier
                    .testTag("EventsListItemDriverName")
                    .padding(start = 10.dp)
            )
            // This weighted spacer takes the column's leftover height, so the tags, address and
            // time rows sit at the bottom of the card while the vehicle row stays at the top.
            Spacer(Modifier.weight(1f))
            // A null tag list drops the whole row, icon included; an empty but non-null list still
            // draws the row and its icon.
            event.tags?.let { eventTags ->
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp, top = 2.dp, bottom = 2.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.icon_graph),
                        tint = Color.White,
                        contentDescription = null,
                        modifier = Modifier.padding(top = 4.dp, end = 8.dp)
                    )
                    // The grid shows what TagEventEnum.getDetailsForValidTags returns for the
                    // subscription's usable tags together with the event's own tags.
                    VideoTagEventGridEventsList(
                        modifier = Modifier.fillMaxWidth(),
                        events = TagEventEnum.getDetailsForValidTags(usableTagForSubscription, eventTags)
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
                    contentDescription = null,
                    modifier = Modifier.padding(end = 4.dp, top = 4.dp)
                )
                // takeUnless turns a null, empty or whitespace-only address, such as "  ", into
                // the unknown-location string.
                Text(
                    text = event.address.formatted.takeUnless { it.isNullOrBlank() } ?: stringResource(R.string.event_location_unknown),
                    style = MaterialTheme.typography.bodySmall,
                    color = Color.White,
                    modifier = Modifier.testTag("EventsListItemAddressText")
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp, top = 2.dp, bottom = 10.dp)
            ) {
                // When timeUtc is null, the let block is skipped and this calendar icon is the
                // only thing drawn in the row.
                Icon(
                    painter = painterResource(R.drawable.ic_calendar),
                    tint = Color.White,
                    contentDescription = null,
                    modifier = Modifier.padding(start = 2.dp, end = 8.dp, top = 4.dp)
                )
                // The local time followed by the day and date, both from the same UTC time.
                event.timeUtc?.let { time ->
                    Text(
                        text = "${DateTimeStringUtils.getLocalTimeStringFromUtcTimeString(time)} " +
                            DateTimeStringUtils.getDayDateMonthString(time),
                        style = MaterialTheme.typography.bodySmall,
                        color = Color.White,
                        modifier = Modifier.testTag("EventsListItemDateAndTime")
                    )
                }
            }
        }
        // Drawn last so the veil and the expired message sit above the rest of the card.
        if (event.expired) {
            // The veil is 30% black over the whole card, with the expired message centred in it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.Black.copy(alpha = 0.3f)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.event_list_expired_message),
                    color = Color.White,
                    modifier = Modifier
                        .testTag("EventsListItemExpiredText")
                        .padding(2.dp),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
