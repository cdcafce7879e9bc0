package com.telmera.vzclogs

/**
 * A log destination; [VzcLogs] fans every call out to the loggers it was initialised with.
 */
interface VzcLogger {
    fun verbose(tag: String, msg: String)

    fun debug(tag: String, msg: String)

    fun info(tag: String, msg: String)

    fun warn(tag: String, msg: String)

    fun error(tag: String, msg: String)

    fun error(tag: String, t: Throwable)

    fun error(tag: String, msg: String, t: Throwable)

    /**
     * Takes no tag; each implementation picks its own tag and level, as LogcatLogger does with
     * "VzcLogs" at info.
     */
    fun log(msg: String)
}
