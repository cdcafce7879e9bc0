/*
 * Builds a constraint block that pins an element to the parent's bottom and both side edges and
 * takes its height from its constraints; it sets no top link.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

fun Cp2RfcAlignmentFillConstraints(): ConstrainScope.() -> Unit {
    return {
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        height = Dimension.fillToConstraints
    }
}
