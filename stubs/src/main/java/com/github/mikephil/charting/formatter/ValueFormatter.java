// Stand-in for MPAndroidChart's ValueFormatter (not served by any registry): turns an axis or
// data value into its label.
package com.github.mikephil.charting.formatter;

/**
 * Subclasses override getFormattedValue; by default a value is shown as Float.toString gives it.
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
