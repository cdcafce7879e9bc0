/*
 * Request codes that match each child picker's result to its list.
 */
@file:JvmName("CategoryActivityKt")

package com.telmera.ve.ui.category

const val FILTERED_VEHICLES_REQUEST_CODE = 113

const val FILTERED_GROUPS_REQUEST_CODE = 114

const val FILTERED_DRIVERS_REQUEST_CODE = 115
