/*
 * Lists the actions InfoActivity performs when InfoPresenter asks for them.
 */
package com.galritor.commboards.info

import com.galritor.commboards.base.BaseView

interface InfoView : BaseView {
    fun showShareDialog()
    fun goToWebsite()
    fun goToYouTube()
    fun goToEmail()
}
