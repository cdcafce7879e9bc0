/*
 * Binds paged Event items into event-list rows and styles each row by its validity, request type,
 * and viewed, starred and expired flags. onBindViewHolder drives the work: it fills text through
 * shared formatting helpers, lays trigger pills into one or two rows by measured width, dims
 * expired rows with the shared alpha constants, and loads the thumbnail through Picasso with a
 * transformation chosen by expiry. The item count comes from the view model rather than the paged
 * list, so getItem is overridden to return null instead of throwing when the two disagree. The
 * starred and viewed setters change the Event in place and then call notifyItemChanged so the row
 * is bound again.
 */
package com.telmera.ve.ui.eventList.listview

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import com.telmera.ve.R
import com.telmera.ve.genericExtensions.increaseHitArea
import com.telmera.ve.model.Event
import com.telmera.ve.model.Event.EventValidator
import com.telmera.ve.sharedPreferences.PreferenceHelper
import com.telmera.ve.ui.eventList.getEventClassification
import com.telmera.ve.ui.eventList.viewModel.EventListViewModel
import com.telmera.ve.ui.triggerEvents.TriggerEventDataSource
import com.telmera.ve.ui.utils.getDayDateMonthString
import com.telmera.ve.ui.utils.getTimeStringForList
import com.telmera.ve.ui.utils.getAddressLabel
import com.telmera.ve.ui.utils.getDriverName
import com.telmera.ve.ui.utils.getTriggerType

/**
 * The context supplies strings, drawables, pill TextViews and the density used for the thumbnail
 * corner size.
 */
