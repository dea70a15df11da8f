package com.galritor.commboards.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The root of an image bank item (layout cell_for_bank); holds the image that ImageAdapter sizes.
 */
class RectngularImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr)
