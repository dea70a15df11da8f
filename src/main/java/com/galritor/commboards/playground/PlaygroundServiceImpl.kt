/*
 * Backs the board screen with stored properties on the hosting activity, keyed by constants, and
 * with cells from the shared Repository. Sound playback and speech, which the class does not
 * define, are inherited from BaseService. Boolean flags for tooltips, what's new and the admin
 * code default to true when unset, so each stays active until its key is written false.
 */
package com.galritor.commboards.playground

import android.util.Log

import com.galritor.commboards.Repository
import com.galritor.commboards.Utils
import com.galritor.commboards.base.BaseActivity
import com.galritor.commboards.base.BaseService
import com.galritor.commboards.lib.Constants.CELL_ID_BACK
import com.galritor.commboards.lib.Constants.CELL_ID_MAIN
import com.galritor.commboards.lib.Constants.KEY_BEGINNING_OF_TRIAL_IN_MILLIS
import com.galritor.commboards.lib.Constants.KEY_CODE_FOR_ADMIN_REQUIRED
import com.galritor.commboards.lib.Constants.KEY_NUMBER_OF_COLUMNS
import com.galritor.commboards.lib.Constants.KEY_SHOW_CELL_REORDER_TOOLTIP
import com.galritor.commboards.lib.Constants.KEY_SHOW_CELL_TOOLTIP
import com.galritor.commboards.lib.Constants.KEY_SHOW_ONBOARDING
import com.galritor.commboards.lib.Constants.KEY_SHOW_WHATS_NEW
import com.galritor.commboards.models.Cell
import com.galritor.commboards.utils.getBooleanProp
import com.galritor.commboards.utils.getIntProp
import com.galritor.commboards.utils.getLongProp
import com.galritor.commboards.utils.putLongProp
import com.galritor.commboards.utils.RateUs

import io.realm.RealmList

class PlaygroundServiceImpl(activity: BaseActivity<*, *>) : BaseService(activity), PlaygroundService {

    private val tag = "javaClass"
    private val activity: BaseActivity<*, *> = activity

    override fun getColumnCount(): Int {
        // Six columns are used until a count has been stored.
        return getIntProp(activity, KEY_NUMBER_OF_COLUMNS, 6)
    }

    override fun putBooleanProp(key: String, value: Boolean) {
        com.galritor.commboards.utils.putBooleanProp(activity, key, value);
    }

    override fun getMainCell(): Cell {
        // The first entry is taken as the main board. This throws if there is none.
        return Repository.entries[0]
    }

    override fun getNextState(cell: Cell): RealmList<Cell>? {
        return handleGetBoard(cell)
    }

    override fun delete(cellId: Int) {
        Repository.delete(cellId)
    }

    /**
     * A back cell always resolves to the main cell's list, whatever its own children are. A null
     * cell yields null.
     */
    private fun handleGetBoard(cell: Cell?): RealmList<Cell>? {
        val isBack = cell != null && cell.id == CELL_ID_BACK
        if (isBack) {
            val mainCell = Repository.getCell(CELL_ID_MAIN)
            return mainCell?.cellList
        } else {
            return cell?.cellList
        }
    }

    override fun setTrialPopupClosed() {
        // This writes the what's-new flag as true, so shouldShowWhatsNew reports true afterward.
        com.galritor.commboards.utils.putBooleanProp(activity, KEY_SHOW_WHATS_NEW, true)
    }

    override fun shouldShowTooltipForCell(): Boolean {
        return getBooleanProp(activity, KEY_SHOW_CELL_TOOLTIP, true)
    }

    override fun shouldShowTooltipForReordering(): Boolean {
        return getBooleanProp(activity, KEY_SHOW_CELL_REORDER_TOOLTIP, true)
    }

    override fun shouldShowWhatsNew(): Boolean {
        return getBooleanProp(activity, KEY_SHOW_WHATS_NEW, true)
    }

    override fun appLaunched() {
        RateUs.appLaunched(activity, activity.screenName)
    }

    override fun isProUser(): Boolean {
        return !Utils.isFree()
    }

    /**
     * Zero means no start has been stored. Only the first call records the current time, and later
     * calls keep that value.
     */
    override fun setTrialBeginning() {
        val longProp = getLongProp(activity, KEY_BEGINNING_OF_TRIAL_IN_MILLIS, 0L)
        Log.d(tag, "long prop = " + longProp)
        if (longProp == 0L) {
            putLongProp(activity, KEY_BEGINNING_OF_TRIAL_IN_MILLIS, System.currentTimeMillis())
        }
    }

    /**
     * This is not part of the interface, so callers need the implementation type.
     */
    fun turnOffOnBoarding() {
        com.galritor.commboards.utils.putBooleanProp(activity, KEY_SHOW_ONBOARDING, false)
    }

    override fun isValidAsPro(): Boolean {
        return Utils.isValidAsPro(activity)
    }

    override fun shouldShowTooltip(key: String) : Boolean{
        return getBooleanProp(activity, key, true)
    }

    override fun tooltipShown(key: String) {
        // The flag is written false, so shouldShowTooltip for the same key returns false from then
        // on.
        putBooleanProp(key, false)
    }

    /**
     * An adult verification question comes before the admin screen unless this flag has been
     * stored as false.
     */
    fun shouldShowCodeForAdmin() : Boolean {
        return getBooleanProp(activity, KEY_CODE_FOR_ADMIN_REQUIRED, true)
    }
}
