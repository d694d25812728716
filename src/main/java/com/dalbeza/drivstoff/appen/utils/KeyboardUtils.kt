/*
 * Lets a tap anywhere outside a text field hide the soft keyboard. setupKeyboard walks the view
 * tree recursively and gives each non-EditText view, ViewGroups included, a click listener that
 * calls hideSoftKeyboard.
 */
package com.dalbeza.drivstoff.appen.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {

    fun setupKeyboard(context: Context?, view: View) {
        if (view !is EditText) {
            // Any click listener already set on this view is replaced.
            view.setOnSingleClickListener {
                hideSoftKeyboard(context, view)
            }
        }
        if (view is ViewGroup) {
            val childCount = view.childCount
            for (i in 0 until childCount) {
                val innerView = view.getChildAt(i)
                setupKeyboard(context, innerView)
            }
        }
    }

    fun hideSoftKeyboard(context: Context?, view: View) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
