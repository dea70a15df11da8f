/*
 * Logs a Firebase Analytics event with the screen name as a parameter; the view's context must be
 * a BaseActivity, or the cast throws.
 */
package com.galritor.commboards.base

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

open class BasePresenter(val view: BaseView) {
    fun logEvent(event: String) {
        val context = view.getContext() as BaseActivity<*, *>
        val screenName = context.screenName

        val params = Bundle()
        params.putString("screen name", screenName)

        FirebaseAnalytics.getInstance(context).logEvent(event, params)
    }
}
