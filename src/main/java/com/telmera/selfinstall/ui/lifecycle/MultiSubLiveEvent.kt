package com.telmera.selfinstall.ui.lifecycle

open class MultiSubLiveEvent<T>(private val content: T) {

    /**
     * Not synchronized, so only one caller should consume the content at a time.
     */
    private var hasBeenHandled = false

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it has already been handled.
     */
    fun peekContent(): T = content

}
