/*
 * Passes the sound screen's cancel and done taps to the view, logging an event after saving.
 */
package com.galritor.commboards.sound

import com.galritor.commboards.base.BasePresenter

class SoundPresenter(private val soundView: SoundView): BasePresenter(soundView) {

    fun cancelClicked() {
        soundView.closeScreenWithAnalytics()
    }

    fun saveClicked() {
        soundView.doSave()
        logEvent("recorded_audio")
    }
}
