package com.telmera.selfinstall

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText

/**
 * Polls for up to five seconds until at least one node shows this text; on timeout waitUntil fails
 * the test.
 */
internal fun ComposeTestRule.awaitText(text: String) =
    waitUntil(5_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/**
 * The same five-second wait, matched by test tag instead of text.
 */
internal fun ComposeTestRule.awaitTag(tag: String) =
    waitUntil(5_000) { onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() }

/** Waits until no spinner shows (a screen's data, such as the DVR's channel snapshots, has loaded). */
internal fun ComposeTestRule.awaitLoaded() =
    waitUntil(5_000) { onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty() }
