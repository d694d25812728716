// Stand-in for PageIndicatorView (com.rd, not served by any registry): a row of dots, one per
// page, with the selected page's dot filled.
package com.rd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * This stub ignores the XML attributes in attrs, unlike the library, which reads the count and
 * colors from them.
 */
class PageIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val radius = 6 * density
    private val spacing = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Number of dots; a smaller count moves the selection back onto the last dot. */
    var count: Int = 3
        set(value) {
            field = value.coerceAtLeast(0)
            selection = selection
            requestLayout()
        }

    /** Index of the filled dot, kept within 0 until count. */
    var selection: Int = 0
        set(value) {
            field = value.coerceIn(0, (count - 1).coerceAtLeast(0))
            invalidate()
        }

    private val rowWidth: Float
        get() = count * 2 * radius + (count - 1).coerceAtLeast(0) * spacing

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = paddingLeft + paddingRight + rowWidth.toInt()
        val height = paddingTop + paddingBottom + (2 * radius).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    /** The row of dots is centered in the view. */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft + (width - paddingLeft - paddingRight - rowWidth) / 2
        val y = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until count) {
            paint.color = if (i == selection) Color.WHITE else UNSELECTED_COLOR
            canvas.drawCircle(left + radius + i * (2 * radius + spacing), y, radius, paint)
        }
    }

    private companion object {
        val UNSELECTED_COLOR = Color.parseColor("#33ffffff")
    }
}
