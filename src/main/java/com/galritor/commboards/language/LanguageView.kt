/*
 * Declares the one callback LanguagePresenter uses to leave the language screen.
 */
package com.galritor.commboards.language

import com.galritor.commboards.base.BaseView

interface LanguageView : BaseView {
    fun goToUser()
}