class EventListAdapter(
    var context: Context,
    private var eventListViewModel: EventListViewModel,
    var onEventItemPositionVisited: OnEventItemPositionVisited
) : PagedListAdapter<Event, RecyclerView.ViewHolder>(EventDiffUtilCallback()) {

    private var hasVodPermission = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EventListViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.event_list_item,
                parent,
                false
            ), onEventItemPositionVisited
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions past the view-model count are skipped here, and any other index the paged list
        // lacks comes back from getItem as null.
        if (position > itemCount) return
        // While hasVodPermission is true, position 0 is left unbound, and so is every row of a
        // one-item list.
        if (position == 0 && hasVodPermission) {
            return
        }
        if (itemCount == 1 && hasVodPermission) {
            return
        }
        val item = getItem(position)
        if (item != null) {
            // The cast holds because onCreateViewHolder only ever creates EventListViewHolder.
            holder as EventListViewHolder

            if (!EventValidator.isValidEvent(item)) {
                // Invalid events collapse to a zero-size row. The valid branch restores
                // full-width, wrap-height params because rows are recycled.
                holder.itemView.visibility = View.GONE
                holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            } else {
                holder.setEvent(item)
                holder.container.visibility = View.VISIBLE
                holder.itemView.layoutParams =
                    RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                displayDriverName(holder.driverName, item)
                showHideSecondCameraIcon(holder.secondCameraIcon, item)

                holder.vehicleName.text = item.vehicle.name

                holder.eventDate.text = getDayDateMonthString(item.timeUtc)

                displayAddressLabel(holder.eventAddress, item)

                holder.eventTime.text = getTimeStringForList(item.timeUtc)

                val isVod = item.eventGenerationType == EventGenerationTypeEnum.VOD.id

                // Resets the wheel icon to its one-row margin on every bind, because a recycled
                // row may still carry the 28dp two-row margin.
                setBottomMarginTo(holder.wheelIcon, 6)

                // The second pill row stays hidden unless a pill overflows the first row below.
                holder.eventTriggeredSecondaryContainer.visibility = View.GONE
                holder.starIcon.setOnClickListener {
                    // Only a press on the icon itself toggles the star. The item is changed in
                    // place and reported with the position captured at bind time.
                    if (holder.starIcon.isPressed) {
                        if (holder.starIcon.isSelected) {
                            holder.starIcon.isSelected = false
                            item.starred = false
                            eventListViewModel.starredSelected(
                                item,
                                position
                            )
                        } else {
                            holder.starIcon.isSelected = true
                            item.starred = true
                            eventListViewModel.starredSelected(item, position)
                        }
                    }
                }
                holder.starIcon.increaseHitArea(16f)
                // Requested (VOD) rows show the requested classification and hide the trigger
                // pills and wheel icon, so renderTriggerBy also skips them.
                if (isVod) {
                    holder.eventClassification.text =
                        context.getString(R.string.event_classification_requested)
                    holder.eventClassification.background =
                        context.getDrawable(R.drawable.bg_classification_requested_event_list)
                    holder.eventTriggeredContainer.visibility = View.GONE
                    holder.wheelIcon.visibility = View.GONE
                } else {
                    holder.eventTriggeredContainer.visibility = View.VISIBLE
                    holder.wheelIcon.visibility = View.VISIBLE
                    val eventClassificationFormatted =
                        getEventClassification(item.classification)
                    holder.eventClassification.text =
                        context.getString(eventClassificationFormatted.title)
                    holder.eventClassification.background =
                        context.getDrawable(eventClassificationFormatted.background)

                    // Both containers are cleared first. Otherwise pills from an earlier bind of
                    // this recycled row would pile up.
                    holder.eventTriggeredSecondaryContainer.removeAllViews()
                    holder.eventTriggeredContainer.removeAllViews()
                    // Tag names are used when available. When getNameBy returns null, a single
                    // label is built from the trigger type. The labels are string resource ids
                    // passed to getPillTextView.
                    var stringArray =
                        TriggerEventDataSource.getNameBy(item.tags) ?: listOf(
                            getTriggerType(item.trigger).formattedString
                        )
                    stringArray.let {
                        // Pills that no longer fit in 70% of the screen width go to the second row
                        val screenAreaOcuppy =
                            Resources.getSystem().displayMetrics.widthPixels * 0.7
                        var sumOfWidth = 0
                        for (label in stringArray) {
                            val trigger = getPillTextView(label)
                            // measure(0, 0) measures unconstrained, so measuredWidth is the pill's
                            // natural width without its right margin.
                            trigger.measure(0, 0)
                            sumOfWidth += trigger.measuredWidth
                            // The sum only grows, so once a pill overflows, every later pill also
                            // goes to the second row. For example, pills of 300, 300 and 200px
                            // against 756px give sums of 300 and 600 on row one, and 800 goes to
                            // row two.
                            if (sumOfWidth < screenAreaOcuppy) {
                                holder.eventTriggeredContainer.addView(trigger)
                            } else {
                                holder.eventTriggeredSecondaryContainer.addView(trigger)
                                holder.eventTriggeredSecondaryContainer.visibility = View.VISIBLE
                                setBottomMarginTo(holder.wheelIcon, 28)
                            }
                        }
                    }
                }
                // The text appearance is set in both branches so a recycled row never keeps the
                // other style.
                if (!item.viewed) {
                    holder.vehicleName.setTextAppearance(R.style.unviewed_headline_text)
                    holder.driverName.setTextAppearance(R.style.unViewed_driver_text)
                } else {
                    holder.vehicleName.setTextAppearance(R.style.viewed_headline_text)
                    holder.driverName.setTextAppearance(R.style.viewed_driver_text)
                }
                // The selection is set explicitly from the model because the recycled icon may
                // hold another event's state.
                if (!item.starred) {
                    holder.starIcon.isSelected = false
                } else {
                    holder.starIcon.isSelected = true
                }
                if (!item.expired) {
                    // Full opacity is restored on every field because a recycled row may have been
                    // dimmed as expired. renderTriggerBy runs after the pills were added above.
                    loadThumbnail(holder, item, GradientTransformation())
                    holder.vehicleName.alpha = 1F
                    holder.eventDate.alpha = 1F
                    holder.eventAddress.alpha = 1F
                    holder.eventTime.alpha = 1F
                    holder.driverName.alpha = 1F
                    holder.wheelIcon.alpha = 1F
                    holder.atLabelText.alpha = 1F
                    holder.secondCameraIcon.alpha = 1F
                    holder.eventClassification.alpha = 1F
                    holder.eventClassification.background.alpha = 255
                    renderTriggerBy(holder, false, isVod)
                    holder.locationIcon.alpha = 1F
                    holder.timeIcon.alpha = 1F
                    holder.expiredText.visibility = View.GONE
                } else {
                    // Expired rows dim text to alpha_for_text and drawables to alpha_for_image out
                    // of 255. The thumbnail is faded through AlphaDecoration instead of the
                    // gradient.
                    holder.vehicleName.alpha = alpha_for_text
                    holder.eventDate.alpha = alpha_for_text
                    holder.eventAddress.alpha = alpha_for_text
                    holder.eventTime.alpha = alpha_for_text
                    holder.driverName.alpha = alpha_for_text
                    holder.eventClassification.alpha = alpha_for_text
                    holder.wheelIcon.alpha = alpha_for_text
                    holder.atLabelText.alpha = alpha_for_text
                    holder.secondCameraIcon.alpha = alpha_for_text
                    holder.eventClassification.background.alpha = alpha_for_image
                    renderTriggerBy(holder, true, isVod)
                    holder.locationIcon.alpha = alpha_for_text
                    holder.timeIcon.alpha = alpha_for_text
                    loadThumbnail(holder, item, AlphaDecoration(alpha_for_image))
                    holder.expiredText.visibility = View.VISIBLE
                    holder.invalidImageText.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds one pill from a string resource id. Dimensions are dp values scaled by system
     * density: 8dp horizontal and 1dp vertical padding, and a 3dp right margin. At density 2.75
     * that gives 22px padding and an 8px margin.
     */
    private fun getPillTextView(tag: Int): TextView {
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val trigger = TextView(context).apply {
            text = context.getString(tag)
            setTextAppearance(R.style.event_list_tigger_by_label_text_small)
            background = context.getDrawable(R.drawable.bg_trigger_by_event_list)

            gravity = Gravity.CENTER
            lp.rightMargin = (3 * Resources.getSystem().displayMetrics.density).toInt()
            val padding = (8 * Resources.getSystem().displayMetrics.density).toInt()
            val paddingSmall = (1 * Resources.getSystem().displayMetrics.density).toInt()
            setPadding(padding, paddingSmall, padding, paddingSmall)
            layoutParams = lp
        }
        return trigger
    }

    private fun setBottomMarginTo(wheelIcon: ImageView, bottomMargin: Int) {
        // The cast requires the wheel icon to sit directly in a ConstraintLayout. Reassigning
        // layoutParams makes the new dp-converted margin take effect.
        val layoutParams = wheelIcon.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = (bottomMargin * Resources.getSystem().displayMetrics.density).toInt()
        wheelIcon.layoutParams = layoutParams
    }


    /**
     * Requested rows have hidden pill containers, so they are left untouched.
     */
    private fun renderTriggerBy(
        holder: EventListViewHolder,
        isExpired: Boolean,
        isRequested: Boolean
    ) {
        if (isRequested) {
            return
        }
        renderTriggerBy(holder.eventTriggeredContainer, isExpired)
        renderTriggerBy(holder.eventTriggeredSecondaryContainer, isExpired)
    }

    /**
     * Sets both the view alpha and its background drawable alpha for every pill in the container.
     */
    private fun renderTriggerBy(container: LinearLayout, isExpired: Boolean) {
        for (i in 0 until container.childCount) {
            val eventTrigger = container.getChildAt(i)
            if (isExpired) {
                eventTrigger.alpha = alpha_for_text
                eventTrigger.background.alpha = alpha_for_image
            } else {
                eventTrigger.alpha = 1F
                eventTrigger.background.alpha = 255
            }
        }
    }

    private fun loadThumbnail(holder: EventListViewHolder, item: Event, transformation: Transformation) {
        // With no thumbnail URL, the gradient is shown with either the expired label or the
        // invalid-image label, never both.
        if (item.thumbnailUrl.isNullOrBlank()) {
            holder.image.setImageResource(R.drawable.image_background_gradient)
            if (item.expired) {
                holder.invalidImageText.visibility = View.GONE
                holder.expiredText.visibility = View.VISIBLE
            } else {
                holder.invalidImageText.visibility = View.VISIBLE
                holder.expiredText.visibility = View.GONE
            }
        } else {
            // fit() scales to the ImageView's size. The expiry transformation is applied before
            // the rounded corners, and the gradient shows while loading.
            Picasso
                .get()
                .load(item.thumbnailUrl)
                .fit()
                .transform(transformation)
                .transform(RoundedCornersTransformation(convertPixelsToDp(80F, context), 0.0F))
                .placeholder(R.drawable.image_background_gradient)
                .into(holder.image)
            holder.invalidImageText.visibility = View.GONE
        }
    }

    private fun convertPixelsToDp(px: Float, context: Context): Float {
        // Divides by densityDpi over the 160 baseline. This uses the context's metrics, while the
        // margins use Resources.getSystem().
        return px / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    private fun showHideSecondCameraIcon(secondCameraIcon: View, event: Event) {
        // The icon shows only for events with two or more videos.
        if (event.numberOfVideos > 1) {
            secondCameraIcon.visibility = View.VISIBLE
        } else {
            secondCameraIcon.visibility = View.GONE
        }
    }

    private val prefs: SharedPreferences = PreferenceHelper.customPrefs(
        context,
        "com.telmera.ve.filter_user_preferences_file"
    )

    private fun displayDriverName(driverName: TextView, event: Event) {
        driverName.text = getDriverName(event, context)
    }

    private fun displayAddressLabel(address: TextView, event: Event) {
        address.text = getAddressLabel(event, context)
    }

    /**
     * The view-model count can exceed what the paged list holds, so an out-of-range index is
     * logged and returned as null instead of crashing the bind.
     */
    override fun getItem(position: Int): Event? {
        return try {
            super.getItem(position)
        } catch (e: IndexOutOfBoundsException) {
            Log.e(
                EventListAdapter::class.simpleName,
                "Events  page list empty ${e.message}"
            )
            null
        }
    }

    /**
     * Changes only the local row. Unlike clickStarredIcon, nothing is reported to the view model.
     */
    fun changeStarredState(position: Int, isStarred: Boolean) {
        val item = getItem(position)
        item?.starred = isStarred
        notifyItemChanged(position)
    }

    fun clickStarredIcon(position: Int, isStarred: Boolean) {
        val item = getItem(position)
        item?.starred = isStarred
        notifyItemChanged(position)
        // The position must resolve to an item, or the non-null assertion throws.
        eventListViewModel.starredSelected(getItem(position)!!, position)
    }

    fun changeViewedState(position: Int, isViewed: Boolean) {
        val item = getItem(position)
        item?.viewed = isViewed
        notifyItemChanged(position)
    }

    /**
     * Row count follows the view model, not the loaded page size.
     */
    override fun getItemCount(): Int {
        return eventListViewModel.getEventListSize()
    }
}
