/*
 * Base activity that creates the view binding, sets it as the content view and then builds the
 * presenter. It also logs analytics events through the application, tagged with the subclass's
 * screen name.
 */
package com.galritor.commboards.base

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.galritor.commboards.BoardsApp

abstract class BaseActivity<B : ViewBinding, P: BasePresenter>(private val layoutResId: Int) :
    AppCompatActivity(), BaseView {

    lateinit var binding: B
    lateinit var presenter: P

    abstract val screenName: String

    override fun onResume() {
        super.onResume()
        logEvent(screenName)
    }
    /**
     * Subclasses must call super.onCreate before they touch binding or presenter, since both are
     * lateinit and are assigned here.
     */
    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getViewBinding()
        setContentView(binding.root)
        presenter = getViewPresenter()
    }

    override fun closeScreen() {
        finish()
    }

    override fun closeScreenWithAnalytics() {
        logEvent("closed")
        finish()
    }

    fun app(): BoardsApp {
        return application as BoardsApp
    }

    fun logEvent(event: String) {
        app().logEvent(screenName, event)
    }

    /**
     * Here the event comes first, but the application call takes the screen name first.
     */
    fun logEvent(event: String, screenName: String) {
        app().logEvent(screenName, event)
    }

    abstract fun getViewBinding() : B

    abstract fun getViewPresenter() : P

    override fun getContext() : Context {
        return this
    }

}
