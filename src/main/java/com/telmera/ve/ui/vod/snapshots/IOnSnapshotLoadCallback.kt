/*
 * SnapshotAdapter tells this callback whether an image load at a position succeeded or failed.
 */
package com.telmera.ve.ui.vod.snapshots

import com.telmera.ve.model.vod.Snapshot

interface IOnSnapshotLoadCallback {
    fun onSuccess(snapshot: Snapshot, position: Int)
    fun onFailed(snapshot: Snapshot, position: Int)
}
