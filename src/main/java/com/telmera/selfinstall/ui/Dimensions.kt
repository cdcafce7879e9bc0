/*
 * Shared spacing sizes in density-independent pixels, each named after its dp value, for padding
 * and gaps.
 */
package com.telmera.selfinstall.ui

import androidx.compose.ui.unit.dp

val space2 = 2.dp
val space4 = 4.dp
val space8 = 8.dp
val space12 = 12.dp
val space16 = 16.dp
val space20 = 20.dp
val space24 = 24.dp
val space28 = 28.dp
val space32 = 32.dp
val space48 = 48.dp
val space60 = 60.dp
val space72 = 72.dp
