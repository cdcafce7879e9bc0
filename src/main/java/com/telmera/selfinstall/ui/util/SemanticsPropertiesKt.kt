@file:JvmName("SemanticsPropertiesKt")

package com.telmera.selfinstall.ui.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

/**
 * Custom [SemanticsPropertyKey]s to allow the display of a vector or drawable
 * while also being able to find it from the test.
 *
 * To add to a composable use:
 * - [SemanticsPropertyReceiver.drawableId] ([drawableSemantics])
 * - [SemanticsPropertyReceiver.vectorName] ([vectorSemantics])
 *
 * E.g:
 *   `Icon(
 *      imageVector = Icons.Filled.Settings,
 *      modifier = Modifier.vectorSemantics(Icons.Filled.Settings)
 *   )`
 *
 * If more simple it would be better use of default:
 * - [androidx.compose.ui.test.onNodeWithContentDescription]
 */

val DrawableId = SemanticsPropertyKey<Int>("DrawableResId")
/**
 * Delegating to the key makes reading this property on a node that never set it throw, so tests
 * should only read it where a modifier set it.
 */
var SemanticsPropertyReceiver.drawableId by DrawableId

/**
 * Only the vector's name is stored, so two vectors with the same name cannot be told apart in a
 * test.
 */
val VectorName = SemanticsPropertyKey<String>("VectorResName")
var SemanticsPropertyReceiver.vectorName by VectorName

val LazyListItemPosition = SemanticsPropertyKey<Int>("LazyListItemPosition")
var SemanticsPropertyReceiver.lazyListItemPosition by LazyListItemPosition

/**
 * Nullable so a composable can publish an absent URL and tests can assert on null explicitly.
 */
val UrlContent = SemanticsPropertyKey<String?>("UrlContent")
var SemanticsPropertyReceiver.urlContent by UrlContent

/**
 * Refer at [DrawableId]
 */
fun Modifier.drawableSemantics(resId: Int): Modifier = semantics {
    // The value is whatever resource id the caller passes; it is not checked against the drawable
    // actually shown.
    drawableId = resId
}

/**
 * Refer at [VectorName]
 */
fun Modifier.vectorSemantics(vector: ImageVector): Modifier = semantics {
    vectorName = vector.name
}

/**
 * Refer at [LazyListItemPosition]
 */
fun Modifier.lazyListItemPosition(position: Int): Modifier = semantics {
    lazyListItemPosition = position
}

/**
 * Refer at [UrlContent]
 */
fun Modifier.urlSemantics(url: String?): Modifier = semantics {
    urlContent = url
}
