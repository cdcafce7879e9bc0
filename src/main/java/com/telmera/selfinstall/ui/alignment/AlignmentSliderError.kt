/*
 * Two singleton error outcomes of the alignment slider, which callers tell apart by type.
 */
package com.telmera.selfinstall.ui.alignment

internal sealed class AlignmentSliderError {

    object Troubleshoot : AlignmentSliderError()

    object TryAgain : AlignmentSliderError()
}
