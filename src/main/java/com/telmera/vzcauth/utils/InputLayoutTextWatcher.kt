/*
 * Clears the TextInputLayout's error as soon as its field holds any text. It never sets an error,
 * and emptying the field leaves the layout unchanged.
 */
package com.telmera.vzcauth.utils

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

class InputLayoutTextWatcher(private val layoutInput: TextInputLayout) : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.isNotEmpty()) {
            layoutInput.error = null
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // empty function
    }

    override fun afterTextChanged(s: Editable?) {
        // empty function
    }
}
