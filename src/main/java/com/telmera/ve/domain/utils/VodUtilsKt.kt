/*
 * Defines the map marker size in dp as a top-level constant.
 */
@file:JvmName("VodUtilsKt")

package com.telmera.ve.domain.utils

/**
 * The JvmName annotation means Java callers reach this constant through class VodUtilsKt rather
 * than the default VodUtilsKtKt.
 */
const val MARKER_SIZE_DP = 26
