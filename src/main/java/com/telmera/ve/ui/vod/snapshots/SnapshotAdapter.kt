/*
 * Binds Snapshot items to a strip of timeline cells. Each cell shows one of these states: blank
 * end spacer, privacy cover, no-snapshot message, loading animation, or an image fetched with
 * Picasso. onBindViewHolder picks the state from the snapshot's flags and passes only the last
 * case to loadSnapshot. Load results go back through the callback listener and are also written
 * into the Snapshot's isTimedOut flag, so a later rebind of the same item takes the timed-out
 * branch.
 */
package com.telmera.ve.ui.vod.snapshots

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import com.telmera.ve.R
import com.telmera.ve.model.vod.PrivacyUtil
import com.telmera.ve.model.vod.Snapshot
import com.telmera.ve.ui.eventList.listview.AlphaDecoration
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * listener is a var and is read only when each load finishes, so replacing it sends the results of
 * loads still in flight to the new listener.
 */
class SnapshotAdapter(
    var listener: IOnSnapshotLoadCallback,
    private val snapshotListener: IOnSnapshotClickListener
) :
    ListAdapter<Snapshot, SnapshotViewHolder>(SnapshotDiffCallback()) {

    /**
     * Item count and binding both come from this list, not from the list held by ListAdapter, so
     * items must be added here to appear.
     */
    val snapshots = mutableListOf<Snapshot>()
    private lateinit var context: Context
    /**
     * Formats marker times as 24-hour hours, minutes and seconds. Its time zone is reset to the
     * device default whenever a cell is created, so 14:05:09 local time prints as 14:05:09.
     */
    private val sdf = SimpleDateFormat("HH:mm:ss")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnapshotViewHolder {
        context = parent.context
        sdf.timeZone = TimeZone.getDefault()
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_snapshot, parent, false)
        return SnapshotViewHolder(view, snapshotListener)
    }

    override fun getItemCount(): Int {
        return snapshots.size
    }

    /**
     * Chooses the Picasso transformation from the grayscale flag alone: AlphaDecoration(150) for
     * grayscale snapshots, AlphaDecoration(0) for all others.
     */
    private fun applyFilterToCellAtPosition(snapshot: Snapshot): Transformation =
        if (snapshot.isGrayScaleEffect) {
            AlphaDecoration(150)
        } else {
            AlphaDecoration(0)
        }

    override fun onBindViewHolder(holder: SnapshotViewHolder, position: Int) {
        val snapshot = snapshots[position]
        snapshot?.let {
            // Privacy views are hidden up front because a recycled holder may still show them from
            // an earlier private snapshot; only the privacy branch turns them back on.
            holder.privacyImage.visibility = View.INVISIBLE
            holder.privacyView.visibility = View.INVISIBLE
            // Recording the bound snapshot lets clicks and in-flight load callbacks check which
            // item this holder currently shows.
            holder.snapshot = snapshot
            // The first and last positions are blank spacers: with five snapshots, cells 0 and 4
            // hide their line, image, text and marker, and only cells 1 to 3 show content.
            if (position == 0 || position == snapshots.size - 1) {
                holder.horizontalLine.visibility = View.INVISIBLE
                holder.image.visibility = View.INVISIBLE
                holder.noSnapshotsText.visibility = View.INVISIBLE
                holder.timelineMarkerText.visibility = View.INVISIBLE
            } else {
                holder.horizontalLine.visibility = View.VISIBLE
                holder.timelineMarkerText.visibility = View.VISIBLE
                holder.timelineMarkerText.text = sdf.format(snapshot.timestamp)
                // Only a focused snapshot shows the rectangle; other middle cells hide it, which
                // clears any state left from recycling.
                holder.focusRectangle.visibility = if (holder.snapshot.isFocused) View.VISIBLE else View.INVISIBLE

                // Branch order sets priority: privacy hides everything first, then a timed-out
                // state shows the no-snapshot text, then loading, and only then is a URL fetched.
                // An empty URL with no flags set hides the image and shows the loading image.
                when {
                    PrivacyUtil.isPrivate(holder.snapshot.timestamp) -> {
                        holder.image.visibility = View.INVISIBLE
                        holder.loadingImage.visibility = View.INVISIBLE
                        holder.noSnapshotsText.visibility = View.INVISIBLE
                        holder.privacyImage.visibility = View.VISIBLE
                        holder.privacyView.visibility = View.VISIBLE
                    }
                    holder.snapshot.isTimedOut -> {
                        holder.image.visibility = View.INVISIBLE
                        holder.loadingImage.visibility = View.INVISIBLE
                        holder.noSnapshotsText.visibility = View.VISIBLE
                    }
                    holder.snapshot.isLoading -> {
                        holder.loadingImage.visibility = View.VISIBLE
                        holder.image.visibility = View.INVISIBLE
                        holder.noSnapshotsText.visibility = View.INVISIBLE
                    }
                    else -> {
                        holder.loadingImage.visibility = View.INVISIBLE
                        // GONE, unlike the INVISIBLE used elsewhere, also removes the text's
                        // layout space while the image loads.
                        holder.noSnapshotsText.visibility = View.GONE
                        loadSnapshot(holder, snapshot, position)
                    }
                }
            }
        }
    }

    private fun loadSnapshot(holder: SnapshotViewHolder, snapshot: Snapshot, position: Int) {
        // Returns before any view change or fetch when the timestamp is private.
        if (PrivacyUtil.isPrivate(snapshot.timestamp)) {
            return
        }
        // An empty URL starts no fetch; the image stays hidden and the loading animation shows
        // instead.
        if (snapshot.url.isEmpty()) {
            holder.image.visibility = View.INVISIBLE
            if (position != snapshots.size)
                holder.loadingImage.visibility = View.VISIBLE
        } else {
            holder.image.visibility = View.VISIBLE

            // fit() waits until the image view has been measured and scales the picture to its
            // bounds; the transformation is chosen per snapshot before the fetch.
            Picasso.get()
                .load(snapshot.url)
                .fit()
                .transform(applyFilterToCellAtPosition(snapshot))
                .into(
                    holder.image,
                    object : Callback {
                        // Writes back into the loaded snapshot itself, and touches the holder only
                        // while it is still bound to that snapshot.
                        override fun onSuccess() {
                            // The position reported is the one captured at bind time. Clearing
                            // isTimedOut lets a later rebind reach the fetch branch again.
                            listener.onSuccess(snapshot, position)
                            snapshot.isTimedOut = false
                            if (holder.snapshot === snapshot)
                                holder.noSnapshotsText.visibility = View.GONE
                        }

                        override fun onError(e: Exception) {
                            listener.onFailed(snapshot, position)
                            // With isTimedOut set, later binds of this snapshot take the timed-out
                            // branch and show the no-snapshot text without fetching again, unless
                            // the flag is cleared.
                            snapshot.isTimedOut = true
                            if (holder.snapshot === snapshot)
                                holder.noSnapshotsText.visibility = View.VISIBLE
                        }
                    }
                )
        }
    }
}
