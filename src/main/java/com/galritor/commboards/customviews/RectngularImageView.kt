package com.galritor.commboards.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * The root of an image bank item (layout cell_for_bank): holds the one image that ImageAdapter sizes and
 * spaces with plain margin layout params, and wraps it with its margins.
 */
class RectngularImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : ViewGroup(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val image = getChildAt(0)
        measureChildWithMargins(image, widthMeasureSpec, 0, heightMeasureSpec, 0)
        val params = image.layoutParams as MarginLayoutParams
        setMeasuredDimension(image.measuredWidth + params.leftMargin + params.rightMargin,
                image.measuredHeight + params.topMargin + params.bottomMargin)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val image = getChildAt(0)
        val params = image.layoutParams as MarginLayoutParams
        image.layout(params.leftMargin, params.topMargin,
                params.leftMargin + image.measuredWidth, params.topMargin + image.measuredHeight)
    }

    override fun generateLayoutParams(attrs: AttributeSet) = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(params: LayoutParams) = MarginLayoutParams(params)

    override fun checkLayoutParams(params: LayoutParams) = params is MarginLayoutParams
}
