/*
 * Holds the numeric IDs that PermissionType entries carry; JvmName names the Java class that
 * exposes them.
 */
@file:JvmName("PermissionTypeKt")

package com.telmera.ve.data.sharedPreferences.model

const val DMS_PERMISSION_ID = 272

const val ADAS_PERMISSION_ID = 271

const val ADVANCED_COACHING_PERMISSION_ID = 288

const val BASE_COACHING_PERMISSION_ID = 289
