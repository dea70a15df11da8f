package com.galritor.commboards.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The root of a board cell (layout cell). Keeps itself square, as high as the grid column is wide.
 */
class CellView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Always keep the view a square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
