/*
 * Builds the "step N of M" label for the LTE flow, where the total depends on a stored pro-install
 * flag. Preferences and context come lazily from Koin on first use, and the flag is re-read on
 * each call.
 */
package com.telmera.selfinstall.util

import android.content.Context
import com.telmera.selfinstall.R
import com.telmera.selfinstall.di.VsiComponent
import org.koin.core.component.inject

object StringResourceProvider : VsiComponent {
    private val sharedPreferencesUtil: SharedPreferencesUtil by inject()
    private val context: Context by inject()

    /**
     * Any step not listed below throws IllegalStateException, so callers must pass 1 to 6 or
     * LAST_STEP.
     */
    fun getLTEStepCountLabelText(currentStep: Int): String {
        val isProInstall = sharedPreferencesUtil
            .getBoolean(SharedPreferencesUtil.Key.PREF_IS_PRO_INSTALL)

        // Pro installs count six steps and others count seven. For example, a pro install at step
        // 3 gets step_3_of_6, while a non-pro install gets step_3_of_7.
        val text = when (currentStep) {
            FIRST_STEP -> if (isProInstall) R.string.step_1_of_6 else R.string.step_1_of_7
            SECOND_STEP -> if (isProInstall) R.string.step_2_of_6 else R.string.step_2_of_7
            THIRD_STEP -> if (isProInstall) R.string.step_3_of_6 else R.string.step_3_of_7
            FOURTH_STEP -> if (isProInstall) R.string.step_4_of_6 else R.string.step_4_of_7
            FIFTH_STEP -> if (isProInstall) R.string.step_5_of_6 else R.string.step_5_of_7
            SIXTH_STEP -> R.string.step_6_of_7
            // LAST_STEP maps to the final label of either count: step_6_of_6 for pro, step_7_of_7
            // otherwise.
            LAST_STEP -> if (isProInstall) R.string.step_6_of_6 else R.string.step_7_of_7
            else -> throw IllegalStateException("step $currentStep is not supported")
        }

        return context.getString(text)
    }

    const val FIRST_STEP = 1
    const val SECOND_STEP = 2
    const val THIRD_STEP = 3
    const val FOURTH_STEP = 4
    const val FIFTH_STEP = 5
    const val SIXTH_STEP = 6
    /**
     * At -1, this value lies outside 1 to 6, so it never collides with a numbered step.
     */
    const val LAST_STEP = -1
}
