/*
 * Holds one snapshot cell's views and the Snapshot bound to it, and forwards clicks to the
 * injected listener. SnapshotAdapter sets snapshot and switches these views' visibility on each
 * bind. Each view is looked up once, on first access.
 */
package com.telmera.ve.ui.vod.snapshots

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.telmera.ve.R
import com.telmera.ve.model.vod.Snapshot

class SnapshotViewHolder(view: View, private val snapshotListener: IOnSnapshotClickListener) :
    RecyclerView.ViewHolder(view), View.OnClickListener {

    /**
     * Must be set by onBindViewHolder before onClick or a load callback reads it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var snapshot: Snapshot
    /**
     * Declared as LottieAnimationView, an ImageView subclass, so Picasso can load bitmaps into it.
     */
    val image by lazy { view.findViewById(R.id.id_snapshot_image) as LottieAnimationView }
    val loadingImage by lazy { view.findViewById(R.id.id_loading_image) as LottieAnimationView }
    val timelineMarkerText by lazy { view.findViewById(R.id.timeline_text) as TextView }
    val focusRectangle by lazy { view.findViewById(R.id.id_vod_focus_area_rectangle) as View }
    val noSnapshotsText by lazy { view.findViewById(R.id.id_no_snapshots_text) as View }
    val horizontalLine by lazy { view.findViewById(R.id.time_reel_horizontal_line) as View }
    val privacyImage by lazy { view.findViewById(R.id.id_privacy_image) as ImageView }
    val privacyView by lazy { view.findViewById(R.id.id_privacy_view) as View }

    override fun onClick(v: View?) {
        snapshotListener.onSnapshotClicked(snapshot)
    }
}
