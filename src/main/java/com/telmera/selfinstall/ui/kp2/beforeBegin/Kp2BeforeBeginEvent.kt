/*
 * Actions the screen sends to its view model; only OnBulletClick carries data, the URL that was
 * tapped.
 */
package com.telmera.selfinstall.ui.kp2.beforeBegin

sealed interface Kp2BeforeBeginEvent {
    object OnStart : Kp2BeforeBeginEvent
    object OnNavigationBack : Kp2BeforeBeginEvent
    object OnNext : Kp2BeforeBeginEvent
    object OnSkip : Kp2BeforeBeginEvent
    data class OnBulletClick(val url: String) : Kp2BeforeBeginEvent
}
