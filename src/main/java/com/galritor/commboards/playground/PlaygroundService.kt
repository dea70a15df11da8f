/*
 * Operations the board screen needs from its backing layer: reading settings such as column count
 * and tooltip flags, loading a cell's child list, playing recorded or file sounds, text-to-speech,
 * deleting cells, and checks for trial and pro status.
 */
package com.galritor.commboards.playground

import com.galritor.commboards.models.Cell

import io.realm.RealmList

interface PlaygroundService {
    fun getColumnCount(): Int

    fun getNextState(cell: Cell): RealmList<Cell>?

    fun getMainCell(): Cell

    fun playSoundFromFile(uri: String?)

    fun delete(cellId: Int)

    fun shouldShowWhatsNew(): Boolean

    fun playSoundFromUri(uri: String?)

    fun speak(tts: String)

    fun putBooleanProp(key: String, value: Boolean)

    fun shouldShowTooltipForCell(): Boolean

    fun shouldShowTooltipForReordering() : Boolean

    fun appLaunched()

    fun isProUser(): Boolean

    fun setTrialBeginning()

    fun setTrialPopupClosed()

    fun isValidAsPro(): Boolean

    fun shouldShowTooltip(key: String) : Boolean

    fun tooltipShown(key: String)

}
