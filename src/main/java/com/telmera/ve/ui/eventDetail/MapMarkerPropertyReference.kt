/*
 * Wraps the activity's map as a mutable property reference bound to that activity: get reads its
 * map, set writes one back, and a null or non-GoogleMap value fails the cast.
 */
package com.telmera.ve.ui.eventDetail

import com.google.android.gms.maps.GoogleMap

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Property reference to the activity's "map" property
internal class MapMarkerPropertyReference(
    activity: MultipleVideoEventDetailActivity
) : MutablePropertyReference0Impl(
    activity,
    MultipleVideoEventDetailActivity::class.java,
    "map",
    "getMap()Lcom/google/android/gms/maps/GoogleMap;",
    0
) {
    override fun get(): Any? {
        return (receiver as MultipleVideoEventDetailActivity).map
    }

    override fun set(value: Any?) {
        (receiver as MultipleVideoEventDetailActivity).map = value as GoogleMap
    }
}
