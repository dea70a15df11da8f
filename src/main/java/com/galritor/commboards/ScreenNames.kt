/*
 * Fixed string keys for screens; some keys differ from their constant names, such as
 * FullVersion's.
 */
package com.galritor.commboards

object ScreenNames {
    val PLAYGROUND = "playground"
    val ADMIN = "admin"
    val NEW_BOARD = "new_cell"
    val LANGUAGE = "lang"
    val USER = "user"
    val INFO = "info"
    val SOUND_RECORDING = "sound"
    val IMAGE_BANK = "bank"
    val FullVersion = "paywall"
    val SETTINGS = "settings"
}
