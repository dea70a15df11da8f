/*
 * Holds the integer codes and string keys shared across the app as read-only vals on a singleton
 * object; it only defines values and has no behavior.
 */
package com.galritor.commboards.lib

object Constants {
    val PICK_IMAGE = 1000
    val TAKE_PHOTO = 1001
    val PICK_FROM_BANK = 1002
    val PREF_NAME = "prefs"
    val CELL_ID_MAIN = 0
    val CELL_ID_PROFILE_PIC = 1001
    val CELL_ID_BACK = 99999
    val KEY_CELL_ID = "cell_id"
    val KEY_SHOW_CELL_TOOLTIP = "KEY_SHOW_CELL_TOOLTIP"
    val KEY_SHOW_CELL_REORDER_TOOLTIP = "KEY_SHOW_CELL_REORDER_TOOLTIP"
    val KEY_PARENT_ID = "parent_id"
    val REQ_CODE_EDIT_BOARD = 70
    val REQ_CODE_SOUND = 71
    val KEY_SHOW_WHATS_NEW = "KEY_SHOW_WHATS_NEW"
    val IMAGE_PATH = "image_path"
    val SOUND_FILE_KEY = "sound_file"
    val KEY_RES_ID = "res_id"
    val KEY_LOCALE = "locale"
    /**
     * Several string values differ from their constant's name, so code matching these keys must
     * use the constant rather than the name's spelling.
     */
    val KEY_SHOW_ONBOARDING = "KEY_SHOW_ON_BOARDING"
    val KEY_MAX_VOLUME = "KEY_USE_MAX_VOLUME"
    val KEY_NUMBER_OF_COLUMNS = "NumberOfColumns"
    val RES_ID = 77
    val URI = 78
    val KEY_SHOWN_ADMIN_TOOLTIP = "KEY_ADMIN_TOOLTIP_SHOWN"
    val KEY_SHOWN_BACKSPACE_TOOLTIP = "KEY_BACKSPACE_TOOLTIP_SHOWN"
    val KEY_IS_PRO = "KEY_IS_PRO"
    val KEY_BEGINNING_OF_TRIAL_IN_MILLIS = "KEY_BEGINNING_OF_TRIAL_IN_MILLIS"
    val KEY_CODE_FOR_ADMIN_REQUIRED = "KEY_CODE_FOR_ADMIN_REQUIRED"
}
