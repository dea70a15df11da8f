/*
 * The screen operations CellPresenter calls: binding data and state, showing images and dialogs,
 * playing sound and navigating between screens.
 */
package com.galritor.commboards.cell

import com.galritor.commboards.base.BaseView
import com.galritor.commboards.models.Cell
import io.realm.RealmList

interface CellView : BaseView {
    fun setIgnoreCheckbox(ignoreWordAndSound: Boolean)
    fun alertCantSaveEmptyName()
    /**
     * selectedParentID is the parentForSpinner value given to screenLoaded.
     */
    fun bindSpinner(availableParentBoards: RealmList<Cell>, selectedParentID: Int)
    fun loadResource(resourceKey: Int)
    fun loadImage(imageUri: String?)
    fun warnDelete()
    fun setCurrentColor(cellBackgroundColor: String?)
    fun playSound(soundUri: String)
    /**
     * The presenter uses this for newly recorded paths and recorded stored sounds, and uses
     * playSound for other stored sounds.
     */
    fun playSoundUri(soundUri: String)
    fun playSoundTTS(name: String)
    fun navigateToRecordingSound(resourceKey: Int?, imageUri: String?, soundUri: String?)
    fun clearPopupsOrClose()
    fun goToCamera()
    fun goToBank()
    fun displayCurrentImageResource(res: Int)
    fun dismissDeleteDialog()
    fun dismissAreYouSureYouWantToLeaveWithoutSavingDialog()
    fun exitWithoutSaving()
    fun setShowOrHideDelete(show: Boolean)
    /**
     * exists is true only when the edited id is greater than 1.
     */
    fun initUI(exists: Boolean, checkBoxEnabled: Boolean)
    fun goToPhotoChoosing()
    fun displayChosenImage(path: String?)
    fun setText(text: String)
    fun bindCheckbox(parent: Boolean)
}
