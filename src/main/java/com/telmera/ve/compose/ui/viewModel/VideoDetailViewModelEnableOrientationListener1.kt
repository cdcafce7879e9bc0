/*
 * The getter returns a lambda that ignores its Int and does nothing.
 */
package com.telmera.ve.compose.ui.viewModel

private val VideoDetailViewModel.enableOrientationListener1: (Int) -> Unit
    get() = { }
