/*
 * Accepts a String argument and ignores it, so invoking it has no effect.
 */
package com.telmera.ve.compose.ui.component.videoDetail

private object ClassificationLastNoOp : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
