/*
 * Reformats a numeric input field as the user types. It strips the locale's decimal separator and
 * any non-digit characters, puts the separator back after the first decimalAfter digits, and cuts
 * the result to maxChars characters. The busy flag stops re-entry, because every edit to the
 * Editable fires afterTextChanged again.
 */
package com.dalbeza.drivstoff.appen.adapters

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import java.text.DecimalFormatSymbols

class DecimalPointNumbersTextWatcher(private val maxChars: Int = 5, private val decimalAfter: Int = 2) : TextWatcher {
    private var busy = false
    /**
     * Read from the default locale once, when the watcher is built.
     */
    private var separatorChar = DecimalFormatSymbols.getInstance().decimalSeparator

    override fun afterTextChanged(s: Editable?) {
        if (s == null || busy) {
            return
        }

        busy = true
        var text = s.toString()
        while (text.contains(separatorChar)) {
            val index = text.indexOf(separatorChar)
            s.delete(index, index + 1)
            text = s.toString()
        }

        while(!TextUtils.isDigitsOnly(text)) {
            s.forEach { char ->
                if (!char.isDigit()) {
                    val index = text.indexOf(char)
                    s.delete(index, index + 1)
                    text = s.toString()
                }
            }
        }

        // With the defaults, "1234" becomes "12,34". "123456" becomes "12,3456" and is then cut to
        // "12,34". A text of "12" gets no separator.
        if (text.length > decimalAfter) {
            s.insert(decimalAfter, separatorChar.toString())
        }

        if (s.length > maxChars) {
            s.delete(maxChars, s.length)
        }
        busy = false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
