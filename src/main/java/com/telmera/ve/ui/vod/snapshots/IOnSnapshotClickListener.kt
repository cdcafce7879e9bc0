/*
 * Receives the snapshot a user selected in the snapshot strip.
 */
package com.telmera.ve.ui.vod.snapshots

import com.telmera.ve.model.vod.Snapshot

interface IOnSnapshotClickListener {
    fun onSnapshotClicked(snapshot: Snapshot)
}
