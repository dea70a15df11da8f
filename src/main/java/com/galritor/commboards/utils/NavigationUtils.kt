/*
 * Starts the app's screens by name. Each ScreenNames value maps to its activity class, and an
 * unknown name throws IllegalStateException before any intent is built. Two overloads pass a cell
 * id under Constants.KEY_CELL_ID, defaulting to 0. The third passes the parent cell's id under
 * Constants.KEY_PARENT_ID.
 */
package com.galritor.commboards.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.galritor.commboards.ScreenNames
import com.galritor.commboards.admin.AdminActivity
import com.galritor.commboards.bank.ImageBankActivity
import com.galritor.commboards.base.BaseActivity
import com.galritor.commboards.cell.CellActivity
import com.galritor.commboards.fullVersion.FullVersionActivity
import com.galritor.commboards.info.InfoActivity
import com.galritor.commboards.language.LanguageActivity
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.models.Cell
import com.galritor.commboards.playground.PlaygroundActivity
import com.galritor.commboards.settings.SettingsActivity
import com.galritor.commboards.sound.SoundActivity
import com.galritor.commboards.user.UserActivity
import java.io.Serializable

object NavigationUtils {

    /** Activity Classes To Launch Goes Here */
    private val map: Map<String, Class<out BaseActivity<*, *>>> = mapOf(
            ScreenNames.PLAYGROUND to PlaygroundActivity::class.java,
            ScreenNames.ADMIN to AdminActivity::class.java,
            ScreenNames.NEW_BOARD to CellActivity::class.java,
            ScreenNames.USER to UserActivity::class.java,
            ScreenNames.LANGUAGE to LanguageActivity::class.java,
            ScreenNames.INFO to InfoActivity::class.java,
            ScreenNames.SOUND_RECORDING to SoundActivity::class.java,
            ScreenNames.IMAGE_BANK to ImageBankActivity::class.java,
            ScreenNames.SETTINGS to SettingsActivity::class.java,
            ScreenNames.FullVersion to FullVersionActivity::class.java)

    fun goToActivity(context: Context, name: String, cellId: Int = 0, finish: Boolean = false) {
        val activityClass = map[name] ?: throw IllegalStateException("No Class Found for name")
        val intent = Intent(context, activityClass)
        intent.putExtra(Constants.KEY_CELL_ID, cellId)
        context.startActivity(intent)
        // The caller is finished only when it is an Activity; a plain Context just starts the new
        // screen.
        if(finish && context is Activity){
            context.finish()
        }
    }

    /**
     * The context must be an Activity because startActivityForResult is called on it. The result
     * returns to that activity's onActivityResult with the given requestCode.
     */
    fun goToActivityWithResult(context: Context, name: String, cellId: Int = 0, finish: Boolean = false, requestCode:Int = 0) {
        val activityClass = map[name] ?: throw IllegalStateException("No Class Found for name")
        val intent = Intent(context, activityClass)
        intent.putExtra(Constants.KEY_CELL_ID, cellId)
        (context as Activity).startActivityForResult(intent, requestCode)
    }

    fun goToActivity(context: Context, name: String, parentCandidate: Cell?) {
        val activityClass = map[name] ?: throw IllegalStateException("No Class Found for name")
        val intent = Intent(context, activityClass)
        // A null parent stores a null extra. The cast to Serializable picks the putExtra overload
        // that accepts a nullable value.
        intent.putExtra(Constants.KEY_PARENT_ID, parentCandidate?.id as Serializable?)
        (context as Activity).startActivity(intent)
    }

}
