package com.telmera.vzcauth.interceptor

import java.util.concurrent.locks.ReentrantLock

/**
 * A shared lock for the authentication token refresh process to ensure that
 * only one thread can be attempting to refresh the token at any given time.
 */
internal object TokenRefreshLock {
    /**
     * Reentrant, so a thread already holding the lock can take it again without deadlocking.
     */
    val lock = ReentrantLock()
}
