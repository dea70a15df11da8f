/*
 * Draws a circle filled with the color set through setInnerColor, with a radius of half the width,
 * in one of three styles chosen on each draw: a border ring in cell_border_color when selected, a
 * black ring when the fill resource is android.R.color.white, or a plain fill otherwise. onMeasure
 * uses the width spec for both axes.
 */
package com.galritor.commboards.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.galritor.commboards.R
import com.galritor.commboards.utils.dp

class CircleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr:Int = 0)
    : View(context,attrs,defStyleAttr) {

    private val paint = Paint()
    private val borderPaint = Paint()
    /**
     * Resource id last passed to setInnerColor, 0 until then; it is only compared against
     * android.R.color.white to pick the ringed style.
     */
    private var innerColor = 0

    init{
        paint.isAntiAlias = true
        borderPaint.isAntiAlias = true
        borderPaint.color = resources.getColor(R.color.cell_border_color)
    }

    override fun onDraw(canvas: Canvas) {
        if(isSelected){
            // The color is reset on every selected draw because the white branch leaves the border
            // paint black.
            borderPaint.color = resources.getColor(R.color.cell_border_color)
            canvas.drawCircle(width.toFloat()/2, height.toFloat()/2, (width/2).toFloat(), borderPaint)
            canvas.drawCircle(width.toFloat()/2, height.toFloat()/2, (width/2).toFloat() - dp(this,2), paint)
        }else if(innerColor == android.R.color.white){
            borderPaint.color =  Color.BLACK
            canvas.drawCircle(width.toFloat()/2, height.toFloat()/2, (width/2).toFloat(), borderPaint)
            canvas.drawCircle(width.toFloat()/2, height.toFloat()/2, (width/2).toFloat() - dp(this,1), paint)
        }else{
            canvas.drawCircle(width.toFloat()/2, height.toFloat()/2, (width/2).toFloat(), paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Always keep the view a square
      super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    /**
     * Takes a color resource id, not a color value; a null argument throws at the !! before any
     * state changes.
     */
    fun setInnerColor(integer:Int?){
        innerColor = integer!!
        paint.color = resources.getColor(integer)
        invalidate()
    }
}
