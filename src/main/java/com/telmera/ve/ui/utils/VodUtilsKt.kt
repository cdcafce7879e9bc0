/*
 * Declares a top-level constant, compiled into the VodUtilsKt class.
 */
@file:JvmName("VodUtilsKt")

package com.telmera.ve.ui.utils

const val MARKER_SIZE_DP = 26
