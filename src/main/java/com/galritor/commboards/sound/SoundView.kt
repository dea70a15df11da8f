/*
 * Adds doSave to the base view; SoundPresenter calls it on done.
 */
package com.galritor.commboards.sound

import com.galritor.commboards.base.BaseView

interface SoundView: BaseView {
    fun doSave()
}
