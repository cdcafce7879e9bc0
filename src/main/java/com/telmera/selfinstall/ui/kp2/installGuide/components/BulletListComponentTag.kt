/*
 * Test tag names for bullet rows, which get an index suffix, and for their text.
 */
package com.telmera.selfinstall.ui.kp2.installGuide.components

object BulletListComponentTag {
    const val BULLET_ITEM = "BulletItem"
    const val BULLET_ITEM_URL = "URL"
}
