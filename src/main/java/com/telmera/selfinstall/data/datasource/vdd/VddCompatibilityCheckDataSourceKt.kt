/*
 * Holds the status code that VddCompatibilityCheckDataSource reads as compatible.
 */
@file:JvmName("VddCompatibilityCheckDataSourceKt")

package com.telmera.selfinstall.data.datasource.vdd

const val IS_COMPATIBLE_CODE = 409
