/*
 * Numeric ids that PermissionType matches against the stored user permissions.
 */
@file:JvmName("UserPermissionKt")

package com.telmera.ve.userPermission

const val ADAS_PERMISSION_ID = 271
const val DMS_PERMISSION_ID = 272
