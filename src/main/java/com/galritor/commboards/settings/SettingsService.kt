/*
 * Reads and writes the settings through the shared preference helpers under Constants keys. Unset
 * values fall back to the defaults passed in: 6 columns, max volume on and admin code required.
 */
package com.galritor.commboards.settings

import android.content.Context

import com.galritor.commboards.Repository
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.utils.getBooleanProp
import com.galritor.commboards.utils.getIntProp
import com.galritor.commboards.utils.putBooleanProp
import com.galritor.commboards.utils.putIntProp

class SettingsService(val context: Context) {
    fun getCurrentNumberOfColumns() = getIntProp(context,  Constants.KEY_NUMBER_OF_COLUMNS, 6)
    fun saveCurrentNumberOfColumns(count: Int) {
        putIntProp(context,  Constants.KEY_NUMBER_OF_COLUMNS, count)
    }

    fun saveMaxVolume(max: Boolean) {
        putBooleanProp(context,  Constants.KEY_MAX_VOLUME, max)
    }

    fun getMaxVolume(): Boolean {
        return getBooleanProp(context,  Constants.KEY_MAX_VOLUME, true)

    }

    /**
     * commit writes synchronously, so the preferences file named by Constants.PREF_NAME is empty
     * before Repository.deleteAll runs and before any caller continues. Afterwards every getter
     * here returns its default.
     */
    fun resetAll() {
        context.getSharedPreferences( Constants.PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .commit()
        Repository.deleteAll()
    }

    fun isCodeRequired(): Boolean {
        return getBooleanProp(context,  Constants.KEY_CODE_FOR_ADMIN_REQUIRED, true)

    }

    fun changeCodeForAdminTo(requireCodeForAdmin: Boolean) {
        putBooleanProp(context,  Constants.KEY_CODE_FOR_ADMIN_REQUIRED, requireCodeForAdmin)
    }


}
