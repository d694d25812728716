/*
 * Makes tabs share the whole measured width. Before the standard TabLayout measurement runs, each
 * tab view in the first child gets a minimum width equal to an even share. The leftover pixels go
 * one apiece to the first tabs.
 */
package com.dalbeza.drivstoff.appen.adapters

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout

class ScalableTabLayout: TabLayout {
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val tabStrip = getChildAt(0) as ViewGroup
        val tabCount = tabStrip.childCount

        if (tabCount > 0) {
            val totalWidth = View.MeasureSpec.getSize(widthMeasureSpec)
            // For example, 1000 px over 3 tabs gives 333 px each with a remainder of 1, so the
            // first tab gets 334 px.
            val defaultTabWidth = totalWidth / tabCount
            var tabWidthAugment = totalWidth % tabCount

            for (tab in tabStrip.children) {
                if (tabWidthAugment > 0) {
                    tab.minimumWidth = defaultTabWidth + 1
                    --tabWidthAugment
                } else {
                    tab.minimumWidth = defaultTabWidth
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
