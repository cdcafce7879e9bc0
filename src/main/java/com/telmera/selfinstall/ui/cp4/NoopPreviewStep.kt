/*
 * A suspend step that does nothing and changes no state.
 */
package com.telmera.selfinstall.ui.cp4

suspend fun noopPreviewStep() {}
