/*
 * Small extensions: a list copy, click listeners wrapped in OnSingleClickListener, decimal
 * formatting and rounding of Double, and spans that strike through or underline a whole string or
 * parts of it. The top-level formatToPrecision and round forward to the matching extensions.
 */
package com.dalbeza.drivstoff.appen.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.dalbeza.drivstoff.appen.interfaces.OnSingleClickListener
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Shallow copy: a new list holding the same element references, unaffected by later changes to the
 * source list.
 */
fun <T> List<T>.copyOf(): List<T> {
    val list = mutableListOf<T>()
    list.addAll(this)
    return list
}

fun View.setOnSingleClickListener(l: View.OnClickListener) {
    setOnClickListener(OnSingleClickListener(l))
}

fun View.setOnSingleClickListener(l: (View) -> Unit) {
    setOnClickListener(OnSingleClickListener(l))
}

@Suppress("unused", "MemberVisibilityCanBePrivate")
fun Double.formatToPrecision(minFraction: Int = 2,
                             maxFraction: Int = 6): String {
    val decimalSeparator = DecimalFormatSymbols.getInstance().decimalSeparator
    val pattern = String.format("0.#####", decimalSeparator)
    val numberFormat = DecimalFormat(pattern, DecimalFormatSymbols.getInstance())
    // These limits override the pattern's digits, and the symbols follow the default locale, so
    // where the separator is a dot, 2.5 gives "2.50" and 3.14159265 gives "3.141593".
    numberFormat.minimumFractionDigits = minFraction
    numberFormat.maximumFractionDigits = maxFraction
    return numberFormat.format(this)
}

@Suppress("unused")
fun Double.round(decimals: Int = 2): Double {
    // Example: 1.23456 with 2 decimals gives multiplier 100, then 123.456 rounds to 123.0, for a
    // result of 1.23. Ties go to the even neighbour, and zero or negative decimals rounds to a
    // whole number.
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 }
    return kotlin.math.round(this * multiplier) / multiplier
}

/**
 * The same for a value that may be missing, which formats as 0.
 */
fun formatToPrecision(value: Double?, minFraction: Int, maxFraction: Int): String {
    return (value ?: 0.0).formatToPrecision(minFraction, maxFraction)
}

/**
 * Without this name, both functions would compile to the same static round(double, int) signature.
 */
@JvmName("roundValue")
fun round(value: Double, decimals: Int = 2): Double {
    return value.round(decimals)
}

fun String.strikethrough(vararg theseTexts: String) : SpannableString {
    val spannableString: SpannableString = SpannableString(this)
    if (theseTexts.isEmpty()) {
        spannableString.setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } else {
        theseTexts.forEach { thisText ->
            val startIndex: Int = indexOf(thisText)
            val endIndex: Int = thisText.length
            if (startIndex >= 0 && endIndex > 0) {
                spannableString.setSpan(
                    StrikethroughSpan(),
                    startIndex,
                    startIndex + endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
    return spannableString
}

fun String.underscore(vararg theseTexts: String) : SpannableString {
    val spannableString: SpannableString = SpannableString(this)
    if (theseTexts.isEmpty()) {
        spannableString.setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } else {
        theseTexts.forEach { thisText ->
            val startIndex: Int = indexOf(thisText)
            val endIndex: Int = thisText.length
            if (startIndex >= 0 && endIndex > 0) {
                spannableString.setSpan(
                    UnderlineSpan(),
                    startIndex,
                    startIndex + endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
    return spannableString
}
