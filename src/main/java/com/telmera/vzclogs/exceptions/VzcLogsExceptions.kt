/*
 * Fixed-message errors for VzcLogs setup. Their standard base classes let callers catch them as
 * IllegalStateException or IllegalArgumentException.
 */
package com.telmera.vzclogs.exceptions

class AlreadyInitializedException : IllegalStateException("VzcLogs is already initialised")

class InitializationException : IllegalArgumentException("VzcLogs needs at least one logger")

class NotInitializedException : IllegalStateException("VzcLogs is not initialised")
