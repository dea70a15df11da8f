/*
 * Forwards cancel and image taps from the activity to the view's matching callbacks.
 */
package com.galritor.commboards.bank

import com.galritor.commboards.base.BasePresenter

class ImageBankPresenter(private val myView : ImageBankView) : BasePresenter(myView) {

    fun cancelClicked() {
        myView.closeScreenWithAnalytics()
    }

    fun imageClicked(tag : Int) {
        myView.chooseImageWithTag(tag)
    }
}
