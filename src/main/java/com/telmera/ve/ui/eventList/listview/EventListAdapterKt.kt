/*
 * Shared dimming for expired rows: a view alpha fraction and a drawable alpha out of 255.
 */
@file:JvmName("EventListAdapterKt")

package com.telmera.ve.ui.eventList.listview

const val alpha_for_text = 0.4f

const val alpha_for_image = 200
