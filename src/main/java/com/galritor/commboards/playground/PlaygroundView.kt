/*
 * Display operations the presenter calls on the board screen. Every method has an empty default
 * body, so an implementer overrides only what it displays, and the rest do nothing.
 */
package com.galritor.commboards.playground

import com.galritor.commboards.base.BaseView
import com.galritor.commboards.models.Cell

import io.realm.RealmList

interface PlaygroundView : BaseView{

    fun goToAdmin() {}

    fun showGrid(cell: Cell) {}

    fun updateSentenceInUI(newSentence: CharSequence) {}

    /**
     * showBack tells the screen whether to offer a back cell for the new list of cells.
     */
    fun refreshCells(parent: Cell, cellList: RealmList<Cell>, showBack: Boolean) {}

    fun appendToSentence(text: String) {}

    fun showExitDialog() {}

    fun dismissAreYouSureDialog() {}

    fun dismissWhatsNewPopup() {}

    fun showAdultVerificationQuestion() {}

    fun dismissTrialPppup() {}

    fun showAdminTooltip() {}
    fun dismissAdminTooltip() {}

    fun showBackSpaceTooltip() {}

    fun dismissBackSpaceTooltip()  {}

    fun goToProPageOnGooglePlay() {}

}
