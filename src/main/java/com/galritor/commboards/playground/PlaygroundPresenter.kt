/*
 * Drives the board screen: taps on cells add words to the sentence, play a sound or speak, and
 * move the grid between nested cell lists, while the first-run tooltips are shown one after
 * another. The presenter keeps the current sentence, which the view feeds through sentenceChanged
 * and which backspace trims. Stored settings, sound and speech come from the service, and every
 * display change goes through the view. The service is typed as the implementation because
 * shouldShowCodeForAdmin and turnOffOnBoarding are not part of the interface.
 */
package com.galritor.commboards.playground

import com.galritor.commboards.Repository
import com.galritor.commboards.Utils
import com.galritor.commboards.base.BasePresenter
import com.galritor.commboards.lib.Constants.CELL_ID_BACK
import com.galritor.commboards.lib.Constants.CELL_ID_MAIN
import com.galritor.commboards.lib.Constants.CELL_ID_PROFILE_PIC
import com.galritor.commboards.lib.Constants.KEY_SHOWN_ADMIN_TOOLTIP
import com.galritor.commboards.lib.Constants.KEY_SHOWN_BACKSPACE_TOOLTIP
import com.galritor.commboards.lib.Constants.KEY_SHOW_WHATS_NEW
import com.galritor.commboards.models.Cell

class PlaygroundPresenter(view: PlaygroundView, private val service: PlaygroundServiceImpl) : BasePresenter(view) {
    private val myView: PlaygroundView = view
    private lateinit var mainCell: Cell
    private var sentence: String? = null

    fun backSpaceClicked() {
        logEvent("backspace")
        // For example "hi there " splits to hi, there and an empty tail, which is dropped;
        // removing the last word leaves "hi ". A single word "hi" becomes the empty string.
        if (sentence != null && sentence!!.length > 0) {
            // Drop the last word, keeping a trailing space after each remaining word
            sentence = sentence!!.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().dropLast(1).fold(StringBuilder(), { b, s -> b.append(s).append(" ") }).toString()
            myView.updateSentenceInUI(sentence!!)
        }
    }


    fun sentenceChanged(sentence: String) {
        this.sentence = sentence
    }

    fun onEntryClicked(cell: Cell) {
        // A word is appended for any cell whose id is not the back id, or whose id is the profile
        // picture id, and only when the cell does not ignore word and sound.
        if (cell.id == CELL_ID_PROFILE_PIC || cell.id != CELL_ID_BACK) {
            if (!cell.isIgnoreWordAndSound) {
                myView.appendToSentence(cell.name!!)
            }
        }
        if (!cell.isIgnoreWordAndSound && cell.id != CELL_ID_BACK) {
            val isRecorded = cell.isRecorded
            val soundUri = cell.soundUri
            // A recorded cell whose uri ends in "3gp" plays from a uri, and any other uri plays
            // from a file. With no uri the cell's name is spoken, so name must be non-null here.
            if (isRecorded && soundUri != null) {
                if (soundUri.endsWith("3gp")) {
                    service.playSoundFromUri(soundUri)
                } else {
                    service.playSoundFromFile(soundUri)
                }
            } else {
                if (soundUri != null) {
                    service.playSoundFromFile(soundUri)
                } else {
                    service.speak(cell.name!!)
                }
            }
        }

        // The back cell shows the main cell's list. Any other cell shows its own children, and an
        // empty or null list leaves the grid unchanged.
        if (isBack(cell)) {
            val mainCell = Repository.getCell(CELL_ID_MAIN)
            if (mainCell != null && mainCell.id != -1) {
                myView.refreshCells(cell, mainCell.cellList, mainCell.id != CELL_ID_MAIN)
            }
        } else {
            val nextState = service.getNextState(cell)
            if (nextState != null && nextState.size > 0) {
                // A back button is shown only when the tapped cell has a parent, meaning it is not
                // top level.
                if (cell.parent != null) {
                    myView.refreshCells(cell, nextState, true)
                } else {
                    myView.refreshCells(cell, nextState, false)
                }
            }
        }
        if (cell.id == CELL_ID_BACK) {
            service.logEvent("back_clicked")
        } else {
            service.logEvent("cell_clicked_" + cell.name!!.replace(' ', '_'))
        }

    }

    private fun isBack(cell: Cell): Boolean {
        return cell.id == CELL_ID_BACK
    }

    fun onAdminClicked() {
        if (service.shouldShowCodeForAdmin()) {
            myView.showAdultVerificationQuestion()
        } else {
            myView.goToAdmin()
        }
        logEvent("admin_clicked")
    }

    fun viewLoaded() {
        mainCell = service.getMainCell()
        myView.showGrid(mainCell)
    }

    fun backPressLongClicked() {
        logEvent("backspace_long")
        myView.updateSentenceInUI("")
    }

    /**
     * This needs a non-null parent, otherwise it throws. It returns to the grandparent's list, and
     * does nothing when there is no grandparent.
     */
    fun goBack(cell: Cell) {
        val parent = cell.parent!!.parent
        if (parent != null) {
            myView.refreshCells(cell, parent.cellList, parent.id != CELL_ID_MAIN)
        }
    }

    fun userWantsToExit() {
        myView.showExitDialog()
    }

    fun exitConfirmed() {
        myView.closeScreen()
    }

    fun cancelExitClicked() {
        myView.dismissAreYouSureDialog()
    }

    /**
     * The first-run tooltips form a chain: closing what's new leads to the admin tip, and then to
     * the backspace tip. Each step marks its own key as shown before it offers the next one.
     */
    fun whatsNewPopupClosed() {
        service.tooltipShown(KEY_SHOW_WHATS_NEW)
        myView.dismissWhatsNewPopup()
        if (service.shouldShowTooltip(KEY_SHOWN_ADMIN_TOOLTIP)) {
            myView.showAdminTooltip()
        }
    }

    fun adminToolTipNextClicked() {
        service.tooltipShown(KEY_SHOWN_ADMIN_TOOLTIP)
        myView.dismissAdminTooltip()
        if(service.shouldShowTooltip(KEY_SHOWN_BACKSPACE_TOOLTIP)) {
            myView.showBackSpaceTooltip()
        }
    }

    fun backSpaceToolTipDoneClicked() {
        service.tooltipShown(KEY_SHOWN_BACKSPACE_TOOLTIP)
        myView.dismissBackSpaceTooltip()
    }

    fun getColumnCount(): Int {
        return service.getColumnCount()
    }

    /**
     * The speech engine is set up before any cell can be spoken. Rating prompts are counted only
     * in the free edition.
     */
    fun onCreate() {
        service.initializeTtsEngine()
        if(Utils.isFree()) {
            service.appLaunched()
        }
        if(service.shouldShowTooltip(KEY_SHOWN_ADMIN_TOOLTIP)) {
            myView.showAdminTooltip()
        }
        service.turnOffOnBoarding()
    }
}
