package com.telmera.vzclogs

import android.util.Log

/**
 * Writes each call to the Android log, at the level of the call; [log] goes out at info level under the tag
 * "VzcLogs".
 */
class LogcatLogger : VzcLogger {
    override fun verbose(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    override fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    /**
     * The message is t.message, which is null for a throwable created without one.
     */
    override fun error(tag: String, t: Throwable) {
        Log.e(tag, t.message, t)
    }

    override fun error(tag: String, msg: String, t: Throwable) {
        Log.e(tag, msg, t)
    }

    /**
     * A fixed tag, so these lines can be filtered apart from the tagged calls.
     */
    override fun log(msg: String) {
        Log.i("VzcLogs", msg)
    }
}
