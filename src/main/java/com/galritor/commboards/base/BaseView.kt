/*
 * Contract that lets presenters reach their screen's context and close the screen.
 */
package com.galritor.commboards.base

import android.content.Context

interface BaseView {
    fun getContext() : Context
    fun closeScreen()
    fun closeScreenWithAnalytics()
}
