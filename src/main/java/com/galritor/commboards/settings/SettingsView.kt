/*
 * Callbacks the presenter uses to refresh the settings controls, manage the reset popup and
 * navigate away.
 */
package com.galritor.commboards.settings

import com.galritor.commboards.base.BaseView

interface SettingsView: BaseView {

    fun updateColumnsCount(columnCount: Int)
    fun updateMaxVolume(maxVolume: Boolean)
    fun showResetDialog()
    fun restartApp()
    fun dismissResetDialog()
    fun goToInfo()
}
