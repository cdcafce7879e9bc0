/*
 * Declares the GUID that StartingLoadingViewModel treats as having no user row GUID.
 */
@file:JvmName("StartingLoadingViewModelKt")

package com.telmera.ve.compose.ui.viewModel

const val DEFAULT_GUID = "00000000-0000-0000-0000-000000000000"
