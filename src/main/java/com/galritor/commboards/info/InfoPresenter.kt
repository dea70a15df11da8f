/*
 * Turns each info-screen click into a call on InfoView; every handler except backClicked first
 * logs an event named after the button, then asks the view to act.
 */
package com.galritor.commboards.info

import com.galritor.commboards.base.BasePresenter

class InfoPresenter(private val myView: InfoView): BasePresenter(myView) {
    fun backClicked() {
        myView.closeScreen()
    }
    fun shareClicked() {
        logEvent("share")
        myView.showShareDialog()
    }
    fun websiteClicked() {
        logEvent("website")
        myView.goToWebsite()
    }
    fun youtubeClicked() {
        logEvent("youtube")
        myView.goToYouTube()
    }
    fun emailClicked() {
        logEvent("email")
        myView.goToEmail()
    }
}
