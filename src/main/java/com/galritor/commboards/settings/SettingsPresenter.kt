/*
 * Turns settings-screen events into SettingsService reads and writes and analytics events, then
 * tells the view what to show or where to go. viewLoaded pushes the stored column count and volume
 * flag into the view. The admin-code flag is read directly by the activity through
 * getIsCodeRequired. Event names embed the new value, for example "colcount_6" or "vol_true".
 */
package com.galritor.commboards.settings

import com.galritor.commboards.base.BasePresenter

class SettingsPresenter(view: SettingsView, private val service: SettingsService): BasePresenter(view) {
    /**
     * Held with the SettingsView type so the settings-specific callbacks can be called on the same
     * view object given to BasePresenter.
     */
    private val myView: SettingsView = view

    fun backClicked() {
        myView.closeScreen()
    }

    fun viewLoaded() {
        var currentColumnCount = service.getCurrentNumberOfColumns()
        myView.updateColumnsCount(currentColumnCount)
        var maxVolume = service.getMaxVolume()
        myView.updateMaxVolume(maxVolume)
    }

    fun columnCountChangedTo(count: Int) {
        logEvent("colcount_$count")
        service.saveCurrentNumberOfColumns(count)
    }

    fun maxVolumeChangedTo(max: Boolean) {
        service.saveMaxVolume(max)
        logEvent("vol_$max")
    }

    fun getMaxVolume(): Boolean {
        return service.getMaxVolume()
    }

    fun resetClicked() {
        logEvent("reset_shown")
        myView.showResetDialog()
    }

    fun resetConfirmClicked() {
        // The wipe happens before restartApp, so the view's onboarding flag is written into the
        // already-cleared preferences.
        logEvent("reset_cicked")
        service.resetAll()
        myView.restartApp()
    }

    fun resetCancelClicked() {
        myView.dismissResetDialog()
    }

    fun infoClicked() {
        myView.goToInfo()
    }

    fun getIsCodeRequired(): Boolean {
        return service.isCodeRequired()
    }

    fun chageRequiredCodeForAdminTo(requireCodeForAdmin: Boolean) {
        service.changeCodeForAdminTo(requireCodeForAdmin)
        logEvent("admin_code_$requireCodeForAdmin")
    }

}
