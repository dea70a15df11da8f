/*
 * Grid layout manager whose layout direction comes from Utils.isRTL for the held context rather
 * than from the view's own direction.
 */
package com.galritor.commboards.customviews

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

import com.galritor.commboards.Utils

class LocaleAwareLayoutManager(private val context: Context, spanCount: Int) : GridLayoutManager(context, spanCount){
    override fun isLayoutRTL(): Boolean {
        return Utils.isRTL(context)
    }
}
