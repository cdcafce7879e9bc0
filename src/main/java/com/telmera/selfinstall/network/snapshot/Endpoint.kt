/*
 * Relative URL template for a control unit camera channel's snapshot.
 */
package com.telmera.selfinstall.network.snapshot

internal object Endpoint {

    const val SNAPSHOT_ENDPOINT = "v1/camera/{controlUnitDrid}/{cameraChannel}/snapshot"
}
