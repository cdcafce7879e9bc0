/*
 * Looks up the EventCodeType whose code equals ec. A null or unmatched code, such as 0, yields
 * INVALID.
 */
@file:JvmName("EventCodeTypeKt")

package com.telmera.ve.data.model.vod

fun getEventCodeTypeForEc(ec: Int?): EventCodeType {
    return EventCodeType.entries.firstOrNull { it.ec == ec } ?: EventCodeType.INVALID
}
