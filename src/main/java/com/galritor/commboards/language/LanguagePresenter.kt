/*
 * Forwards the language screen's done action to LanguageView.goToUser and adds no logic of its
 * own.
 */
package com.galritor.commboards.language

import com.galritor.commboards.base.BasePresenter

class LanguagePresenter(view: LanguageView) : BasePresenter(view) {
    var myView : LanguageView = view

    fun onDoneButtonClicked() {
        myView.goToUser()
    }
}
