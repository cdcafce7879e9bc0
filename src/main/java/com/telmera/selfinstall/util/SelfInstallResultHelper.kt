/*
 * Reports the self-install outcome as a broadcast carrying a result code and an optional camera
 * model type. It also rebuilds such results from, and reads them out of, intents. When the result
 * is absent, it reads as canceled.
 */
package com.telmera.selfinstall.util

import android.content.Context
import android.content.Intent

object SelfInstallResultHelper {
    const val SELF_INSTALL_EVENT_COMPLETE = "SELF_INSTALL_EVENT_COMPLETE"
    private const val KEY_SELF_INSTALL_EVENT_COMPLETE_RESULT = "KEY_SELF_INSTALL_EVENT_COMPLETE_RESULT"
    const val KEY_SELF_INSTALL_EVENT_CAMERA_TYPE = "KEY_SELF_INSTALL_EVENT_CAMERA_TYPE"

    const val SELF_INSTALL_REQUEST_CODE = 101
    const val SELF_INSTALL_RESULT_FAILURE = 102
    const val SELF_INSTALL_RESULT_SUCCESS = 103
    const val SELF_INSTALL_RESULT_CANCELED = 104
    const val SELF_INSTALL_SHOW_TROUBLESHOOTING = 105

    /**
     * Both extras are always put, so the camera type key is present even when its value is null.
     */
    private fun sendResultBroadcast(context: Context, result: Int, cameraModelType: String?) {
        val intent = Intent(SelfInstallResultHelper.SELF_INSTALL_EVENT_COMPLETE).apply {
            putExtra(KEY_SELF_INSTALL_EVENT_CAMERA_TYPE, cameraModelType)
            putExtra(KEY_SELF_INSTALL_EVENT_COMPLETE_RESULT, result)
        }

        context.sendBroadcast(intent)
    }

    internal fun sendBroadcastSelfInstallResult(context: Context, result: Int, cameraModelType: String? = null) {
        sendResultBroadcast(context, result, cameraModelType)
    }

    /**
     * Copies every extra from the given intent into a new intent with the completion action. A
     * null intent, or one without extras, gives an intent with only the action.
     */
    internal fun getSelfInstallResultIntent(intent: Intent?): Intent {
        return Intent(SelfInstallResultHelper.SELF_INSTALL_EVENT_COMPLETE).apply {
            intent?.extras?.let { putExtras(it) }
        }
    }

    internal fun getSelfInstallResultCode(intent: Intent?): Int {
        // Falls back to canceled both when the intent is null and when it lacks the result extra.
        // For example, getSelfInstallResultIntent(null) reads back as 104.
        return intent?.getIntExtra(KEY_SELF_INSTALL_EVENT_COMPLETE_RESULT, SELF_INSTALL_RESULT_CANCELED) ?: SELF_INSTALL_RESULT_CANCELED
    }
}
