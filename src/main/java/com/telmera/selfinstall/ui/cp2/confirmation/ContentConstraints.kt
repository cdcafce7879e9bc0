/*
 * Constrains content to the parent's full width, from the parent top down to the top of the
 * supplied footer reference.
 */
package com.telmera.selfinstall.ui.cp2.confirmation

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ContentConstraints(private val footerRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(footerRef.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // The height stretches to fill whatever gap remains above the footer.
        scope.height = Dimension.fillToConstraints
    }
}
